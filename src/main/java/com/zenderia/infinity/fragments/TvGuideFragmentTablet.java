/*
 * Inflates the tablet TV guide layout and fills its horizontal static strip with numbered buttons
 * before returning the view.
 */
package com.zenderia.infinity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zenderia.infinity.R;

public class TvGuideFragmentTablet extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tvguide_tablet, container, false);
        return populateStaticLayout(view);
    }

    /**
     * Label is the number as plain text, and no click listener is attached.
     */
    protected void addNumberedButton(LinearLayout layout, int number) {
        Button numberedButton = new Button(getActivity());
        numberedButton.setText(String.valueOf(number));
        layout.addView(numberedButton);
    }

    protected View populateStaticLayout(View view) {
        LinearLayout staticLayout = view.findViewById(R.id.horizontal_static_layout);
        // Adds 50 buttons labelled 0 through 49. The layout must contain horizontal_static_layout,
        // or addView fails on null.
        for (int i = 0; i < 50; i++) {
            addNumberedButton(staticLayout, i);
        }
        return view;
    }
}
