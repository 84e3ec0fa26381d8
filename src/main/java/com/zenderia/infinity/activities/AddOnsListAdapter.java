/*
 * Feeds a list view with add-on rows, each built from a String array in items whose second element
 * is shown as the product name. getView reuses inflated rows through a holder kept on the row's
 * tag and marks every row's check image as selected. It also wires the name so a tap opens an
 * add-on details screen, choosing the tablet or phone activity from the isTablet resource flag.
 * The row's whole array, plus the smart card number and type given to the constructor, go to that
 * screen as intent extras.
 */
package com.zenderia.infinity.activities;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class AddOnsListAdapter extends BaseAdapter {

    /**
     * Raw list; each element must be a String[] with at least two entries, or the cast and index
     * in getView fail.
     */
    ArrayList items;
    List<String> ids = new ArrayList<String>();
    Context context;
    private boolean isBusy = false;
    private String smartCardNumber;
    private String type;
	private TableRow tableRow;

    static class AddOnRowHolder {
        ImageView checkImage;
        TextView productNameText;
        LinearLayout addonLayout;
    }

    public AddOnsListAdapter(Context context, ArrayList items,String smartCardNumber,String type,String customerId,TableRow tableRow) {
        this.items = items;
        this.context = context;
        this.smartCardNumber = smartCardNumber;
        this.type = type;
        this.tableRow = tableRow;
        // Must be set before the list asks for rows, since getView inflates every new row through
        // it.
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids are just positions, so an id changes whenever items is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddOnRowHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in a holder on the tag; later reuse then skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_ons_listrow, null);
            holder = new AddOnRowHolder();

            holder.addonLayout = (LinearLayout) convertView.findViewById(R.id.addon_linear);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.check_imageView);
            holder.productNameText = (TextView) convertView.findViewById(R.id.productName_textView);
            convertView.setTag(holder);
        } else {
            holder = (AddOnRowHolder) convertView.getTag();
        }

           // Final so the click listener below can capture this row's array; a recycled row gets a
           // new listener, which keeps taps tied to the current position.
           final String[] addOnDetails = (String[]) items.get(position);
            holder.productNameText.setText(addOnDetails[1]);
        holder.checkImage.setBackgroundResource(R.drawable.checkbox_selected);
        holder.addonLayout.setVisibility(View.VISIBLE);

        holder.productNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent addOnDetailsIntent = null;
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    addOnDetailsIntent = new Intent(context, Add_AddonsTabActivity.class);

                } else {
                    addOnDetailsIntent = new Intent(context, Add_AddOnsActivity.class);
                }
                addOnDetailsIntent.putExtra("details_new", addOnDetails);
                addOnDetailsIntent.putExtra("scn", smartCardNumber);
                addOnDetailsIntent.putExtra("type", type);
                context.startActivity(addOnDetailsIntent);
            }
        });

        return convertView;
    }

}
