package com.zenderia.infinity.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Name the tablet LTR recharge screen uses for RechargeListAdapter: amount, duration and extra
 * days per row, repeated for endless scrolling.
 */
public class RechargeLtrAdapter extends RechargeListAdapter {

    public RechargeLtrAdapter(Context context, ArrayList<String[]> list) {
        super(context, list);
    }
}
