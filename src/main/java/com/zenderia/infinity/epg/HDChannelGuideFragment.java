/*
 * Fragment hosting the programme guide screen. It inflates its layout once and wires the views,
 * builds a seven-day header list, and loads channels into the static EPG view, signing in first
 * when no EPG token is stored. An arrow button and the day row toggle a day-picker panel. Apply
 * and Reset stop the EPG refresh timer, clear the channel list, reset the grid window to positions
 * 0–19, and move the start time to the chosen day or to now. Genre and language choices live in
 * static lists on FilterChannelCategoryAndLanguages; onResume redraws them as removable chips, and
 * applyFilters reloads channels with the selections joined by commas.
 */
package com.zenderia.infinity.epg;

import android.app.Activity;
import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.Maps;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.epg.domain.ChannelGenres;
import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.LanguagesData;
import com.zenderia.infinity.epg.domain.ProgrammeSlot;
import com.zenderia.infinity.utils.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HDChannelGuideFragment extends Fragment {
    private Activity hostActivity;
    private View rootView;
    private TextView heading, weekOfDayText;
    private Button backButton, resetButton, applyButton;
    private FloatingActionButton filterFab, searchFab;
    private ImageButton nextDayButton;
    private LinearLayout genreCategoriesView;
    /**
     * Static, so the EPG view assigned by the latest initViews is shared by every instance and
     * reachable through the class.
     */
    public static EPG epgView;
    RecyclerView dayHeaderList;
    TimeAdapter timeAdapter;
    public static RelativeLayout loadingLayout;
    public LinearLayout loadProgressBarBox;
    public RelativeLayout weekOfDayLayout, dateAndTimeLayout, transparentBgLayout, genreLanguageLayout;
    /**
     * True while the day-picker panel is open; toggleFilterPanel flips it, and Apply and Reset
     * force it back to false.
     */
    private boolean expanded = false;
    public List selectedItems = new ArrayList<>();
    HashMap epgData = Maps.newHashMap();
    /**
     * Holds the seven day labels; Apply and Reset read the header text from it by index.
     */
    List date = new ArrayList<>();

    /**
     * Static accessors that the anonymous listeners below use to reach the host activity and the
     * chip container.
     */
    static Activity getHostActivity(HDChannelGuideFragment fragment) {
        return fragment.hostActivity;
    }

    static LinearLayout getGenreCategoriesView(HDChannelGuideFragment fragment) {
        return fragment.genreCategoriesView;
    }

    /**
     * The panel and its overlay are always shown or hidden together, and the arrow image flips
     * with them.
     */
    private void toggleFilterPanel() {
        if (expanded == false) {
            dateAndTimeLayout.setVisibility(View.VISIBLE);
            transparentBgLayout.setVisibility(View.VISIBLE);
            // Both image and background are cleared before the arrow background is set, so the
            // button shows only the new arrow.
            nextDayButton.setImageResource(0);
            nextDayButton.setBackgroundResource(0);
            nextDayButton.setBackgroundResource(R.drawable.uparrow);
            expanded = true;
        } else if (expanded == true) {
            dateAndTimeLayout.setVisibility(View.GONE);
            transparentBgLayout.setVisibility(View.GONE);
            nextDayButton.setImageResource(0);
            nextDayButton.setBackgroundResource(0);
            nextDayButton.setBackgroundResource(R.drawable.downarrow);
            expanded = false;
        }
    }

    /**
     * Builds the label for today and each of the next six days: the short English weekday name, a
     * comma with no space, then the day number and short month name. A fresh Calendar each pass
     * means add(DATE, i) counts from now, so labels roll over month and year ends.
     */
    private List buildDayLabels() {
        List labels = new ArrayList();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.ENGLISH);
        for (int i = 0; i < 7; i = i + 1) {
            Calendar currentDate = Calendar.getInstance();
            currentDate.add(Calendar.DATE, i);
            labels.add(dayFormat.format(currentDate.getTime()) + "," + dateFormat.format(currentDate.getTime()));
        }
        return labels;
    }

    /**
     * Counts the chips drawn during one refreshSelectedFilters call; that method sets it back to 0
     * at its end.
     */
    int selectedCount = 0;

    /**
     * Runs once per cached rootView, because onCreateView calls it only when rootView is still
     * null.
     */
    private void initViews(View rootView) {
        backButton = rootView.findViewById(R.id.bnt_back);
        heading = rootView.findViewById(R.id.heading);
        heading.setText("Guide");
        filterFab = rootView.findViewById(R.id.fab_filter);
        searchFab = rootView.findViewById(R.id.fab_search);
        weekOfDayText = rootView.findViewById(R.id.txtWeekOfDay);
        nextDayButton = rootView.findViewById(R.id.btnNextDay);
        nextDayButton.setBackgroundResource(R.drawable.downarrow);
        dayHeaderList = rootView.findViewById(R.id.rcv_vertical_header);
        weekOfDayLayout = rootView.findViewById(R.id.weekOfDayLayout);
        dateAndTimeLayout = rootView.findViewById(R.id.dateAndTimeLayout);
        genreLanguageLayout = rootView.findViewById(R.id.layout_genre_language);
        loadProgressBarBox = rootView.findViewById(R.id.loadProgressBarBox);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        transparentBgLayout = rootView.findViewById(R.id.transparentBgLayout);
        resetButton = rootView.findViewById(R.id.btnReset);
        applyButton = rootView.findViewById(R.id.btnApply);
        genreCategoriesView = rootView.findViewById(R.id.genre_categories_view);

        // If anything in the day-header setup throws, the trace is printed, the header stays
        // unset, and the rest of initViews still runs.
        try {
            date = buildDayLabels();
            timeAdapter = new TimeAdapter(date);
            LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            dayHeaderList.setLayoutManager(layout);
            Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_sample);
            dayHeaderList.addItemDecoration(new DividerDecoration(dividerDrawable));
            dayHeaderList.setAdapter(timeAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        epgView = rootView.findViewById(R.id.epg);
        // Tapping a programme opens MovieInfoActivity with its start time, programme id and
        // channel id as extras; a channel tap does nothing, and a refresh reloads the EPG with
        // true.
        epgView.setEPGClickListener(new EpgListener() {
            @Override
            public void onProgrammeSelected(int lcn, int pos, ProgrammeSlot programme) {
                // Uses hostActivity, which onCreate captured, rather than getActivity().
                Intent intent = new Intent(HDChannelGuideFragment.getHostActivity(HDChannelGuideFragment.this), MovieInfoActivity.class);
                intent.putExtra("start_time", programme.getStartTime());
                intent.putExtra("program_id", programme.getProgrammeId());
                intent.putExtra("channel_id", programme.getChannelId());
                HDChannelGuideFragment.getHostActivity(HDChannelGuideFragment.this).startActivity(intent);
            }

            @Override
            public void onChannelSelected(int lcn, ChannelSummary channel) {

            }

            @Override
            public void onRefresh() {
                epgView.reload(true);
            }
        });

        SimpleDateFormat sdfDate = new SimpleDateFormat("d MMM", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String currentDate = sdfDate.format(new Date());
        // Apply and Reset later replace this text with a label from the date list, which shows the
        // weekday instead of "Today".
        weekOfDayText.setText("Today" + ", " + currentDate);

        backButton.setOnClickListener(view -> onBackClicked(view));
        heading.setOnClickListener(view -> onNavigateBack(view));
        nextDayButton.setOnClickListener(view -> onNextDayClicked(view));
        weekOfDayLayout.setOnClickListener(view -> onWeekOfDayClicked(view));
        applyButton.setOnClickListener(view -> onApplyClicked(view));
        resetButton.setOnClickListener(view -> onResetClicked(view));
        filterFab.setOnClickListener(view -> onFilterClicked(view));
        searchFab.setOnClickListener(view -> onSearchClicked(view));

        // With a stored token, channels load at once with no genre or language filter. Otherwise
        // the code signs in first and loads only if the result is true; on an error the trace is
        // printed and the grid stays empty.
        if (!AppPrefs.getEpgToken().isEmpty()) {
            epgView.loadChannels("", "");
        } else {
            SignInApi.signIn(new ResponseCallback() {
                public void onSignInResult(Boolean isSignIn) {
                    if (isSignIn) {
                        epgView.loadChannels("", "");
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }

                @Override
                public void onRestResponse(Object result) {
                    // The result is cast to Boolean, so any other result type throws
                    // ClassCastException here.
                    onSignInResult((Boolean) result);
                }
            });
        }
    }

    /**
     * Pops the back stack only when it has entries, and clears the filter selections only in that
     * case; the heading's handler pops without clearing them.
     */
    private void onBackClicked(View view) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            clearFilterSelections();
        }
    }

    private void onNavigateBack(View view) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * The arrow button and the day row both open and close the same panel.
     */
    private void onNextDayClicked(View view) {
        toggleFilterPanel();
    }

    private void onWeekOfDayClicked(View view) {
        toggleFilterPanel();
    }

    /**
     * Works only when an EPG view exists. The refresh timer is stopped before the channel list and
     * grid are cleared.
     */
    private void onApplyClicked(View view) {
        if (epgView != null) {
            expanded = false;
            nextDayButton.setBackgroundResource(R.drawable.downarrow);
            if (epgView.refreshTimer != null) {
                epgView.refreshTimer.cancel();
                epgView.refreshTimer.purge();
            }
            if (timeAdapter != null) {
                // dayOffset takes the selected index, and startTime is now plus that many days at
                // the current clock time. For example, index 2 gives now + 172800000 ms.
                epgView.dayOffset = TimeAdapter.getSelectedPosition();
                // 86400000 ms is one day
                long selectedDayTime = System.currentTimeMillis() + TimeAdapter.getSelectedPosition() * 86400000;
                epgView.startTime = selectedDayTime;
            }
            dateAndTimeLayout.setVisibility(View.GONE);
            transparentBgLayout.setVisibility(View.GONE);
            // The grid window restarts at positions 0 through 19, which is twenty entries.
            epgView.setFirstPosition(0);
            epgView.setLastPosition(19);
            epgView.channelItems.clear();
            epgView.resetGrid();
            epgView.updateTimeline();
            // Clicked is true only for a later day; index 0 (today) sets it false.
            if (TimeAdapter.getSelectedPosition() > 0) {
                epgView.setClicked(true);
            } else {
                epgView.setClicked(false);
            }
            // Guarded because the date list is empty if building the labels threw during
            // initViews.
            if (date != null && date.size() > 0) {
                String datename = (String) date.get(TimeAdapter.getSelectedPosition());
                weekOfDayText.setText(datename);
            }
        }
    }

    /**
     * Same sequence as Apply but forced to today. It writes the static
     * TimeAdapter.selectedPosition directly, so notifyDataSetChanged is needed to move the
     * highlighted day back to the first item.
     */
    private void onResetClicked(View view) {
        expanded = false;
        nextDayButton.setBackgroundResource(R.drawable.downarrow);
        if (epgView != null) {
            if (epgView.refreshTimer != null) {
                epgView.refreshTimer.cancel();
                epgView.refreshTimer.purge();
            }
            epgView.dayOffset = 0;
            TimeAdapter.selectedPosition = 0;
            if (timeAdapter != null) {
                timeAdapter.notifyDataSetChanged();
            }
            long currentTime = System.currentTimeMillis();
            epgView.startTime = currentTime;
            dateAndTimeLayout.setVisibility(View.GONE);
            transparentBgLayout.setVisibility(View.GONE);
            epgView.setFirstPosition(0);
            epgView.setLastPosition(19);
            epgView.channelItems.clear();
            epgView.resetGrid();
            epgView.updateTimeline();
            epgView.setClicked(false);
            if (date != null && date.size() > 0) {
                String datename = (String) date.get(0);
                weekOfDayText.setText(datename);
            }
        }
    }

    /**
     * Opens the filter screen; on return, onResume redraws the chips from the lists that screen
     * changed.
     */
    private void onFilterClicked(View view) {
        Intent intent = new Intent(getActivity(), FilterChannelCategoryAndLanguages.class);
        startActivity(intent);
    }

    private void onSearchClicked(View view) {
        Intent intent = new Intent(getActivity(), SearchChannelItemActivity.class);
        startActivity(intent);
    }

    /**
     * Unselects every genre and language in the static lists. Unlike refreshSelectedFilters, it
     * does not check the lists for null.
     */
    private void clearFilterSelections() {
        for (int i = 0; i < FilterChannelCategoryAndLanguages.genreList.size(); i = i + 1) {
            ((ChannelGenres) FilterChannelCategoryAndLanguages.genreList.get(i)).setSelected(false);
        }
        for (int i = 0; i < FilterChannelCategoryAndLanguages.languageList.size(); i = i + 1) {
            ((LanguagesData) FilterChannelCategoryAndLanguages.languageList.get(i)).setSelected(false);
        }
    }


    /**
     * Rebuilds the chip row from scratch: language chips first, then genre chips, each tagged with
     * its list index. For example, two languages and one genre selected make the count 3, so the
     * row is shown; with none selected it is hidden.
     */
    public void refreshSelectedFilters() {
        LayoutInflater inflater = hostActivity.getLayoutInflater();
        genreCategoriesView.removeAllViews();

        if (FilterChannelCategoryAndLanguages.languageList != null && FilterChannelCategoryAndLanguages.languageList.size() > 0) {
            for (int i = 0; i < FilterChannelCategoryAndLanguages.languageList.size(); i = i + 1) {
                if (((LanguagesData) FilterChannelCategoryAndLanguages.languageList.get(i)).getSelected()) {
                    selectedCount += 1;

                    // Only the inner layout_language view is used as the chip. It is detached from
                    // its inflated parent below because addView rejects a view that already has a
                    // parent.
                    View categoryWidget = inflater.inflate(R.layout.genre_category_del, genreCategoriesView, false);
                    LinearLayout languageWidget = categoryWidget.findViewById(R.id.layout_language);
                    TextView languageText = categoryWidget.findViewById(R.id.txtLanguage);
                    languageText.setText(((LanguagesData) FilterChannelCategoryAndLanguages.languageList.get(i)).getLanguageName());

                    int currentIndex = i;
                    languageWidget.setTag(currentIndex);
                    // Language chips get full width and a 20-pixel right margin; genre chips are
                    // added below with the container's default params.
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 20, 0);
                    languageWidget.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_sel_shape));
                    languageText.setTextColor(Color.parseColor("#ffffff"));

                    if (languageWidget.getParent() != null) {
                        ((ViewGroup) languageWidget.getParent()).removeView(languageWidget);
                    }
                    genreCategoriesView.addView(languageWidget, params);

                    languageWidget.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            // The tag is the chip's list index, so it stays right only while the
                            // static list is not reordered between the redraw and the click. The
                            // chip is removed and its entry unselected, then channels are
                            // reloaded.
                            int indexToRemove = (int) clickedView.getTag();
                            HDChannelGuideFragment.getGenreCategoriesView(HDChannelGuideFragment.this).removeView(clickedView);
                            ((LanguagesData) FilterChannelCategoryAndLanguages.languageList.get(indexToRemove)).setSelected(false);
                            applyFilters();
                        }
                    });
                }
            }
        }
        if (FilterChannelCategoryAndLanguages.genreList != null && FilterChannelCategoryAndLanguages.genreList.size() > 0) {
            for (int i = 0; i < FilterChannelCategoryAndLanguages.genreList.size(); i = i + 1) {
                if (((ChannelGenres) FilterChannelCategoryAndLanguages.genreList.get(i)).getSelected()) {
                    selectedCount = selectedCount + 1;

                    View categoryWidget = inflater.inflate(R.layout.genre_category_del, genreCategoriesView, false);
                    LinearLayout languageWidget = categoryWidget.findViewById(R.id.layout_language);
                    TextView languageText = categoryWidget.findViewById(R.id.txtLanguage);
                    languageText.setText(((ChannelGenres) FilterChannelCategoryAndLanguages.genreList.get(i)).getGenre());

                    int currentIndex = i;
                    languageWidget.setTag(currentIndex);
                    languageWidget.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_sel_shape));
                    languageText.setTextColor(Color.parseColor("#ffffff"));

                    if (languageWidget.getParent() != null) {
                        ((ViewGroup) languageWidget.getParent()).removeView(languageWidget);
                    }
                    // No explicit LayoutParams here, unlike the language chips.
                    genreCategoriesView.addView(languageWidget);

                    languageWidget.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            int indexToRemove = (int) clickedView.getTag();
                            HDChannelGuideFragment.getGenreCategoriesView(HDChannelGuideFragment.this).removeView(clickedView);
                            ((ChannelGenres) FilterChannelCategoryAndLanguages.genreList.get(indexToRemove)).setSelected(false);
                            applyFilters();
                        }
                    });
                }
            }
        }
        if (selectedCount > 0) {
            genreLanguageLayout.setVisibility(View.VISIBLE);
        } else {
            genreLanguageLayout.setVisibility(View.GONE);
        }
        // Reset so the next call counts from zero.
        selectedCount = 0;
    }

    /**
     * Reloads channels with the current selections while keeping the chosen day. A null timer or
     * any other failure in stopping it is printed and ignored.
     */
    public void applyFilters() {
        try {
            epgView.refreshTimer.cancel();
            epgView.refreshTimer.purge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        epgView.setFirstPosition(0);
        epgView.setLastPosition(19);
        epgView.channelItems.clear();
        epgView.resetGrid();
        // Each selected name is followed by a comma, so "News" and "Sports" give "News,Sports,";
        // no selection gives "".
        String selectedGenres = "";
        for (int i = 0; i < FilterChannelCategoryAndLanguages.genreList.size(); i = i + 1) {
            if (((ChannelGenres) FilterChannelCategoryAndLanguages.genreList.get(i)).getSelected()) {
                selectedGenres = selectedGenres + ((ChannelGenres) FilterChannelCategoryAndLanguages.genreList.get(i)).getGenre() + ",";
            }
        }
        String selectedLanguages = "";
        for (int j = 0; j < FilterChannelCategoryAndLanguages.languageList.size(); j = j + 1) {
            if (((LanguagesData) FilterChannelCategoryAndLanguages.languageList.get(j)).getSelected()) {
                selectedLanguages = selectedLanguages + ((LanguagesData) FilterChannelCategoryAndLanguages.languageList.get(j)).getLanguageName() + ",";
            }
        }
        // The chip row is hidden only when both strings are empty; channels are reloaded either
        // way.
        if (selectedGenres.equals("") && selectedLanguages.equals("")) {
            genreLanguageLayout.setVisibility(View.GONE);
        }
        epgView.loadChannels(selectedGenres, selectedLanguages);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here for use by the listeners and the chip inflater.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so coming back from the back stack reuses it without re-wiring
        // listeners or reloading channels.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_channel_guide, container, false);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the chips on every resume, which picks up changes made in the filter activity.
        refreshSelectedFilters();
    }
}
