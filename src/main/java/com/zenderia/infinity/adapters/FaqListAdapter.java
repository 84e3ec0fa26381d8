/*
 * Shows FAQ entries as question rows that open on tap to show an answer rendered from HTML. The
 * open or closed state sits in a static map from row position to flag, shared by every instance.
 * The constructor marks every position of the new list closed. Click handlers flip the flag and
 * update the visible row at once, and getView reapplies the flag whenever a row is bound or
 * recycled.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FaqListAdapter extends BaseAdapter {

    Context context;
    /**
     * Each entry holds the question text at index 0 and the answer HTML at index 1.
     */
    ArrayList<String[]> items = new ArrayList<>();
    private int counter = 0;
    /**
     * Static, so state outlives any one adapter and is keyed only by position. A new list resets
     * positions 0 to size-1 but keeps higher keys left by a longer earlier list.
     */
    public static HashMap<Integer, Boolean> myList = new HashMap<Integer, Boolean>();


    private LayoutInflater mInflater;
    public FaqListAdapter(Context context, ArrayList<String[]> items) {
        this.items = items;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        setHashValue(items);

    }

    /**
     * Called from the constructor so that every row starts closed.
     */
    private void setHashValue(ArrayList<String[]> faqList) {
        for (int i = 0; i < faqList.size(); i++) {
            myList.put(i, false);
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.faq_list, null);
            holder = new ViewHolder();
            holder.questionText = (TextView) convertView.findViewById(R.id.qus_tv);
            holder.answerText = (TextView) convertView.findViewById(R.id.ans_tv);
            holder.questionLayout = (RelativeLayout) convertView.findViewById(R.id.qus_rl);
            holder.expandIcon = (TextView) convertView.findViewById(R.id.expand_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String[] item = items.get(position);
        holder.questionText.setText(item[0]);
        // Html.fromHtml turns the answer markup into styled text.
        holder.answerText.setText(Html.fromHtml(item[1]));

        // A fresh click listener is set on each bind, so it captures this position and this
        // holder's views.
        getAvailableOption(position, holder.answerText, holder.questionLayout, holder.expandIcon);

        try {
            if (myList.get(position) != null) {
                // Both branches set the same background; only the answer's visibility and the "+"
                // or "-" sign differ.
                if (myList.get(position) == true) {

                    holder.questionLayout.setBackgroundResource(R.color.fade_bg);
                    holder.answerText.setVisibility(View.VISIBLE);
                    holder.expandIcon.setText("-");

                } else if (myList.get(position) == false) {

                    holder.questionLayout.setBackgroundResource(R.color.fade_bg);
                    holder.answerText.setVisibility(View.GONE);
                    holder.expandIcon.setText("+");

                }
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }


        return convertView;
    }

    static class ViewHolder {
        TextView questionText;
        TextView answerText;
        RelativeLayout questionLayout;
        TextView expandIcon;

    }

    private void getAvailableOption(final int position, final TextView ans, final RelativeLayout qus_layout, final TextView expand_image) {

        qus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: position 2 stored as false shows the answer and "-" and stores true; a
                // second tap hides it, shows "+" and stores false. A missing entry counts as
                // closed, so the first tap opens it.
                if (myList.get(position) != null) {
                    if (myList.get(position) == true) {

                        qus_layout.setBackgroundResource(R.color.fade_bg);
                        ans.setVisibility(View.GONE);
                        expand_image.setText("+");
                        // The white text colour is set only here, on a tap, and never in getView.
                        expand_image.setTextColor(context.getResources().getColor(R.color.white));
                        myList.put(position, false);

                    } else {

                        qus_layout.setBackgroundResource(R.color.fade_bg);
                        ans.setVisibility(View.VISIBLE);
                        expand_image.setText("-");
                        expand_image.setTextColor(context.getResources().getColor(R.color.white));

                        myList.put(position, true);
                    }
                } else {

                    qus_layout.setBackgroundResource(R.color.fade_bg);
                    ans.setVisibility(View.VISIBLE);
                    expand_image.setText("-");
                    expand_image.setTextColor(context.getResources().getColor(R.color.white));
                    myList.put(position, true);
                }

            }
        });
    }
}
