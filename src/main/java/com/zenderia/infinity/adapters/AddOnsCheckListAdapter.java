package com.zenderia.infinity.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Name the pack screens use for AddonsListAdapter: add-on and channel rows with a check mark.
 */
public class AddOnsCheckListAdapter extends AddonsListAdapter {

    public AddOnsCheckListAdapter(Context context, ArrayList<String[]> list, boolean flag) {
        super(context, list, flag);
    }
}
