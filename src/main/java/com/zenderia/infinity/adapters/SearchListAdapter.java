/*
 * Fills search result rows from string arrays, and each row shows a channel logo, a program name
 * and a start time. Rows are inflated with the application context, and their views are looked up
 * on every call with no holder cache.
 */
package com.zenderia.infinity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.views.TabTVGuideLogoImage;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

    private List<String[]> itemList;

    public SearchListAdapter(List<String[]> list) {
        this.itemList = list;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public String[] getItem(int position) {
        return itemList.get(position);
    }

    /**
     * Item positions used here:
     * 0 - channel number (selects the logo drawable)
     * 6 - program name
     * 7 - program start time
     */

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(Application.getAppContext()).inflate(R.layout.element_search_list, null);
        }
        String[] strings = itemList.get(position);
        TabTVGuideLogoImage imageView = (TabTVGuideLogoImage) convertView.findViewById(R.id.channel_logo_image);

        try {
            // The drawable name is built from the lowercased channel number, and getIdentifier
            // returns 0 when no such drawable exists; loadLogo also gets the raw number. A null
            // channel number throws here and falls back to the blank logo.
            String logoName = "android_" + strings[0].toLowerCase();
            int id = Application.getAppContext().getResources().getIdentifier(logoName, "drawable", Application.getAppContext().getPackageName());
            imageView.loadLogo(id, strings[0]);
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setBackgroundResource(R.drawable.android_000blank);
        }

        TextView resultTitle = (TextView) convertView.findViewById(R.id.result_title);
        // Each array needs at least eight entries, since positions 6 and 7 are read.
        resultTitle.setText(strings[6]);
        // When the start time is null the text is cleared, so a recycled row does not keep the
        // previous row's time.
        TextView startTime = (TextView) convertView.findViewById(R.id.start_time);
        if (strings[7] != null) {
            startTime.setText(strings[7]);
        } else {
            startTime.setText("");
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }
}
