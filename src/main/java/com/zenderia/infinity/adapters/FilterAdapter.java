package com.zenderia.infinity.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Name the list screens use for FilterListAdapter; type_of_list picks the row kind.
 */
public class FilterAdapter extends FilterListAdapter {

    public FilterAdapter(Context context, ArrayList<String[]> items, String type_of_list) {
        super(context, items, type_of_list);
    }
}
