/*
 * BaseAdapter for a list popup that shows the VC number of each result in a single TextView per
 * row, reusing the recycled row view when one is passed in.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.api.models.GetAllVcListOnSingleRmnApiResponse;

import java.util.List;

public class VcNumberAdapter extends BaseAdapter {
    public List<GetAllVcListOnSingleRmnApiResponse.Result> vcList;
    public LayoutInflater inflater;

    public VcNumberAdapter(Context context, List<GetAllVcListOnSingleRmnApiResponse.Result> vcList) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.vcList = vcList;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {


        if (view == null) {
            // Inflated without a parent, so the root layout parameters from the XML are not
            // applied.
            view = inflater.inflate(R.layout.popup_multivc_listrow, null);
        }

        TextView vcNoTv = (TextView) view.findViewById(R.id.textView_vc_no);
        vcNoTv.setText(vcList.get(position).getvCNo());
        return view;
    }

    @Override
    public int getCount() {
        return vcList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list entry; getItemId also uses the
        // position as the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
