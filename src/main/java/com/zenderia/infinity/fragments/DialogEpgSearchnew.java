/*
 * Runs as a dialog-themed activity that lets the user search the EPG by program name or by channel
 * name, and hands the query to other components over the EventBus. It starts with only the two
 * choice buttons. Picking one reveals the input, submit button and status line, fills the
 * autocomplete suggestions and records the search type. Name suggestions come from the
 * "schedule_list" intent extra and channel suggestions from EpgDatabaseHelper. Submit posts a
 * StringPairEvent of text and type once the trimmed query has at least three characters and marks
 * a search as running; cancel then posts a StringEvent with the type, or closes the dialog when
 * nothing is running.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.lib.event.StringEvent;
import com.zenderia.infinity.lib.event.StringPairEvent;

import java.util.ArrayList;

import zenderia.db.EpgDatabaseHelper;

public class DialogEpgSearchnew extends Activity implements View.OnClickListener {

    private final String sourceFileName = "DialogEpgSearchnew.java";
    private Button nameButton;
    private Button genreButton;
    private TextView submitButton;
    private TextView cancelButton;
    private TextView statusTextView;
    private TextView searchTextView;
    private View verticalDivider;
    private AutoCompleteTextView searchEditText;

    /**
     * Either "Name" or "Channel", set by the choice buttons; it is null until one is chosen and is
     * sent with both events.
     */
    private String searchType;

    /**
     * True from submit until cancel; decides whether cancel posts a cancel event or closes the
     * dialog.
     */
    private boolean searchRunning;
    private boolean cancelRequested;
    private EpgDatabaseHelper database;
    ArrayList scheduleList = new ArrayList();
    ArrayList channelList = new ArrayList();

    /**
     * Activities are created by the framework, and both flags start false before onCreate runs.
     */
    public DialogEpgSearchnew() {
        // initialize
        searchRunning = false;
        cancelRequested = false;
    }

    /**
     * Setup click listeners for various button clicks
     */
    private void bindClickListeners() {
        nameButton.setOnClickListener(this);
        genreButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Returns the text of the search field.
     *
     * @return the search text, or null if it could not be read
     */
    private String getSearchText() {
        String text = null;

        try {
            // Any exception while reading the field yields null instead.
            text = searchEditText.getText().toString();
        } catch (Exception e) {
            // unable to get search text
        }
        return text;
    }

    /**
     * Initialize views with proper values
     */
    private void initViews() {

        try {
            // Replaces the default list with the caller's "schedule_list" names, used for name
            // suggestions.
            scheduleList = this.getIntent().getStringArrayListExtra("schedule_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opened here so that choosing Channel can query channel names in onClick.
        database = new EpgDatabaseHelper(getApplicationContext());

        nameButton = (Button) findViewById(R.id.name_button);

        genreButton = (Button) findViewById(R.id.genre_button);

        submitButton = (TextView) findViewById(R.id.submit_button);

        TextView headTextView = (TextView) findViewById(R.id.head_textView);

        searchTextView = (TextView) findViewById(R.id.search_textView);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        searchEditText = (AutoCompleteTextView) findViewById(R.id.search_editText);
        statusTextView = (TextView) findViewById(R.id.status_textview);
        verticalDivider = findViewById(R.id.view_ver);
        headTextView.setText("Search Options");

        // Submit, divider and status line stay hidden until a search type is chosen.
        submitButton.setVisibility(View.GONE);
        verticalDivider.setVisibility(View.GONE);
        statusTextView.setVisibility(View.GONE);
        searchEditText.setSelected(true);

    }

    private boolean isQueryValid() {
        String query = getSearchText();

        // minimum query length is three
        if (query.length() <= 2) {
            return false;
        }
        // The raw length is checked first, then the trimmed one: "ab" fails the first test, "  ab
        // " passes it but trims to "ab" and fails, and "abc" passes.
        query = query.trim();
        int query_len = query.length();

        if (query_len <= 2) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Branches compare view ids, so they rely on initViews having found every view; onCreate
        // binds the listeners only after that.
        if (v.getId() == nameButton.getId()) {
            nameButton.setVisibility(View.GONE);
            genreButton.setVisibility(View.GONE);
            searchEditText.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.VISIBLE);
            searchEditText.setHint("Enter Name ");
            searchTextView.setText("Enter Name");
            submitButton.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.VISIBLE);
            statusTextView.setVisibility(View.VISIBLE);
            submitButton.setText("Submit");
            searchType = "Name";

            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, scheduleList);
            // Suggestions appear after three typed characters, matching the minimum accepted query
            // length.
            searchEditText.setThreshold(3);
            searchEditText.setAdapter(adapter);
            searchEditText.setTextColor(Color.BLACK);
            searchEditText.setSelected(true);
            // toggleSoftInput flips the keyboard state, opening it when hidden so the user can
            // type at once.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        } else if (v.getId() == genreButton.getId()) {
            nameButton.setVisibility(View.GONE);
            genreButton.setVisibility(View.GONE);
            searchEditText.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.VISIBLE);
            searchEditText.setHint("Enter Channel ");
            searchTextView.setText("Enter Channel Name");
            submitButton.setVisibility(View.VISIBLE);
            verticalDivider.setVisibility(View.VISIBLE);
            statusTextView.setVisibility(View.VISIBLE);
            submitButton.setText("Submit");
            searchType = "Channel";

            // Channel names are queried from the database again each time Channel is chosen.
            channelList = database.getChannelNames();

            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, channelList);
            searchEditText.setThreshold(3);
            searchEditText.setAdapter(adapter);
            searchEditText.setTextColor(Color.BLACK);
            searchEditText.setSelected(true);
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        } else if (v.getId() == submitButton.getId()) {

            if (!isQueryValid()) {
                // A short query only updates the status line; no event is posted and the running
                // state does not change.
                statusTextView.setText(R.string.search_too_short);
                return;
            }

            statusTextView.setText("");
            // The untrimmed text is posted, so leading and trailing spaces reach the receiver.
            String searchText = getSearchText();

            statusTextView.setText(R.string.searching);
            searchRunning = true;
            // Submit stays unclickable until cancel re-enables it.
            submitButton.setClickable(false);
            EventBus.getInstance().post(new StringPairEvent(searchText, searchType));

        } else if (v.getId() == cancelButton.getId()) {

            // While a search is running, cancel posts the request once and ends the running state,
            // re-enabling submit; otherwise it closes the dialog.
            if (searchRunning) {
                EventBus.getInstance().post(new StringEvent(searchType));
                statusTextView.setText(R.string.cancelling_search);
                searchRunning = false;
                submitButton.setClickable(true);
                cancelRequested = true;

            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and the theme are both set before setContentView; requestWindowFeature
        // throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setTheme(R.style.NewDialog);
        this.setContentView(R.layout.activity_search);
        // A touch outside the dialog window finishes the activity, as cancel does when no search
        // is running.
        this.setFinishOnTouchOutside(true);


        initViews();
        bindClickListeners();
        // Registration comes after initViews and bindClickListeners, once the views and listeners
        // are in place.
        EventBus.getInstance().register(this, Boolean.TRUE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
