/*
 * Lists add-on offers in a grid, one String array per row, and lets the user tick offers that are
 * not already active so they can be bought together through a shared TableRow. A tap handled in
 * addClickListener records the position in myAddOnList and appends the id, price and display name
 * to three static lists. The TableRow's click handler joins those lists with getListAddons and
 * totals them with getListAddonsPrice. It then shows either a recharge toast or
 * DialogCustomAlertMsg. Tapping a title or price opens the single add-on screen instead. The
 * constructor resets the static lists, so it must run before any getView.
 */
package com.zenderia.infinity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.Add_AddOnsActivity;
import com.zenderia.infinity.activities.Add_AddonsTabActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zenderia.utilities.SignInStatus;

public class AddonsGridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<String[]> items=new ArrayList<String[]>();
    Context context;
    private String type,scnNumber;
    private TableRow tr;
    private String ProductId ;
    private SignInStatus user_info;
    /**
     * product, productName and product_price are static and index-aligned, so entry i of each
     * describes the same ticked add-on. Constructing any new adapter replaces all three with empty
     * lists.
     */
    private static List<String> product;
    /**
     * Ticked state keyed by row position and shared by every instance. setHashValue sets positions
     * 0 to size-1 to false and leaves other keys as they are.
     */
    public static HashMap<Integer, Boolean> myAddOnList = new HashMap<Integer, Boolean>();
    private static List<String> productName;
    private static List<String> product_price;
    /**
     * context must be an Activity, because the click handlers cast it to call
     * overridePendingTransition.
     */
    public  AddonsGridAdapter(Context context, ArrayList<String[]> list,String scn,String type,String msg,TableRow tr) {
        this.items=list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.scnNumber=scn;
        this.type=type;
        this.tr=tr;
        setHashValue(items);
        this.user_info = new SignInStatus(this.context);
        product = new ArrayList<String>();
        productName = new ArrayList<String>();
        product_price = new ArrayList<String>();
    }
    private void setHashValue(ArrayList<String[]> list) {
        for (int i=0; i<list.size(); i++) {
            myAddOnList.put(i, false);
        }
    }
    static class ViewHolder {
        TextView titleView,priceView;
        ImageView checkView;
        RelativeLayout descriptionLayout;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup groupView) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.add_ons_grid, null);
            holder = new ViewHolder();
            holder.descriptionLayout=(RelativeLayout)convertView.findViewById(R.id.desc_ly);
            holder.titleView = (TextView) convertView.findViewById(R.id.addontitle_textView);
            holder.priceView = (TextView) convertView.findViewById(R.id.price_textView);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check_imageView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        final String [] row = items.get(position);
        try{
            // Keeps the text before the first "(", so "Sports Pack (HD)" shows as "Sports Pack "
            // with its trailing space. With no "(", indexOf returns -1, substring throws, and the
            // catch shows the whole name.
            holder.titleView.setText(row[5].substring(0,row[5].indexOf("(")));
        }catch (Exception e)
        {
            holder.titleView.setText(row[5]);
        }
        holder.priceView.setText("Rs. "+row[18]);

        if(row[22].contains("Active"))
        {
            holder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
        }
        else {
            holder.checkView.setBackgroundResource(R.drawable.checkbox_unselect);
        }
        // Only rows whose status column lacks "Active" get a tick handler. Their box is redrawn
        // from myAddOnList because a recycled view may still show another position's state.
        if(!row[22].contains("Active"))
        {
            addClickListener(position, row,holder.descriptionLayout,holder.checkView,tr,holder.titleView.getText().toString());
            if (myAddOnList.get(position)) {
                holder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
            } else {
                holder.checkView.setBackgroundResource(R.drawable.checkbox_unselect);
            }
        }
        else{
            // Removing the listener matters because convertView may still carry the tick handler
            // of an earlier, inactive row.
            holder.descriptionLayout.setOnClickListener(null);
            holder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
        }

        // The title and price both open the detail screen with the whole row, the connection
        // number and the type. The isTablet resource picks the tablet or phone activity.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nnp = null;
                if(context.getResources().getBoolean(R.bool.isTablet))
                {
                    nnp = new Intent(context,Add_AddonsTabActivity.class);
                }else{
                    nnp = new Intent(context,Add_AddOnsActivity.class);
                }
                nnp.putExtra("details", row);
                nnp.putExtra("scn", scnNumber);
                nnp.putExtra("type", type);
                context.startActivity(nnp);
                ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        holder.priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nnp = null;
                if(context.getResources().getBoolean(R.bool.isTablet))
                {
                    nnp = new Intent(context,Add_AddonsTabActivity.class);
                }else{
                    nnp = new Intent(context,Add_AddOnsActivity.class);
                }
                nnp.putExtra("details", row);
                nnp.putExtra("scn", scnNumber);
                nnp.putExtra("type", type);
                context.startActivity(nnp);
                ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // Set again on every getView call. Each listener reads the same static lists, so whichever
        // one was set last behaves the same.
        tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProductId = getListAddons(product,true);
                String pName =  getListAddons(productName,false);
                // The stored balance is made non-negative: "-50" becomes 50.0, and with ticked
                // prices totalling 80 the toast asks for Rs 30.
                String u_balance = String.valueOf(	Math.abs(Double.parseDouble(user_info.getUserBalance())));
                if (Double.parseDouble(u_balance) < Double.parseDouble(getListAddonsPrice(product_price))){
                    // show message when user can not continue manual addon
                    Double difference =  Double.parseDouble(getListAddonsPrice(product_price) ) - Double.parseDouble(u_balance);
                    Toast.makeText(context,"Kindly recharge your connection with Rs "+new DecimalFormat("##.##").format(difference)+" to Activate this Add-on/Service.",Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // With enough balance, the confirmation dialog receives the quoted id list,
                    // the comma-joined names, the price total, the request type and the connection
                    // number.
                    String msg = "INR " + getListAddonsPrice(product_price) + " will be deducted from your account for this service.";

                    Intent intent = new Intent(context, DialogCustomAlertMsg.class);
                    intent.putExtra("type", "MultipleAddon");
                    intent.putExtra("msg", msg);
                    intent.putExtra("Request_for", type);
                    intent.putExtra("Addon_list", ProductId);
                    intent.putExtra("productName", pName);
                    intent.putExtra("scnNumber", scnNumber);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }
    /**
     * name is the title as displayed, so a trimmed title is what goes into productName.
     */
    private void addClickListener(final int position,final String[] row,RelativeLayout container,final ImageView check,final TableRow tr,final  String name) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myAddOnList.get(position)) {
                    check.setBackgroundResource(R.drawable.checkbox_unselect);
                    myAddOnList.put(position, false);
                    // Deselecting removes every entry whose id equals row[4] from all three lists
                    // at the same index, which keeps them aligned.
                    for (int i = 0; i < product.size(); i++) {
                        if (product.get(i).equals(row[4])) {
                            product.remove(i);
                            product_price.remove(i);
                            productName.remove(i);
                        }
                    }
                }else {
                    // Selecting appends the id (row[4]), price (row[18]) and name to all three
                    // lists in the same order.
                    check.setBackgroundResource(R.drawable.checkbox_selected);
                    myAddOnList.put(position, true);
                    product.add(row[4]);
                    product_price.add(row[18]);
                    productName.add(name);

                }
                // The checkout row is shown only while at least one add-on is ticked.
                if (product.size()>0)
                {
                    tr.setVisibility(View.VISIBLE);
                }else{
                    tr.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Joins entries with ", ", wrapping each in double quotes when flag is true. With flag true,
     * ids 11 and 12 give both numbers quoted and comma-separated; with flag false they give 11,
     * 12. An empty list gives an empty string.
     */
    private  String getListAddons(List<String> product ,boolean flag) {
        String ppId = "";
        int count = 0;
        for (int i = 0; i < product.size(); i++) {
            String productList_Id = (flag ? "\"" : "") + product.get(i)
                    + (flag ? "\"" : "");

            if (count == 0) {
                ppId = productList_Id;
                count++;
            } else {
                ppId = ppId + ", " + productList_Id;
            }
        }
        return ppId;
    }
    /**
     * Sums the prices parsed as doubles and formats the total with at most two decimals, so
     * "33.333" and "10" give "43.33". An unparseable price throws NumberFormatException.
     */
    private  String getListAddonsPrice(List<String> product_price) {
        double ppId = 0.00;
        for (int i = 0; i < product_price.size(); i++) {
            ppId = ppId + Double.parseDouble(product_price.get(i));
        }
        DecimalFormat formatter = new DecimalFormat("##.##");
        return formatter.format(ppId);
    }
}
