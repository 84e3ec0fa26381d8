/*
 * Shows a title, a vertical RecyclerView and two buttons in a dialog without a title bar. The
 * constructor only stores the activity, title and adapter. onCreate, which Dialog runs when the
 * dialog is first created or shown, inflates the layout and finds the views. It then attaches a
 * LinearLayoutManager and the adapter and routes both buttons' clicks to onClick.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;

public class ListDialog extends Dialog implements
        android.view.View.OnClickListener{

    public Activity activity;
    public Button yesButton, noButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Held until onCreate, since the RecyclerView does not exist before the content view is set.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public String titleText;

    public ListDialog(Activity activity, String title, RecyclerView.Adapter associatedSubscribersAdapter) {
        super(activity);
        this.activity =activity;
        this.adapter = associatedSubscribersAdapter;
        this.titleText = title;
        setupViews();
    }

    public final void setupViews(){
    }

    /**
     * A click on either button dismisses the dialog; "yes" has no other effect here.
     */
    @Override
    public void onClick(View v) {
       if(v.getId()== R.id.no){
           dismiss();
       }
       dismiss();
    }

    @Override
    public void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_layout_cust);

        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        titleView = (TextView) findViewById(butterknife.R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        titleView.setText(titleText);
    }


}
