package com.zenderia.infinity.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Name PackageTabActivity uses for DowngradeAdapter: the plans a card can move down to.
 */
public class DowngradePlanAdapter extends DowngradeAdapter {

    public DowngradePlanAdapter(Context context, ArrayList<String[]> items, ArrayList<String[]> oldPackages, ArrayList<String[]> channels, String selectedScn) {
        super(context, items, oldPackages, channels, selectedScn);
    }
}
