/*
 * Lists add-on products as rows with a name and a checkbox image. A product is shown checked and
 * made non-clickable when the selections list holds the current SCN paired with that product's id.
 * Each item is read as [product id, product name], and each selection as [SCN, …, product id] at
 * indexes 0 and 2.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

public class PkgAddOnsAdapter extends BaseAdapter {

    Context context;
    ArrayList<String[]> items = new ArrayList();
    ArrayList<String[]> selections = new ArrayList<String[]>();
    private LayoutInflater mInflater;
    private String currentScn;

    /**
     * scn and nop are not stored; only currScn is kept for matching.
     */
    public PkgAddOnsAdapter(Context context, ArrayList<String[]> items, ArrayList<String[]> selctions, String scn, String nop,
                            String currScn) {
        // The caller's lists are kept by reference, so later changes to them show on the next
        // redraw.
        this.items = items;
        this.context = context;
        this.selections = selctions;
        this.currentScn = currScn;
        mInflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View var = convertView;

        if (var == null) {
            var = mInflater.inflate(R.layout.add_ons_listrow, null);

            holder = new ViewHolder();
            holder.addonLayout = (LinearLayout) var.findViewById(R.id.addon_linear);
            holder.checkImage = (ImageView) var.findViewById(R.id.check_imageView);
            holder.productNameText = (TextView) var.findViewById(R.id.productName_textView);

            var.setTag(holder);
        } else {
            holder = (ViewHolder) var.getTag();
        }

        final String[] item_value = items.get(position);
        final String productId = item_value[0];
        final String productName = item_value[1];

        // Set back to visible on every bind.
        holder.addonLayout.setVisibility(View.VISIBLE);

        holder.productNameText.setText(productName);
        // Reset to unselected before the scan, so a recycled row does not keep a check from
        // another product. The tag mirrors the drawable id for getDrawableId.
        holder.checkImage.setBackgroundResource(R.drawable.checkbox_unselect);
        holder.checkImage.setTag(R.drawable.checkbox_unselect);


        for (int i = 0; i < selections.size(); i++) {
            // Only an exact match of both the SCN and the product id counts.
            // Matching rows are made non-clickable, but a recycled row keeps that setting
            // because it is never restored.
            if (selections.get(i)[0].equals(currentScn) && selections.get(i)[2].equals(productId)) {
                holder.addonLayout.setFocusable(false);
                holder.addonLayout.setClickable(false);
                holder.checkImage.setBackgroundResource(R.drawable.checkbox_selected);
                holder.checkImage.setTag(R.drawable.checkbox_selected);
            }
        }
        return var;
    }

    /**
     * Reads back the drawable id stored as the image's tag in getView.
     */
    private int getDrawableId(ImageView view) {
        return (int) view.getTag();
    }

    static class ViewHolder {
        LinearLayout addonLayout;
        ImageView checkImage;
        TextView productNameText;
    }

}
