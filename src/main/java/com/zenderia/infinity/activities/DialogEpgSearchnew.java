/*
 * A two-step search dialog that first offers only the Name and genre buttons, plus Cancel.
 * Choosing one hides both buttons, shows the input field, the Submit button and the status line,
 * and sets searchType to "Name" or "Channel". Submit checks the text and posts a StringPairEvent
 * of term and type. Cancel closes the dialog, or, during a search, posts a StringEvent and waits.
 * An IntEvent or BooleanEvent arriving through the bus registration closes the dialog.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.event.BooleanEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.lib.event.IntEvent;
import com.zenderia.infinity.lib.event.StringEvent;
import com.zenderia.infinity.lib.event.StringPairEvent;

public class DialogEpgSearchnew extends Activity implements View.OnClickListener {

    private final String sourceFile = "DialogEpgSearchnew.java";

    private EditText searchEditText;
    private TextView statusText;

    private Button nameButton;
    private Button genreButton;

    private TextView submitButton;
    private TextView cancelButton;
    private View divider;
    private TextView searchTextView;

    private boolean searching = false;
    private boolean cancelling = false;

    /**
     * Stays null until a choice button is tapped; Submit is hidden until then, so any posted
     * search carries "Name" or "Channel".
     */
    private String searchType;

    private void setClickListeners() {
        nameButton.setOnClickListener(this);
        genreButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Returns the untrimmed text, or null only if reading the field throws.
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
     * Submit, the divider and the status line start hidden, so only the choice buttons and Cancel
     * act at first.
     */
    private void findViews() {
        nameButton = (Button) findViewById(R.id.name_button);
        genreButton = (Button) findViewById(R.id.genre_button);

        submitButton = (TextView) findViewById(R.id.submit_button);
        TextView headTextView = (TextView) findViewById(R.id.head_textView);
        searchTextView = (TextView) findViewById(R.id.search_textView);
        cancelButton = (TextView) findViewById(R.id.cancel_btn);
        searchEditText = (EditText) findViewById(R.id.search_editText);
        statusText = (TextView) findViewById(R.id.status_textview);
        divider = findViewById(R.id.view_ver);
        headTextView.setText("Search Options");

        submitButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        searchEditText.setSelected(true);
    }

    /**
     * Same rule as the single-screen dialog: more than two characters before and after trimming.
     * For example, " ab " fails and "abc" passes.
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
        // Both choice buttons hide themselves so the dialog moves to the input step; there is no
        // way back to the choice.
        if (v.getId() == nameButton.getId()) {
            nameButton.setVisibility(View.GONE);
            genreButton.setVisibility(View.GONE);

            searchEditText.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.VISIBLE);
            searchEditText.setHint("Enter Name ");
            searchTextView.setText("Enter Name");
            submitButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            submitButton.setText("Submit");

            searchType = "Name";

            searchEditText.setSelected(true);

            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT, 0);
        } else if (v.getId() == genreButton.getId()) {
            // genreButton sets up a channel search: the hint reads "Enter Channel " and the type
            // is "Channel".
            nameButton.setVisibility(View.GONE);
            genreButton.setVisibility(View.GONE);

            searchEditText.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            searchTextView.setVisibility(View.VISIBLE);
            searchEditText.setHint("Enter Channel ");
            searchTextView.setText("Enter Channel Name");
            submitButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            submitButton.setText("Submit");

            searchType = "Channel";

            searchEditText.setSelected(true);

            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT, 0);

        } else if (v.getId() == submitButton.getId()) {
            // The status line is already visible after a choice, so only its text changes here.
            if (!isSearchTextValid()) {
                statusText.setText(R.string.search_too_short);
                return;
            }

            statusText.setText("");
            String searchTerm = getSearchText();

            statusText.setText(R.string.searching);
            searching = true;
            // Disabled so that only one search is posted; the reply closes the dialog.
            submitButton.setClickable(false);

            EventBus.getInstance().post(new StringPairEvent(searchTerm, searchType));

        } else if (v.getId() == cancelButton.getId()) {
            // During a search, Cancel posts the type, disables itself and waits for the
            // BooleanEvent.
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
        setTheme(R.style.NewDialog);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.NewDialog);

        setContentView(R.layout.activity_search);
        // Touching outside the dialog closes it without posting a cancel event.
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
