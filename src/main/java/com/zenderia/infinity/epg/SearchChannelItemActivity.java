/*
 * Keyword search screen for programme guide entries. The search button and the keyboard's search
 * action both call performSearch, which clears the current rows, sends the text through
 * SearchChannelsApi and hides the keyboard. The response callback turns each SearchProgram into a
 * SearchProgramme row, updates the count and installs a new SearchChannelAdapter. The keyword
 * field is shared with the callbacks, which drop any reply whose request text no longer matches
 * it.
 */
package com.zenderia.infinity.epg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.epg.domain.SearchProgramme;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelItemActivity extends AppCompatActivity {

    private TextView headingView;
    private EditText searchEdit;
    private ImageView searchButton;
    private RecyclerView resultsList;
    private TextView countView;
    private Context context;
    private String previousKeyword = "";
    private String pendingKeyword = "";
    private String lastSearch = "";
    private String keyword;
    private int offset = 0;
    private int page = 1;
    private LinearLayout loadingBox;

    /**
     * resultItems is the list handed to the adapter, and it is cleared in place before each
     * search.
     */
    private List channelResults = new ArrayList<>();
    private List programResults = new ArrayList<>();
    private List resultItems = new ArrayList<>();

    /**
     * A new adapter replaces the previous one on each call, built with the context set in
     * onCreate.
     */
    private void setupAdapter(List itemList) {
        SearchChannelAdapter adapter = new SearchChannelAdapter(itemList, context);
        resultsList.setAdapter(adapter);
    }

    void bindViews() {
        countView = findViewById(R.id.searchcount);
        headingView = findViewById(R.id.searchheading);
        resultsList = findViewById(R.id.searchlistview);
        searchButton = findViewById(R.id.searchitemBtn);
        searchEdit = findViewById(R.id.searchedittext);
        loadingBox = findViewById(R.id.loadProgressBarBox);

        // The safe manager keeps a failing layout pass from crashing the screen.
        LinearLayoutManager linearLayoutManager = new SafeLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        resultsList.setLayoutManager(linearLayoutManager);

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_sample);

        resultsList.addItemDecoration(new DividerDecoration(dividerDrawable));

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    performSearch();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only the IME search action starts a search and is consumed; any other action returns
        // false, so the system handles it.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        performSearch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super runs the default back behaviour, then finish closes the screen.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.search_channel_item);
        // Stored before bindViews, so setupAdapter has a context by the time any search completes.
        context = this;
        bindViews();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The screen uses its own heading, so any action bar from the theme is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
    }

    private void performSearch() {
        // Overwritten on every search; callbacks still in flight compare their own text against
        // this field.
        keyword = searchEdit.getText().toString();
        // The list is cleared and the adapter notified before the request, and a new adapter is
        // set on success.
        if (resultItems != null && resultItems.size() > 0) {
            resultItems.clear();
            if (resultsList.getAdapter() != null)
                resultsList.getAdapter().notifyDataSetChanged();
        }
        // Empty text shows the no-results message without sending a request; whitespace such as "
        // " is not empty and is sent as is.
        if (keyword == null || keyword.equalsIgnoreCase("")) {
            headingView.setText("No results found. Please try another search!");
            countView.setText("");
            loadingBox.setVisibility(View.GONE);
        } else if (!keyword.equalsIgnoreCase("")) {
            try {
                headingView.setText("Search result for  " + keyword);
                page = 1;
                loadingBox.setVisibility(View.VISIBLE);
                // Captured for each request: if "news" is searched and then "sports" before the
                // first reply, the "news" callback sees keyword "sports" and returns without
                // touching the views. Repeating the same text lets both replies through.
                final String requestKeyword = keyword;
                SearchChannelsApi.search(keyword,
                        new ResponseCallback() {
                            public void handleResponse(String response) {
                                if (!requestKeyword.equals(keyword)) return;
                                loadingBox.setVisibility(View.GONE);
                                try {
                                    // Malformed JSON throws inside this try and ends in the catch
                                    // below with "No result matching".
                                    SearchByKeywordApiResponse searchApiResponse = new Gson().fromJson(response, SearchByKeywordApiResponse.class);
                                    if (searchApiResponse != null && searchApiResponse.getData() != null
                                            && searchApiResponse.getData().getPrograms() != null &&
                                            searchApiResponse.getData().getPrograms().size() != 0) {
                                        resultItems.clear();
                                        for (SearchByKeywordApiResponse.SearchProgram programme : (List<SearchByKeywordApiResponse.SearchProgram>) searchApiResponse.getData().getPrograms()) {
                                            // Each SearchProgram becomes a SearchProgramme in that
                                            // constructor's argument order; the programme URL and
                                            // the channel name each fill two positions, and the
                                            // sixth is an empty string.
                                            resultItems.add(new SearchProgramme(programme.getTitle(), programme.getStart()
                                                    , programme.getStop(), programme.getChannelName(), programme.getSubgenre(), ""
                                                    , programme.getDescription(), programme.getProgrammeUrl(), programme.getProgrammeUrl()
                                                    , programme.getChannelId(), programme.getChannelNumber(), programme.getChannelName()
                                                    , programme.getProgrammeId()));
                                        }
                                        // Three rows give "Shows (3results)", with no space before
                                        // "results".
                                        countView.setText("Shows (" + resultItems.size() + "results)");
                                        // The same resultItems list object that was cleared in
                                        // place is passed to the new adapter.
                                        setupAdapter(resultItems);

                                    } else {
                                        // Older rows were cleared and the adapter notified
                                        // before the request.
                                        countView.setText("No result matching");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    countView.setText("No result matching");
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (!requestKeyword.equals(keyword)) return;
                                loadingBox.setVisibility(View.GONE);
                                headingView.setText("Search failed. Please try again!");
                                countView.setText("");
                            }

                            @Override
                            public void onRestResponse(Object response) {
                                // The REST payload is assumed to be the raw JSON string.
                                handleResponse((String) response);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view holds focus, getCurrentFocus() returns null; the resulting exception is
            // caught and printed, and the keyboard is left as it is.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * LinearLayoutManager whose onLayoutChildren prints any exception from the layout pass instead
     * of letting it propagate.
     */
    private static class SafeLinearLayoutManager extends LinearLayoutManager {
        public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
