/*
 * A dialog activity that collects a search term and sends it over the app's event bus. Tapping
 * Name or Channel restyles the two tabs and sets searchType. Submit checks the text and posts a
 * StringPairEvent of term and type. Cancel closes the dialog, or, while a search is running, posts
 * a StringEvent with the type and waits. An IntEvent or BooleanEvent arriving through the bus
 * registration made in onCreate closes the dialog.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.event.BooleanEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.lib.event.IntEvent;
import com.zenderia.infinity.lib.event.StringEvent;
import com.zenderia.infinity.lib.event.StringPairEvent;

public class DialogEpgSearch extends Activity implements View.OnClickListener {

    private final String sourceFile = "DialogEpgSearch.java";

    private EditText searchEditText;
    private TextView statusText;
    private TextView nameTextView;
    private TextView channelTextView;

    private TextView submitButton;
    private TextView cancelButton;

    /**
     * searching is set on submit, and Cancel uses it to choose between closing and posting a
     * cancel request.
     */
    private boolean searching = false;
    private boolean cancelling = false;

    /**
     * searchType starts as Name, matching the Name tab that is styled as selected at start.
     */
    private String searchType = "Name";

    private void setClickListeners() {
        nameTextView.setOnClickListener(this);
        channelTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Returns the raw text, untrimmed, and submit posts it in that form; null is returned only if
     * reading the field throws.
     */
    private String getSearchText() {
        String searchTerm = null;
        try {
            searchTerm = searchEditText.getText().toString();
        } catch (Exception ex) {
        }
        return searchTerm;
    }

    /**
     * The starting hint and tab colours match the initial searchType "Name". The status line stays
     * hidden until a tab is tapped or a submit fails.
     */
    private void findViews() {
        nameTextView = (TextView) findViewById(R.id.search_name_tv);
        channelTextView = (TextView) findViewById(R.id.search_channel_tv);

        submitButton = (TextView) findViewById(R.id.submit_button);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        searchEditText = (EditText) findViewById(R.id.search_editText);
        statusText = (TextView) findViewById(R.id.status_textview);

        searchEditText.setHint("Enter Name ");
        statusText.setVisibility(View.GONE);

        searchEditText.setSelected(true);

        nameTextView.setBackgroundColor(getResources().getColor(R.color.list_background));
        nameTextView.setTextColor(Color.WHITE);
        channelTextView.setBackgroundColor(Color.WHITE);
        channelTextView.setTextColor(getResources().getColor(R.color.list_background));

        cancelButton.setClickable(true);
        submitButton.setClickable(true);
    }

    /**
     * The text needs more than two characters both before and after trimming. "ab" fails, "  ab "
     * passes the raw check but trims to "ab" and fails, and "abc" passes.
     */
    private boolean isSearchTextValid() {
        String searchText = getSearchText();
        if (searchText.length() <= 2)
            return false;

        searchText = searchText.trim();
        if (searchText.length() <= 2)
            return false;

        return true;
    }

    @Override
    public void onClick(View v) {
        // The selected tab gets the list_background colour with white text, and the other tab gets
        // the inverse.
        if (v.getId() == nameTextView.getId()) {
            searchEditText.setHint("Enter Name ");
            statusText.setVisibility(View.VISIBLE);

            searchType = "Name";

            nameTextView.setBackgroundColor(getResources().getColor(R.color.list_background));
            nameTextView.setTextColor(Color.WHITE);

            channelTextView.setBackgroundColor(Color.WHITE);
            channelTextView.setTextColor(getResources().getColor(R.color.list_background));

            searchEditText.setSelected(true);

            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT, 0);
        } else if (v.getId() == channelTextView.getId()) {

            searchEditText.setHint("Enter Channel ");
            statusText.setVisibility(View.VISIBLE);

            searchType = "Channel";

            channelTextView.setBackgroundColor(getResources().getColor(R.color.list_background));
            channelTextView.setTextColor(Color.WHITE);

            nameTextView.setBackgroundColor(Color.WHITE);
            nameTextView.setTextColor(getResources().getColor(R.color.list_background));

            searchEditText.setSelected(true);

            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT, 0);

        } else if (v.getId() == submitButton.getId()) {
            // A short term returns early and leaves searching false, so Cancel still just closes
            // the dialog.
            if (!isSearchTextValid()) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.search_too_short);
                return;
            }

            statusText.setText("");
            String searchTerm = getSearchText();

            statusText.setVisibility(View.VISIBLE);
            statusText.setText(R.string.searching);
            searching = true;
            // Disabled so that a second search is not posted while one runs; nothing here
            // re-enables it, since the dialog closes on the reply.
            submitButton.setClickable(false);

            // Posts the untrimmed term with the current type, for example ("news", "Name").
            EventBus.getInstance().post(new StringPairEvent(searchTerm, searchType));

        } else if (v.getId() == cancelButton.getId()) {
            // During a search, Cancel posts the type, disables itself and leaves closing to the
            // BooleanEvent handler.
            if (searching) {
                EventBus.getInstance().post(new StringEvent(searchType));
                statusText.setText(R.string.cancelling_search);
                cancelButton.setClickable(false);
                cancelling = true;
            } else
                finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.NewDialog);

        setContentView(R.layout.activity_search_epg);
        // Touching outside the dialog closes it, even during a search, and no cancel event is
        // posted.
        setFinishOnTouchOutside(true);

        findViews();
        setClickListeners();
        // Registers this activity with the event bus, whose onEvent handlers below close the
        // dialog.
        EventBus.getInstance().register(this, true);
    }

    /** The guide's answer to the search (the number of matches): the results are on the guide, so the dialog closes. */
    public void onEvent(IntEvent event) {
        finish();
    }

    /** The guide's answer to a cancelled search. */
    public void onEvent(BooleanEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
