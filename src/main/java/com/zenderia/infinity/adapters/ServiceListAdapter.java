package com.zenderia.infinity.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.adapters.PurchasedAddOnsAdapter;

/**
 * Name PackageFragment uses for PurchasedAddOnsAdapter: the card's subscribed add-ons.
 */
public class ServiceListAdapter extends PurchasedAddOnsAdapter {

    public ServiceListAdapter(Context con, ArrayList<String[]> list, String scnumber) {
        super(con, list, scnumber);
    }
}
