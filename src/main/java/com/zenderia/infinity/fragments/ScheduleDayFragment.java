/*
 * Shows a small frameless dropdown dialog that lists the given day strings at a given screen
 * position. newInstance stores the days, the mode and the coordinates as arguments, and onCreate
 * reads them back. onCreateView builds the list, sizes it and places the window. The hosting
 * activity must implement DayPickerListener, otherwise onAttach throws. A tap reports the choice
 * to that listener and closes the dialog.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.LayoutMetrics;
import com.zenderia.infinity.models.Coordinates;
import com.zenderia.infinity.utils.MeasureUtils;

public class ScheduleDayFragment extends DialogFragment {

    private final String sourceFileName = "ScheduleDayFragment.java";

    private DayPickerListener listener;

    private Activity activity;

    private String[] availDays;
    /**
     * Mode value compared with MODE_HOURLY. 1 makes taps report the row position as well, and any
     * other value reports the day only.
     */
    private int hours;
    public static int MODE_DAYS = 0;
    public static int MODE_HOURLY = 1;

    /**
     * Window offsets in pixels from the top-left corner. Both are 0 when no coordinates were
     * given.
     */
    private int xOffset = 0;
    private  int yOffset = 0;

    public ScheduleDayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ScheduleDayFragment.
     */
    public static ScheduleDayFragment newInstance(String[] days, int hours, Coordinates coords) {
        ScheduleDayFragment fragment = new ScheduleDayFragment();
        Bundle args = new Bundle();
        args.putStringArray("availDays", days);
        args.putInt("hours", hours);
        args.putSerializable("coords", coords);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gravity is set to top-left first, so that x and y count from the screen's top-left corner.
     * Must run after the dialog exists, since it reads getDialog().
     */
    private void applyWindowPosition() {
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params;
        params = window.getAttributes();

        // Place the dialog at the given offsets from the top-left corner
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        // Both x and y are used as given, in pixels, as CommonUtils.getViewCoordinates gives them.
        params.y = yOffset;
        params.x = xOffset;

        window.setAttributes((android.view.WindowManager.LayoutParams) params);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        try {
            // The cast fails straight away for a host without the interface, rather than later
            // when an item is tapped.
            listener = (DayPickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the standard dialog frame, so only the list layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog);
        if (getArguments() != null) {
            availDays = getArguments().getStringArray("availDays");
            hours = getArguments().getInt("hours");
            Coordinates coordinatesObj = (Coordinates)getArguments().getSerializable("coords");
            xOffset = coordinatesObj != null ? coordinatesObj.x : 0;
            yOffset = coordinatesObj != null ? coordinatesObj.y : 0;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = null;
        try {
            dialog = super.onCreateDialog(savedInstanceState);
            // The title feature must be requested before the dialog's content is set. Any failure
            // here is printed and the dialog is still returned.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_schedule_day, container, false);
        ListView lv = (ListView) v.findViewById(R.id.days_listView);
        // Uses this.activity, set in onAttach, as the adapter context. Each row is the
        // dropdown_textview layout with the day text in text_space.
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(this.activity, R.layout.dropdown_textview, R.id.text_space, availDays);

        getDialog().setCanceledOnTouchOutside(true);
        lv.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String day = (String) parent.getItemAtPosition(position);
                // In hourly mode the row position is passed as the time frame; for example,
                // tapping the third row sends 2.
                if (hours == MODE_HOURLY)
                    listener.onDayTimeSelected(day, position);
                else
                    listener.onDaySelected(day);
                dismiss(); // close the dropdown
            }
        });

        // The list's width is the measured width of its widest content. Its height is capped at
        // half the screen: with a 1920 px screen and 1200 px of rows, the height becomes 960 and
        // the rest scrolls.
        int dimens[] = MeasureUtils.measureAdapterSize(Application.getAppContext(), dateAdapter);
        // set dimension for the drop-down menu
        lv.getLayoutParams().width = dimens[0];
        if (dimens[1] > LayoutMetrics.getInstance().getScreenHeight() / 2) {
            lv.getLayoutParams().height = LayoutMetrics.getInstance().getScreenHeight() / 2;
        } else {
            lv.getLayoutParams().height = dimens[1];
        }

        applyWindowPosition();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener after detach stops a late tap from calling into an activity that
        // is gone.
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window != null ? window.getAttributes() : null;
        // Dims whatever lies behind the dialog to 0.6. The transparent background then leaves only
        // the list's own drawing visible.
        wlp.dimAmount = 0.6f;
        window.setAttributes(wlp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Implemented by the host activity. onDaySelected gets only the text; onDayTimeSelected also
     * gets the tapped row index.
     */
    public interface DayPickerListener {
        void onDaySelected(String day);
        void onDayTimeSelected(String day, int timeFrame);
    }
}
