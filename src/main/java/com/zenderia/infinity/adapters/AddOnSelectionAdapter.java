/*
 * Subclass that adds no behaviour to AddOnsSelectionAdapter. It only passes its six constructor
 * arguments through unchanged.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;

import java.util.ArrayList;

import app.adapters.AddOnsSelectionAdapter;

/**
 * Name the package-detail screens use for AddOnsSelectionAdapter.
 */
public class AddOnSelectionAdapter extends AddOnsSelectionAdapter {

    public AddOnSelectionAdapter(Context con, ArrayList<String[]> list, ArrayList<String[]> oldlist, String addcount, String alcarcount, String scn) {
        super(con, list, oldlist, addcount, alcarcount, scn);
    }
}
