/*
 * Inflates the engineer location screen and looks up the engineer name, work order number and
 * mobile text views, the progress header and the child map fragment. It then hides the progress
 * header and starts with an empty engineer list. No data is loaded or displayed here.
 */
package com.zenderia.infinity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.zenderia.infinity.R;

import java.util.ArrayList;

public class LocateEngineerFragment extends Fragment {
    private TextView engineerNameText, woNumberText, engineerMobileText;
    private LinearLayout headerProgress;

    private SupportMapFragment mapFragment;
    private ArrayList engineerList=null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_locate_engineer, container, false);
        setHasOptionsMenu(true);

        engineerNameText = v.findViewById(R.id.tv_engineer_name);
        woNumberText = v.findViewById(R.id.tv_wo_number);
        engineerMobileText = v.findViewById(R.id.tv_engineer_mobile_number);
        headerProgress = v.findViewById(R.id.HeaderProgress);

        // Looked up in the child fragment manager because the map fragment is declared inside this
        // fragment's own layout.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        headerProgress.setVisibility(View.GONE);

        engineerList = new ArrayList();

        return v;
    }
}
