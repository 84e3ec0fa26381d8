/*
 * Screen that lets the user pick one channel genre and any number of languages, then reloads the
 * channel guide with the matching channels. On creation it requests the genre list, and it
 * requests the language list only after the genre response is handled, so the two lists are parsed
 * and drawn in that order. Selection flags from the previous lists are copied over where names
 * match at the same position. genreList and languageList are static, so their flags carry into the
 * next opening. Apply, and close after Reset, post to the channel API; a non-empty result replaces
 * the channels in HDChannelGuideFragment's epgView and finishes the activity.
 */
package com.zenderia.infinity.epg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.epg.domain.ChannelGenres;
import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.GetChannelGenresApiResponse;
import com.zenderia.infinity.epg.domain.Languages;
import com.zenderia.infinity.epg.domain.LanguagesData;
import com.zenderia.infinity.epg.domain.PredicateLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterChannelCategoryAndLanguages extends AppCompatActivity {
    private PredicateLayout categoriesLayout, languageLayout;
    private Button resetButton, applyButton;
    private ImageView closeButton;
    /**
     * Static, so the genre objects and their selected flags outlive this activity; populateGenres
     * replaces the list and resetFilters redraws from it.
     */
    public static List genreList = new ArrayList();
    public static List languageList = new ArrayList();
    public LinearLayout progressBox, contentLayout;
    /**
     * Position in genreList of the genre shown as selected. A genre click repaints the child at
     * this index back to the plain style. Starts at 0.
     */
    int selectedGenreIndex = 0;
    /**
     * Comma-terminated strings that the apply button builds from the name lists below;
     * resetFilters empties them.
     */
    private String selectedGenres = "", selectedLanguages = "";
    /**
     * Names of the chosen genres and languages. Apply sends these lists, not the flags in the
     * static lists; after any genre click the genre list holds exactly one name.
     */
    private List selectedGenreNames = new ArrayList(), selectedLanguageNames = new ArrayList();
    /**
     * Set by the reset button and cleared by any genre or language click. The close button
     * requests the unfiltered channel list only while this is true.
     */
    private boolean resetRequested = false;

    /**
     * Stores genres as the static genreList and adds one tappable chip per entry to
     * categoriesLayout, tagging each chip with its list index so the click handler can find the
     * entry again. Entries already flagged selected are drawn highlighted and their names are
     * added to selectedGenreNames. resetFilters clears the name lists and the layout before
     * calling this again.
     */
    private void populateGenres(List genres) {
        LayoutInflater inflater = getLayoutInflater();
        genreList = genres;
        for (int i = 0; i < genreList.size(); i++) {

            // Inflated with attachToRoot false; only the inner layout_category view is added to
            // categoriesLayout.
            View parent = inflater.inflate(R.layout.genre_item_layout, categoriesLayout, false);
            RelativeLayout layoutCategory = (RelativeLayout) parent.findViewById(R.id.layout_category);
            TextView categoryName = (TextView) parent.findViewById(R.id.txtCategories);
            categoryName.setText(((ChannelGenres) genreList.get(i)).getGenre());
            // The click handler reads this tag back as an int index, so the chip order must match
            // genreList order.
            layoutCategory.setTag(i);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(20, 20);
            lp.setMargins(0, 0, 0, 0);

            //To keep check if view already exist
            if (layoutCategory.getParent() != null) {
                ((ViewGroup) layoutCategory.getParent()).removeView(layoutCategory);
            }
            // addView throws IllegalStateException for a view that still has a parent, which is
            // why the chip is detached from its inflated wrapper just above.
            categoriesLayout.addView(layoutCategory, lp);

            //To keep track of the already selected genre
            if (((ChannelGenres) genreList.get(i)).getSelected()) {
                parent.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_sel_shape));
                categoryName.setTextColor(Color.parseColor("#ffffff"));
                ((ChannelGenres) genreList.get(i)).setSelected(true);
                selectedGenreNames.add(((ChannelGenres) genreList.get(i)).getGenre());
                // Lets the first click un-highlight this chip; if several entries are flagged, the
                // last one wins.
                selectedGenreIndex = i;
            }

            // Keeps a single selection. The handler clears every flag and the name list, repaints
            // the chip at selectedGenreIndex in the plain style, then highlights the tapped chip
            // and records it. Example: with Favourites at index 0 selected, tapping index 3
            // repaints child 0 as black text on the plain shape and sets selectedGenreIndex to 3.
            layoutCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //User clicked on genre
                    resetRequested = false;
                    int index = (int) view.getTag();

                    //To make sure only one genre can be selected at once
                    selectedGenreNames.clear();
                    for (int i = 0; i < genreList.size(); i++) {
                        ((ChannelGenres) genreList.get(i)).setSelected(false);
                    }

                    //To ensure resetting the background of the previous selected Genre
                    View layout_category = (RelativeLayout) categoriesLayout.getChildAt(selectedGenreIndex).findViewById(R.id.layout_category);
                    TextView previouskeyword = (TextView) categoriesLayout.getChildAt(selectedGenreIndex).findViewById(R.id.txtCategories);
                    layout_category.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_shape));
                    previouskeyword.setTextColor(Color.parseColor("#000000"));

                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_sel_shape));
                    TextView txtCategories = (TextView) view.findViewById(R.id.txtCategories);
                    txtCategories.setTextColor(Color.parseColor("#ffffff"));
                    ((ChannelGenres) genreList.get(index)).setSelected(true);
                    selectedGenreNames.add((((ChannelGenres) genreList.get(index)).getGenre()));
                    selectedGenreIndex = index;

                }
            });
        }

    }

    /**
     * Stores languages as the static languageList and builds one toggle chip per entry in
     * languageLayout. Entries already flagged selected are highlighted and their names are added
     * to selectedLanguageNames. Unlike a genre click, a language click changes only its own chip,
     * so any number of languages can be selected. When the loop ends, the method hides the
     * progress box and shows the content, which is the step that reveals the screen after both
     * lists load.
     */
    private void populateLanguages(List languages) {

        LayoutInflater inflater = getLayoutInflater();
        languageList = languages;
        for (int i = 0; i < languages.size(); i++) {
            //Drop a genre entry that equals this language entry
            int genreIndex = genreList.indexOf(languages.get(i));
            if (genreIndex >= 0) {
                genreList.remove(genreList.indexOf(languages.get(i)));
            }
            View parent = inflater.inflate(R.layout.language_item_layout, languageLayout, false);
            RelativeLayout layoutLanguage = (RelativeLayout) parent.findViewById(R.id.layout_language);
            TextView languageName = (TextView) parent.findViewById(R.id.txtLanguage);
            languageName.setText(((LanguagesData) languageList.get(i)).getLanguageName());
            // The click handler reads this tag back as the index into languageList.
            layoutLanguage.setTag(i);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(20, 20);
            lp.setMargins(0, 0, 0, 0);

            //To keep check if view already exist
            if (layoutLanguage.getParent() != null) {
                ((ViewGroup) layoutLanguage.getParent()).removeView(layoutLanguage);
            }
            languageLayout.addView(layoutLanguage, lp);

            if (((LanguagesData) languageList.get(i)).getSelected()) {
                parent.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_sel_shape));
                languageName.setTextColor(Color.parseColor("#ffffff"));
                ((LanguagesData) languageList.get(i)).setSelected(true);
                selectedLanguageNames.add(((LanguagesData) languageList.get(i)).getLanguageName());
            }
            layoutLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //User clicked on Language
                    resetRequested = false;
                    int index = (int) view.getTag();
                    // When the language is already selected, the handler restores the plain style,
                    // clears the flag and removes the name from selectedLanguageNames. Otherwise
                    // it highlights the chip, sets the flag and appends the name. Apply rebuilds
                    // selectedLanguages from the name list, so the removeToken call only affects
                    // the old string.
                    if (((LanguagesData) languageList.get(index)).getSelected()) {
                        selectedLanguages = removeToken(selectedLanguages, ((LanguagesData) languageList.get(index)).getLanguageName());
                        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_shape));
                        TextView txtLanguage = (TextView) view.findViewById(R.id.txtLanguage);
                        txtLanguage.setTextColor(Color.parseColor("#000000"));
                        ((LanguagesData) languageList.get(index)).setSelected(false);
                        if (selectedLanguageNames.size() > 0) {
                            selectedLanguageNames.remove(selectedLanguageNames.indexOf((((LanguagesData) languageList.get(index)).getLanguageName())));
                        }
                    } else {
                        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.category_language_sel_shape));
                        TextView txtLanguage = (TextView) view.findViewById(R.id.txtLanguage);
                        txtLanguage.setTextColor(Color.parseColor("#ffffff"));
                        ((LanguagesData) languageList.get(index)).setSelected(true);
                        selectedLanguageNames.add((((LanguagesData) languageList.get(index)).getLanguageName()));
                    }
                }
            });
        }
        // Runs after the loop even when the list is empty, so the screen becomes visible once the
        // language step is reached.
        progressBox.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the channel API's JSON array into ChannelSummary objects. It reads logofileurl, name,
     * channelid and lcn from each element and passes "0" as the fifth argument. A non-empty result
     * replaces the guide's channels and finishes this activity. An empty array only shows a toast
     * and keeps the screen open. A parse exception resets all filters and shows the same toast.
     */
    private void parseChannelResponse(String channelJson) {
        try {
            JSONArray channelarray = new JSONArray(channelJson);
            List channelList = new ArrayList<>();
            for (int a = 0; a < channelarray.length(); a++) {

                // optJSONObject returns null for an element that is not an object; the
                // NullPointerException that follows lands in the catch below.
                String logofileurl = channelarray.optJSONObject(a).optString("logofileurl");
                String channelname = channelarray.optJSONObject(a).optString("name");
                String channelid = channelarray.optJSONObject(a).optString("channelid");
                String lcn = channelarray.optJSONObject(a).optString("lcn");
                channelList.add(new ChannelSummary(logofileurl, channelname, channelid, lcn, "0"));
            }

            if (channelList.size() > 0) {
                // Clears the cache and resets the view before the new list is installed. The
                // visible window is then set to positions 0 through 19, that is the first 20
                // channels, before the view refreshes.
                HDChannelGuideFragment.epgView.channelCache.clear();
                HDChannelGuideFragment.epgView.resetView();
                HDChannelGuideFragment.epgView.setEPGChannels(channelList);
                HDChannelGuideFragment.epgView.setFirstPosition(0);
                HDChannelGuideFragment.epgView.setLastPosition(19);
                HDChannelGuideFragment.epgView.refreshView();
                progressBox.setVisibility(View.GONE);
                finish();
            } else {
                Toast.makeText(FilterChannelCategoryAndLanguages.this, "No Data Found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetFilters();
            Toast.makeText(FilterChannelCategoryAndLanguages.this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the content is attached, which blocks screenshots and display
        // on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.filter_channel_category_and_languages);
        // bindViews also starts the genre request, so loading begins as soon as the layout is set.
        bindViews();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
        // paint the status bar itself.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Looks up the views, hides the content behind the progress box and starts the genre request.
     * The close, apply and reset handlers are attached right away, before either network response
     * arrives.
     */
    void bindViews() {
        categoriesLayout = (PredicateLayout) findViewById(R.id.categories_layout);
        languageLayout = (PredicateLayout) findViewById(R.id.language_layout);
        resetButton = (Button) findViewById(R.id.btnReset);
        applyButton = (Button) findViewById(R.id.btnApply);
        closeButton = (ImageView) findViewById(R.id.button_close);
        progressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
        contentLayout = (LinearLayout) findViewById(R.id.linear_layout);
        // The content stays hidden until populateLanguages runs or the genre error handler shows
        // it.
        contentLayout.setVisibility(View.GONE);
        try {
            progressBox.setVisibility(View.VISIBLE);
            GetGenreListApi.fetchGenres(new ResponseCallback() {
                @Override
                public void onRestResponse(Object response) {
                    try {
                        // The API returns a bare JSON array, which is wrapped under
                        // "channelgenres" so Gson can map it onto GetChannelGenresApiResponse; for
                        // example [{...}] becomes {"channelgenres":[{...}]}.
                        String result = (String) response;
                        JSONArray jsonArray = new JSONArray(result);
                        JSONObject genreObj = new JSONObject();
                        genreObj.put("channelgenres", jsonArray);
                        GetChannelGenresApiResponse channelGenres = new Gson().fromJson(genreObj.toString(), GetChannelGenresApiResponse.class);

                        if (channelGenres != null && channelGenres.getChannelGenres() != null) {
                            // A Favourites entry is put at index 0 before the merge, so positions
                            // in the new list line up with a stored genreList that also began with
                            // Favourites.
                            ChannelGenres genre = new ChannelGenres();
                            genre.setGenre("Favourites");
                            channelGenres.getChannelGenres().add(0, genre);

                            if (genreList != null && genreList.size() > 0) {
                                // Copies old selection flags by position, only where names match
                                // at that index, over the positions both lists share.
                                for (int i = 0; i < genreList.size() && i < channelGenres.getChannelGenres().size(); i++) {
                                    // Example: old [Favourites, News(selected)] and new
                                    // [Favourites, News, Sports] give News selected in the new
                                    // list. If entries change position, the flag at that index is
                                    // not carried over.
                                    if (((ChannelGenres) genreList.get(i)).getGenre().equals(((ChannelGenres) channelGenres.getChannelGenres().get(i)).getGenre())) {
                                        if (((ChannelGenres) genreList.get(i)).getSelected()) {
                                            ((ChannelGenres) channelGenres.getChannelGenres().get(i)).setSelected(true);
                                        } else {
                                            ((ChannelGenres) channelGenres.getChannelGenres().get(i)).setSelected(false);
                                        }
                                    }
                                }
                            }
                            // A parse exception before this point jumps to the outer catch, so no
                            // language request is made.
                            populateGenres(channelGenres.getChannelGenres());
                        }

                        // Nested so that languages are requested only after the genres have been
                        // handled.
                        GetLanguagesListApi.fetchLanguages(new ResponseCallback() {
                            @Override
                            public void onRestResponse(Object response) {
                                try {
                                    String result = (String) response;
                                    // Same wrapping as for genres, under the "languages" key for
                                    // the Languages model.
                                    JSONArray jsonArray = new JSONArray(result);
                                    JSONObject langObj = new JSONObject();
                                    langObj.put("languages", jsonArray);
                                    Languages languages = new Gson().fromJson(langObj.toString(), Languages.class);

                                    if (languages != null && languages.getLanguages() != null) {
                                        // Same position-and-name merge as for genres, with no
                                        // extra entry inserted first.
                                        if (languageList != null && languageList.size() > 0) {
                                            for (int i = 0; i < languageList.size() && i < languages.getLanguages().size(); i++) {
                                                if (((LanguagesData) languageList.get(i)).getLanguageName().equals(((LanguagesData) languages.getLanguages().get(i)).getLanguageName())) {
                                                    if (((LanguagesData) languageList.get(i)).getSelected()) {
                                                        ((LanguagesData) languages.getLanguages().get(i)).setSelected(true);
                                                    } else {
                                                        ((LanguagesData) languages.getLanguages().get(i)).setSelected(false);
                                                    }
                                                }
                                            }
                                        }
                                        populateLanguages(languages.getLanguages());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // When the genre request fails, the empty content area and a toast are shown, and
                // no language request follows.
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressBox.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(FilterChannelCategoryAndLanguages.this, "Unable to load filters", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Close always resets the filters. If Reset was the last action, with no chip click since,
        // it also requests the unfiltered channel list. finish() below runs without waiting for
        // that response.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //To reset the state of application when user clicks on close button
                resetFilters();
                if (resetRequested) {
                    try {
                        resetRequested = false;
                        // Empty strings for both genre and language request the channel list with
                        // no filter.
                        GetChannelListByGenreAndLangApi.fetchChannelList("", "", new ResponseCallback() {
                            @Override
                            public void onRestResponse(Object response) {
                                String result = (String) response;
                                parseChannelResponse(result);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    resetRequested = false;
                }
                finish();
            }
        });

        // Rebuilds the comma-terminated strings from the name lists and posts them;
        // fetchChannelList strips the final comma. Example: names [Movies] and [English, French]
        // give "Movies," and "English,French,".
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    selectedGenres = "";
                    selectedLanguages = "";

                    if (selectedGenreNames != null && selectedGenreNames.size() > 0) {
                        for (int i = 0; i < selectedGenreNames.size(); i++) {
                            selectedGenres = selectedGenres + ((String) selectedGenreNames.get(i)) + ",";
                        }
                    }

                    if (selectedLanguageNames != null && selectedLanguageNames.size() > 0) {
                        for (int i = 0; i < selectedLanguageNames.size(); i++) {
                            selectedLanguages = selectedLanguages + ((String) selectedLanguageNames.get(i)) + ",";
                        }
                    }

                    try {
                        // parseChannelResponse hides the progress box on a non-empty result, and
                        // the error handler hides it on failure; after an error the activity stays
                        // open.
                        progressBox.setVisibility(View.VISIBLE);
                        GetChannelListByGenreAndLangApi.fetchChannelList(selectedGenres, selectedLanguages, new ResponseCallback() {
                            @Override
                            public void onRestResponse(Object response) {
                                String result = (String) response;
                                parseChannelResponse(result);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                progressBox.setVisibility(View.GONE);
                                Toast.makeText(FilterChannelCategoryAndLanguages.this, "Unable to load channels", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Clears the selections and redraws at once, and sets resetRequested so that closing the
        // screen reloads the unfiltered channels. Apply after Reset sends empty filters.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetFilters();
                resetRequested = true;
            }
        });
    }

    private void resetFilters() {
        //Reset all selected filters to their default state and redraw them.
        selectedGenres = "";
        selectedLanguages = "";
        if (selectedGenreNames != null && selectedGenreNames.size() > 0) {
            selectedGenreNames.clear();
        }

        if (selectedLanguageNames != null && selectedLanguageNames.size() > 0) {
            selectedLanguageNames.clear();
        }

        for (int i = 0; i < languageList.size(); i++) {
            ((LanguagesData) languageList.get(i)).setSelected(false);
        }

        for (int i = 0; i < genreList.size(); i++) {
            ((ChannelGenres) genreList.get(i)).setSelected(false);
        }

        // Views are removed first because the populate methods only append chips. With every flag
        // cleared, no chip comes back highlighted and the name lists stay empty. populateLanguages
        // also hides the progress box and shows the content.
        categoriesLayout.removeAllViews();
        languageLayout.removeAllViews();
        populateGenres(genreList);
        populateLanguages(languageList);
    }

    /**
     * Returns src with every literal occurrence of match replaced by nothing; commas around it are
     * kept.
     */
    public String removeToken(String src, String match) {
        return src.replace(match, "");
    }

    /**
     * super.onBackPressed finishes the activity, and then the filters are cleared and redrawn, so
     * the static lists carry no selection into the next opening; no channel request is made here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetFilters();
    }

}
