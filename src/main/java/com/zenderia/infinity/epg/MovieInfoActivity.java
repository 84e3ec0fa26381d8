/*
 * Shows the detail page for one programme guide entry. onCreate marks the window secure, applies
 * the optional logo and toolbar, and reads the programme id and start time from the launching
 * intent. bindViews then looks up the views and sends the detail request through
 * GetProgramEventDetailApi. Its callback fills title, channel, synopsis, duration, timings,
 * language and cast, loads the landscape image once plain and once through BlurTransformation, and
 * stores start and end as epoch millis. The loading box's visibility is the shared state: it is
 * shown before the request, hidden by either callback, and checked before the back paths close the
 * screen.
 */
package com.zenderia.infinity.epg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.utils.AppPreferences;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class MovieInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView programNameView, castNameView, synopsisView, durationView, languageView, channelNameView, timingsView;
    private ImageView programImageView;
    private ScrollView scrollView;
    private LinearLayout linearLayout;
    private View divider;
    private LinearLayout loadingBox;
    private ImageView blurImageView;
    public ImageView actionBarLogo;

    private GetProgramDetailApiResponse programDetail;

    private long startMillis, endMillis;
    String data;
    long startTime;
    private String programId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_movie_info);
        Window window = getWindow();
        // Clearing translucent status and requesting system bar backgrounds lets the window paint
        // its own status bar colour instead of drawing under a translucent bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        AppPreferences prefs = AppPreferences.getInstanceFor(this);
        actionBarLogo = findViewById(R.id.actionBarLogo);
        // isLogoShow() returns a Boolean object, so the null test must come first, because
        // unboxing null would throw; when logo display is off, actionBarLogo keeps whatever the
        // layout gives it.
        if (prefs.isLogoShow() != null && prefs.isLogoShow()) {
            if (!prefs.getLogoUrl().isEmpty()) {
                // The remote logo shows the bundled drawable while it loads and again if loading
                // fails.
                Picasso.with(this).load(prefs.getLogoUrl())
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .error(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .into(actionBarLogo);
            } else {
                actionBarLogo.setImageResource(R.drawable.d2h_logo);
            }
        }


        setupToolbar();

        // startTime defaults to 0 when the extra is absent; programId and startTime are the two
        // inputs of the detail request.
        data = getIntent().getStringExtra("Data");
        startTime = getIntent().getLongExtra("start_time", 0);
        programId = getIntent().getStringExtra("program_id");

        bindViews();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // setSupportActionBar must run first so that getSupportActionBar() returns non-null in the
        // calls below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
        // The text title is hidden and a custom view is enabled, so the toolbar shows the layout's
        // logo view instead of a title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    private void bindViews() {

        linearLayout = findViewById(R.id.linear_layout);
        divider = findViewById(R.id.divider);
        scrollView = findViewById(R.id.mScrollView);
        programNameView = findViewById(R.id.progName);
        castNameView = findViewById(R.id.tv_castname);
        synopsisView = findViewById(R.id.tv_synopsisval);
        durationView = findViewById(R.id.durationtime);
        languageView = findViewById(R.id.language);
        channelNameView = findViewById(R.id.channelName);
        programImageView = findViewById(R.id.progmImage);
        timingsView = findViewById(R.id.tv_timings);
        loadingBox = findViewById(R.id.loadProgressBarBox);
        blurImageView = findViewById(R.id.relativeLayout_Blur);




        try {
            // Shown before the request; both callbacks hide it, and the back handlers treat a
            // visible box as a request still in flight.
            loadingBox.setVisibility(View.VISIBLE);
            GetProgramEventDetailApi.fetchProgramDetail(programId, startTime,
                    new ResponseCallback() {
                        public void handleResponse(String response) {
                            loadingBox.setVisibility(View.GONE);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                if (jsonArray.length() != 0 || jsonArray.optJSONObject(0) != null) {
                                    // Only the first array element is mapped to
                                    // GetProgramDetailApiResponse; any further elements are
                                    // ignored.
                                    programDetail = new Gson().fromJson(jsonArray.optJSONObject(0).toString(), GetProgramDetailApiResponse.class);
                                    // Each link of the image path is checked, so a response
                                    // lacking images, the landscape set or the 880x660 URL leaves
                                    // both image views untouched.
                                    if (programDetail.getImages() != null && programDetail.getImages().getLandscape() != null &&
                                            programDetail.getImages().getLandscape().get_880x660() != null && !programDetail.getImages().getLandscape().get_880x660().isEmpty()) {
                                        Picasso.with(MovieInfoActivity.this).load(programDetail.getImages().getLandscape().get_880x660()).into(programImageView);

                                        // The same URL is loaded a second time through a new
                                        // BlurTransformation, because each instance destroys its
                                        // RenderScript after one transform.
                                        Picasso.with(MovieInfoActivity.this).load(programDetail.getImages().getLandscape().get_880x660()).transform(new BlurTransformation(MovieInfoActivity.this)).into(blurImageView);
                                    }

                                    programNameView.setText(programDetail.getTitle());
                                    channelNameView.setText(String.format("Channel: %s", programDetail.getChannelName()));
                                    synopsisView.setText(String.format("Synopsis: %s", programDetail.getDescription()));

                                    // The duration is inserted as given with "min" appended, so 90
                                    // gives "Duration: 90min".
                                    durationView.setText(String.format("Duration: %smin", programDetail.getDuration()));


                                    // This local startTime shadows the field of the same name that
                                    // holds the intent value; the field is not changed here.
                                    String startTime = "";
                                    String endTime = "";
                                    try {
                                        // The server times carry no zone, so parsing and
                                        // formatting both use the device's default time zone; a
                                        // start of 14:30:00 renders as "02:30 PM".
                                        DateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                        DateFormat formatter = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
                                        Date startDate = startFormat.parse(programDetail.getStart());
                                        Date endDate = startFormat.parse(programDetail.getStop());

                                        startTime = formatter.format(new Date(startDate.getTime()));
                                        endTime = formatter.format(new Date(endDate.getTime()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The literal and the format string are joined first, which
                                    // puts two spaces after the colon.
                                    timingsView.setText(String.format("Timings: " + " %s - %s", startTime, endTime));

                                    languageView.setText(String.format("Language: %s", programDetail.getDubbedLanguageName()));

                                    // getCredits() is null-checked, so a response without
                                    // credits hides the cast field.
                                    if (programDetail.getCredits() != null && programDetail.getCredits().getActors() != null && programDetail.getCredits().getActors().size() != 0) {
                                        castNameView.setVisibility(View.VISIBLE);
                                        StringBuilder actorsNames = new StringBuilder();
                                        for (String actor : (List<String>) programDetail.getCredits().getActors()) {
                                            actorsNames.append(actor).append(",");
                                        }
                                        // The list is non-empty here, so there is always a
                                        // trailing comma to remove: ["A","B"] builds "A,B," and
                                        // becomes "A,B".
                                        actorsNames.deleteCharAt(actorsNames.length() - 1);
                                        castNameView.setText(String.format("Cast: %s", actorsNames.toString()));
                                    } else {
                                        castNameView.setVisibility(View.GONE);
                                    }


                                    // Start and stop are parsed a second time, now into epoch
                                    // milliseconds kept in the startMillis and endMillis fields.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                    try {
                                        if (programDetail.getStart() != null && !programDetail.getStart().isEmpty()) {
                                            Date dateObj = dateFormat.parse(programDetail.getStart());
                                            startMillis = dateObj.getTime();
                                        } else {
                                            endMillis = new Date().getTime();
                                        }
                                        if (programDetail.getStop() != null && !programDetail.getStop().isEmpty()) {
                                            Date dateObj = dateFormat.parse(programDetail.getStop());
                                            endMillis = dateObj.getTime();
                                        } else {
                                            // 60*60*24*1000 is 86,400,000 ms, so a missing stop
                                            // puts endMillis one day after now; the product still
                                            // fits in an int.
                                            Date dateObj = new Date((new Date()).getTime() + 60 * 60 * 24 * 1000);
                                            endMillis = dateObj.getTime();
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loadingBox.setVisibility(View.GONE);
                        }

                        @Override
                        public void onRestResponse(Object response) {
                            handleResponse((String) response);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picasso transformation that replaces a loaded bitmap with a blurred copy, using
     * RenderScript's intrinsic blur.
     */
    public class BlurTransformation implements Transformation {

        RenderScript rs;

        public BlurTransformation(Context context) {
            super();
            // A RenderScript context is created for each transformation instance and is
            // destroyed once the transform completes.
            rs = RenderScript.create(context.getApplicationContext());
        }

        @Override
        public Bitmap transform(Bitmap bitmap) {
            // Create another bitmap that will hold the results of the filter.
            Bitmap blurredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(
                    rs,
                    blurredBitmap,
                    Allocation.MipmapControl.MIPMAP_FULL,
                    Allocation.USAGE_SHARED
            );
            // The output allocation takes the input's type, so its size and element match and its
            // result can be copied back into blurredBitmap.
            Allocation output = Allocation.createTyped(rs, input.getType());

            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The U8_4 element expects four bytes per pixel, which matches the ARGB_8888 copy made
            // above; the radius set below must be above 0 and no more than 25.
            script.setInput(input);

            // Set the blur radius
            script.setRadius(10);

            // Start the ScriptIntrinisicBlur
            script.forEach(output);

            // Copy the output to the blurred bitmap
            output.copyTo(blurredBitmap);
            // The allocations, the script and the context are all released here; after
            // rs.destroy() this instance cannot run another transform.
            input.destroy();
            output.destroy();
            script.destroy();
            rs.destroy();

            // Picasso requires a transformation that returns a new bitmap to recycle the source
            // bitmap it was given.
            bitmap.recycle();

            return blurredBitmap;
        }

        @Override
        public String key() {
            return "blur";
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (loadingBox.getVisibility() != View.VISIBLE)
            finish();
    }

    @Override
    public void onClick(View v) {
        // The back button is ignored while the loading box is visible.
        if (v.getId() == R.id.bnt_back) {
            if (loadingBox.getVisibility() != View.VISIBLE)
                finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow is routed through onBackPressed; returning true marks every menu
        // selection as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
