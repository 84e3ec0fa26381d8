/*
 * Shows a TV guide grid. On the left is a column of channel logos, and beside it are rows of
 * program boxes placed by start time and sized by duration across 24 hour columns, with ad banners
 * inserted between rows and a time header that scrolls with the grid. Schedules come either from
 * the local EPG database, when the genre's channels are already stored, or from one network POST
 * per channel, whose response is parsed into EPGData rows and inserted before that channel is read
 * back and drawn. AsyncTasks split the work: their background halves query the database or
 * network, and their UI-thread halves add views. These tasks share the row counters
 * scheduledRowNum, tempRows and adnum, which each full load resets first. GenreLoadTask starts the
 * first load after onCreate, and genre, favorite, day and search choices start later ones.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.ObservableHorizontalScrollView;
import com.zenderia.infinity.OnScrollChangedListener;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.GenreListAdapter;
import app.adapters.ChannelSearchAdapter;
import com.zenderia.infinity.fragments.ScheduleDayFragment;
import com.zenderia.infinity.fragments.ShareFragment;
import com.zenderia.infinity.lib.Constants;
import com.zenderia.infinity.lib.LayoutMetrics;
import com.zenderia.infinity.lib.NumberUtils;
import com.zenderia.infinity.lib.event.BooleanEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.lib.event.IntEvent;
import com.zenderia.infinity.lib.event.StringEvent;
import com.zenderia.infinity.lib.event.StringPairEvent;
import com.zenderia.infinity.models.SearchResults;
import com.zenderia.infinity.task.SearchCallback;
import com.zenderia.infinity.task.SearchTask;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.MeasureUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.views.TabTVGuideLogoImage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

/**
 * Acts as its own click, genre-list item, scroll and day-picker listener and as the SearchCallback
 * of SearchTask, so all those callbacks arrive here on the UI thread and read or change the same
 * fields.
 */
public class TvGuideTabActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, OnScrollChangedListener, ScheduleDayFragment.DayPickerListener, SearchCallback {

    private final String TAG = "TvGuideTabActivity.java";

    private String userToken;
    private String customerId;

    /**
     * Name of the current genre filter, or favFilterName for favorites; it is null until
     * GenreLoadTask or a click sets it, and several callers call equalsIgnoreCase on it directly.
     */
    private String   selectedGenre;
    public  EPGData  currentEpg;
    /**
     * Channel rows of the current load, replaced by ChannelSearchTask and by each
     * RemoteScheduleTask progress update, which indexes it with the first progress value.
     */
    private ArrayList epgChannelsList;
    /**
     * Pixel width of all 24 hour columns, written by buildTimeHeader as 24 times the 60 dp column;
     * createGridView and addAdBanner scale by it, so a header must be built before any row is
     * drawn.
     */
    private int      toDate;
    private int      shareCount;
    /**
     * Ad rows taken lazily from the Application: slot 0 is the image URL and slot 1 the section a
     * tap opens; an empty array turns banners off.
     */
    private String[][] adItems;
    private RelativeLayout  epgGrid;
    private RelativeLayout  channelLogoLayout;
    private String[]        dayOptions;
    private ImageView       calendarImage;
    private AsyncTask       remoteScheduleTask;
    private SearchTask      searchTask;
    private AsyncTask       pendingTask;
    private Button homeButton, tvGuideButton, cinemaButton, rechargeButton, helpButton,
            packageButton, addonsButton, logoutButton;
    private LocalDataStore contextHelper;
    private TableRow       filterRow, favoriteRow, searchRow;
    private TextView       filterText, nowTimeText, dateText, hourText;
    private LinearLayout   headerProgress;
    private ListView       genreList;
    private GenreListAdapter genreAdapter;
    private EpgDatabaseHelper dbHelper;
    private String          scheduleRequest;
    private JSONObject      scheduleResponse;
    /**
     * Pseudo-genre label that sends loading to the favorites branch and changes the long-press
     * option and the genre passed when sharing.
     */
    private final String favFilterName = "Favorite";
    /**
     * Endpoint that receives the per-channel schedule POST built in RemoteScheduleTask.
     */
    private String       channelUrl    = "https://epg.example/api/v2/epg/getChannelSchedule/";
    /**
     * Channel info rows gathered by the favorites branch of RemoteScheduleTask on its background
     * thread and used as epgChannelsList in that branch's progress updates.
     */
    private ArrayList    favoriteRows  = new ArrayList();
    /**
     * Time header and program grid scroll views; onScrollChanged copies each one's horizontal
     * position to the other.
     */
    private ObservableHorizontalScrollView timeScroll = null;
    private ObservableHorizontalScrollView epgScroll  = null;
    /**
     * When true, finishing a load scrolls both views to the current hour; tapping the hour label
     * sets it false, and only the now label sets it true again.
     */
    private boolean scheduleScrolls   = true;
    /**
     * Lets the completion of all ad image loads scroll to the current hour once; the ad callback
     * clears it, and each finished load that scrolls re-arms it.
     */
    private boolean adscrolls         = true;
    /**
     * Day offset sent as scheduleDays: "0" today, "1" tomorrow, "2" for any other picked label;
     * isCurrentProgram colours boxes only for "0".
     */
    private String  dateNum           = "0";
    /**
     * Set when dateNum changes; the next RemoteScheduleTask clears the CHANNEL table before
     * fetching and then resets it, so programs stored for another day are not mixed in.
     */
    private boolean dateChanged       = false;
    /**
     * Number of banners placed in the last load, copied from adnum when rows finish; loadedAdCount
     * counts delivered bitmaps and restarts at zero each time it reaches adCount.
     */
    private int     adCount           = 0;
    private int     loadedAdCount     = 0;
    /**
     * The ad offset at the left of every program box and, through height, the height of each
     * channel row both equal the layout's item width.
     */
    private int     adWidth           = LayoutMetrics.getInstance().itemWidth;
    private int     height            = adWidth;
    /**
     * Set by onDaySelected so the next scroll callback leaves the hour label it just wrote
     * unchanged; every callback clears it.
     */
    private boolean onScrollFlag      = false;
    /**
     * Count of channels drawn with at least one program; it is the row index for every top margin,
     * and channels without programs do not advance it.
     */
    private int     scheduledRowNum   = 0;
    private int     adnum             = 0;
    /**
     * Drawn-row counter tested modulo insertEvery for banner placement; both row builders
     * increment it together with scheduledRowNum, while adnum counts banners placed in this load.
     */
    private int     tempRows          = 0;
    /**
     * A banner goes before a row once at least three rows are drawn and the drawn count is a
     * multiple of three, so before the 4th, 7th and 10th drawn rows.
     */
    private final int insertEvery     = 3;
    private LinearLayout searchDrawer;
    private ListView     searchResults;
    /**
     * True while the search dialog is open and after a cancelled channel search; it keeps progress
     * updates from drawing rows and onPause from cancelling the remote load, and onActivityResult
     * clears it.
     */
    private boolean      searchStart  = false;
    /**
     * Routes RemoteScheduleTask to its by-name branch; set by a channel search request and cleared
     * when that task finishes or is cancelled.
     */
    private boolean      searchByChannelName = false;
    private boolean      isLoading_More = false;

    private void loadDayOptions() {

        new DayOptionsTask().execute();
    }

    private void initDefaultDay() {

        // Shows the label for dateNum "0" and fetches dayOptions in the background; the date click
        // opens no picker until they arrive.
        String date = CommonUtils.getDayLabel(dateNum);
        dateText.setText(date);
        loadDayOptions();
    }

    /**
     * Makes a program box open ShareFragment for that program; programName, serviceID and
     * genreName are captured per view, while shareCount is shared and increments on every open.
     */
    private void bindShareClick(View view, String programName, String serviceID, String genreName) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchDrawer != null && searchDrawer.getVisibility() == View.VISIBLE) {
                    searchDrawer.setVisibility(View.GONE);
                }

                shareCount++;
                // Any fragment tagged "dialog" is removed in the same transaction, and the
                // transaction goes on the back stack, so only one such dialog shows and Back pops
                // it.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                ShareFragment newFragment = ShareFragment.newInstance(shareCount);
                Bundle args = new Bundle();
                args.putString("prgmName", programName);
                args.putString("GenreName", genreName);
                args.putString("serviceId", serviceID);
                newFragment.setArguments(args);
                newFragment.show(ft, "dialog");
            }
        });
    }

    /**
     * Long-pressing a channel logo opens DialogRoomSelectorActivity with two one-element option
     * arrays: add or remove favorite, chosen by whether the favorites filter is active, and then
     * record by time.
     */
    private void bindChannelLongClick(ImageView imageView, final String serviceID) {

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                ArrayList optionsList = new ArrayList();
                // The loop runs exactly twice, j 0 then 1, so the favorite option always comes
                // first in the list.
                for (int j = 0; j < 2; j++) {
                    if (j == 0) {
                        if (!getSelectedGenre().equalsIgnoreCase(favFilterName)) {
                            optionsList.add(new String[]{getString(R.string.add_to_favorites)});
                        }
                        else {
                            optionsList.add(new String[]{getString(R.string.remove_from_favorites)});
                        }
                    }
                    else if (j == 1) {
                        optionsList.add(new String[]{"Record by Time"});
                    }
                }
                Intent intent = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
                intent.putExtra("type", "Recording Option");
                intent.putExtra("service_id", serviceID);
                intent.putExtra("Epg_Request_option", optionsList);
                startActivity(intent);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    /**
     * Places one banner for the given drawn-row count and banner index and loads its image tiled
     * horizontally; later rows sit below it because their top margins add adnum rowHeights.
     */
    private void addAdBanner(int rowNumber, final int adindex) {
        ImageView imageView = null;
        // adItems is fetched once; a null result from the Application leaves it null so the next
        // call tries again, while an empty array skips banners from then on.
        if (adItems != null) {
            if (adItems.length == 0) {
                return;
            }
        }
        else {
            adItems = ((Application) getApplication()).getHostPairs();
            if (adItems == null) {
                AppUtils.doNothing(TAG, "ads_NULL");
                return;
            }
        }

        // Banners cycle through adItems by index modulo length: with 2 entries, banners 0, 1 and 2
        // use entries 0, 1 and 0.
        String adUrl = adItems[adindex % adItems.length][0];

        imageView = new ImageView(TvGuideTabActivity.this);
        // Width spans the 24 hour columns plus the logo column offset; height is one rowHeight,
        // the same amount every later row is shifted down by.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                (toDate) + LayoutMetrics.getInstance().itemWidth, LayoutMetrics.getInstance().rowHeight);
        // Example: rowNumber 3 and adindex 0 give 3 × itemWidth, directly under the third channel
        // row; the next banner, at rowNumber 6 and adindex 1, adds one rowHeight for the banner
        // above it.
        adParams.topMargin = ((LayoutMetrics.getInstance().itemWidth) * (rowNumber)) +
                (LayoutMetrics.getInstance().rowHeight * (adindex));

        imageView.setLayoutParams(adParams);
        epgGrid.addView(imageView);

        final ImageView adImageView = imageView;
        // Section tag read by the click handler below, which casts it to Constants.MenuSection.
        imageView.setTag(R.id.linkToSection, CommonUtils.toTabType(adItems[adindex % adItems.length][1]));
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The bitmap tiles along x only, so an image narrower than the view repeats across
                // the whole day.
                BitmapDrawable tiledBanner = new BitmapDrawable(bitmap);

                tiledBanner.setTileModeX(Shader.TileMode.REPEAT);
                adImageView.setBackgroundDrawable(tiledBanner);

                adImageView.bringToFront();
                loadedAdCount++;
                // Once the loaded count equals adCount, the grid scrolls to now (only while
                // adscrolls is set) and the counter restarts; failed loads never increment it, so
                // one failure leaves the count short for that load.
                if (loadedAdCount == adCount) {
                    if (adscrolls) {
                        scrollToTime(NumberUtils.currentHour());
                        onDaySelected(NumberUtils.currentHour());
                        adscrolls = false;
                    }

                    loadedAdCount = 0;
                }
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {

                AppUtils.doNothing(TAG, "failed");
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

                AppUtils.doNothing(TAG, "prepare");
            }
        };
        // keeps a strong reference to the target while the image loads
        imageView.setTag(target);

        // Picasso resizes the image to grid width by row height and delivers it to the target,
        // which the view tag above keeps referenced.
        Picasso.with(this)
               .load(adUrl)
               .resize(LayoutMetrics.getInstance().gridWidth, LayoutMetrics.getInstance().rowHeight)
               .into(target);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (searchDrawer != null && searchDrawer.getVisibility() == View.VISIBLE) {
                    searchDrawer.setVisibility(View.GONE);
                }
                Class destination;

                // The tag holds the section set at creation; each listed case opens its tab
                // activity and finishes this one, and any other section does nothing.
                switch ((Constants.MenuSection) v.getTag(R.id.linkToSection)) {
                    case HOME:
                        destination = Constants.TabDestination.Home.value();
                        openActivityAndFinish(destination);
                        break;
                    case PRODUCT:
                        destination = Constants.TabDestination.Packages.value();
                        openActivityAndFinish(destination);
                        break;
                    case ADD_ON:
                        destination = Constants.TabDestination.AddonOns.value();
                        openActivityAndFinish(destination);
                        break;
                    case RECHARGE:
                        destination = Constants.TabDestination.Recharge.value();
                        openActivityAndFinish(destination);
                        break;
                    case HELP:
                        destination = Constants.TabDestination.Help.value();
                        openActivityAndFinish(destination);
                        break;
                    case CINEMA:
                        destination = Constants.TabDestination.Cinema.value();
                        openActivityAndFinish(destination);
                        break;
                }
            }
        });
    }

    /**
     * True only for today's schedule when the end time, start plus duration through
     * NumberUtils.addTimes, counts as past according to NumberUtils.isPastTime; such boxes get
     * black text.
     */
    private boolean isCurrentProgram(String Time, String duration) {
        return dateNum.equals("0") && NumberUtils.isPastTime(NumberUtils.addTimes(Time, duration));
    }

    /**
     * Opens ScheduleDayFragment in MODE_DAYS with the hours_array strings, frameless and anchored
     * at hourText, replacing any open "dialog"; the choice comes back through the
     * DayPickerListener methods.
     */
    private void showDatePicker() {

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogFragment newFragment = ScheduleDayFragment.newInstance(getResources().getStringArray(R.array.hours_array),
                                                                     ScheduleDayFragment.MODE_DAYS,
                                                                     CommonUtils.getViewCoordinates(hourText));
        newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        newFragment.show(ft, "dialog");
    }

    /**
     * Builds the hour header before loading so toDate is set before any program box is sized.
     */
    private void refreshSchedule() {
        buildTimeHeader();
        loadSchedule(getSelectedGenre());
    }

    private void loadGenres() {
        new GenreLoadTask().execute();
    }

    /**
     * Initialize clickListeners
     */
    private void bindClickListeners() {

        // Every menu button, filter row and time label routes to onClick, which dispatches by view
        // id.
        homeButton.setOnClickListener(this);
        tvGuideButton.setOnClickListener(this);
        cinemaButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        packageButton.setOnClickListener(this);
        addonsButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        filterRow.setOnClickListener(this);
        favoriteRow.setOnClickListener(this);
        searchRow.setOnClickListener(this);
        genreList.setOnItemClickListener(this);
        nowTimeText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        hourText.setOnClickListener(this);

        // Marks this tab's own button as the selected one.
        tvGuideButton.setBackgroundResource(R.drawable.tv_guide_hover);
        // Both scroll views report here so onScrollChanged can keep them aligned.
        timeScroll.setScrollViewListener(this);
        epgScroll.setScrollViewListener(this);
    }

    /**
     * Empties the program grid and the logo column; callers also reset the row and banner counters
     * so new rows start at the top.
     */
    private void clearGridViews() {

        epgGrid.removeAllViews();
        epgGrid.invalidate();
        channelLogoLayout.removeAllViews();
        channelLogoLayout.invalidate();
    }


    /**
     * Looks up epgGrid again and clears it and the logo layout a second time; ScheduleRowsTask
     * calls it right after clearGridViews.
     */
    private void bindGridViews() {

        epgGrid = findViewById(R.id.epg_relativeLayout);
        RelativeLayout epgChannelLogoList = findViewById(R.id.epg_channelLogoLayout);
        epgGrid.removeAllViews();
        epgGrid.invalidate();
        epgChannelLogoList.removeAllViews();
        epgChannelLogoList.invalidate();
    }

    /**
     * Draws one channel read from the database: an optional banner, a logo from a bundled
     * drawable, a blank filler from midnight, and one box per program, all at the same row offset;
     * a channel without programs draws nothing.
     */
    private void addRowsToGrid(ArrayList epgChannelRows, int channelIndex, String[] lastEpgChannel) {
        AppUtils.doNothing(TAG, "i=" + channelIndex + ", nonblankRows=" + scheduledRowNum + ", displayedRows=" + tempRows + ", adNum=" + adnum);
        if (channelIndex >= insertEvery && scheduledRowNum >= insertEvery && (tempRows) % insertEvery == 0 && epgChannelRows.size() > 0) {
            AppUtils.doNothing(TAG, "Ad shown, adNum=" + adnum);
            addAdBanner(scheduledRowNum, adnum);
            adnum++;
        }

        if (epgChannelRows.size() > 0) {
            TabTVGuideLogoImage channelImageView = new TabTVGuideLogoImage(Application.getAppContext());
            RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageLayout.leftMargin = 0;
            // Top margin is drawn rows × row height plus banners × rowHeight; with 4 drawn rows
            // and 1 banner it is 4 × height + rowHeight.
            imageLayout.topMargin = ((height) * (scheduledRowNum)) + (LayoutMetrics.getInstance().rowHeight * (adnum));
            channelImageView.setLayoutParams(imageLayout);
            try {
                // The drawable name comes from the lowercased service id; Resources.getIdentifier
                // returns 0 when no such drawable exists, and any exception falls back to the
                // blank logo.
                String imgName = "android_" + lastEpgChannel[0].toLowerCase();
                int id = getResources().getIdentifier(imgName, "drawable", getApplicationContext().getPackageName());
                channelImageView.loadLogo(id, lastEpgChannel[0]);
            }
            catch (Exception e) {
                e.printStackTrace();
                channelImageView.setBackgroundResource(R.drawable.android_000blank);
            }
            channelImageView.setTag(lastEpgChannel[0]);
            channelImageView.bringToFront();
            channelLogoLayout.addView(channelImageView);
            bindChannelLongClick(channelImageView, lastEpgChannel[0]);
            channelLogoLayout.bringToFront();
        }

        // insert a blank box before the first program when it does not start at midnight
        if (epgChannelRows.size() > 0 && !((String[]) epgChannelRows.get(0))[0].equals("00:00:00")) {
            // The filler's third slot, which createGridView reads as the duration, is the first
            // program's start, so its width ends exactly where that program begins: a first start
            // of 06:00:00 gives 360 minutes.
            String[] blankRow = {"00:00:00", "",
                    ((String[]) epgChannelRows.get(0))[0]
            };
            // The all-empty channel entry means the filler gets no share listener.
            epgGrid.addView(createGridView(blankRow, new String[]{"", "", "", ""}, scheduledRowNum, adnum));
        }

        for (int i = 0; i < epgChannelRows.size(); i++) {
            epgGrid.addView(createGridView((String[]) epgChannelRows.get(i), lastEpgChannel, scheduledRowNum, adnum));
        }

        // Only channels with programs move the row counters, so empty channels leave no gap in the
        // grid.
        if (epgChannelRows.size() > 0) { scheduledRowNum++; tempRows++; }
    }

    /**
     * Draws a genre's channels from the database: the background loop reads each channel's
     * programs and passes them, with the index and channel row, to the UI thread, where
     * addRowsToGrid places them in order.
     */
    public class ScheduleRowsTask extends AsyncTask<ArrayList, Object, Void> {
        @Override
        protected void onPreExecute() {
            // Clears the grid and zeroes the counters before any progress arrives, so rows of an
            // earlier load are not mixed in.
            super.onPreExecute();
            headerProgress.setVisibility(View.VISIBLE);
            clearGridViews();
            bindGridViews();
            adnum = 0;
            scheduledRowNum = 0;
            tempRows = 0;
        }

        @Override
        protected Void doInBackground(ArrayList... lists) {

            ArrayList channels = lists[0];
            for (int i = 0; i < channels.size(); i++) {
                String[] row = (String[]) channels.get(i);
                // Each published triple is the program list, the channel index and the channel
                // row, matching the casts in onProgressUpdate.
                publishProgress(dbHelper.getChannelPrograms(row[0]), i, row);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);
            addRowsToGrid((ArrayList) values[0], (int) values[1], (String[]) values[2]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // All banners are placed by now, so adCount lets the ad callbacks tell when every
            // image has arrived.
            adCount = adnum;
            headerProgress.setVisibility(View.GONE);
            if (scheduleScrolls) {
                scrollToTime(NumberUtils.currentHour());
                onDaySelected(NumberUtils.currentHour());
                adscrolls = true;
                scheduleScrolls = true;
            }
        }
    }

    /** Schedule rows per channel Task **/
    public class ChannelRowsTask extends AsyncTask {

        /**
         * ChannelRowsTask reads one channel's programs off the UI thread and draws them through
         * createChannelRow; its params are channel row, index, last-channel flag and service id,
         * in the order startChannelRowsTask packs them.
         */
        String[] lastEpgChannel;
        int channelIndex;
        boolean isLastChannel;
        String serviceId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            headerProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList doInBackground(Object... channels) {

            // These fields are set in the background and read in onPostExecute, which AsyncTask
            // runs after doInBackground returns.
            lastEpgChannel = (String[]) channels[0];
            channelIndex = (int) channels[1];
            isLastChannel = (boolean) channels[2];
            serviceId = (String) channels[3];
            return dbHelper.getChannelPrograms(lastEpgChannel[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            headerProgress.setVisibility(View.GONE);
            ArrayList epgChannelRows = (ArrayList) result;

            createChannelRow(lastEpgChannel, channelIndex, epgChannelRows, isLastChannel, serviceId);
        }
    }

    /**
     * Checks whether the database already holds schedules for the genre; if so, it draws them
     * locally through ChannelSearchTask, and otherwise it fetches them with RemoteScheduleTask.
     */
    public class GenreChannelsTask extends AsyncTask {

        String genreId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            headerProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList doInBackground(Object... channels) {

            genreId = (String) channels[0];
            return dbHelper.getSchedulesByGenreName(genreId);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            headerProgress.setVisibility(View.GONE);
            ArrayList channels = (ArrayList) result;

            if (channels.size() > 0) {
                loadGenreSchedule(genreId);
                AppUtils.doNothing(TAG, "result.size > 0");
            }
            else {
                loadRemoteSchedule2(null);
            }
        }
    }

    /**
     * Computes the day labels off the UI thread into dayOptions, the field the date click checks
     * before it opens its picker.
     */
    public class DayOptionsTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            headerProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String[] doInBackground(Object... channels) {

            dayOptions = CommonUtils.getDayOptions();
            return dayOptions;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            headerProgress.setVisibility(View.GONE);
        }
    }

    /** Genre list load Task **/
    public class GenreLoadTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            headerProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList doInBackground(Object... genres) {
            // GenreLoadTask loads the genre rows whose slot 1 is the name; a fresh adapter is
            // built on every run.
            return dbHelper.getGenres();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            headerProgress.setVisibility(View.GONE);
            ArrayList genres  = (ArrayList) result;
            genreAdapter = new GenreListAdapter(getApplicationContext(), genres);
            genreList.setAdapter(genreAdapter);
            genreAdapter.notifyDataSetChanged();
            // Selecting the first genre and calling refreshSchedule is what triggers the first
            // schedule load; with no genres, nothing loads.
            if (genres.size() > 0) {
                setSelectedGenre(((String[]) genres.get(0))[1]);
                filterText.setText(((String[]) genres.get(0))[1]);
                refreshSchedule();
            }
            else {
                AppUtils.doNothing(TAG, "No genres!!!");
            }
        }
    }

    /** Schedule  load Task **/
    public class ChannelSearchTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            headerProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList doInBackground(Object... channels) {
            // Searches the database for the genre's channels and stores them in epgChannelsList;
            // onPostExecute then chains a ScheduleRowsTask over them.
            epgChannelsList = dbHelper.searchEpg((String) channels[0], null);
            return epgChannelsList;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            headerProgress.setVisibility(View.GONE);
            ArrayList channels = (ArrayList) result;
            new ScheduleRowsTask().execute(channels);
        }
    }

    /**
     * Draws one channel fetched remotely the same way addRowsToGrid does, except that Picasso
     * loads the logo from the media address built from serviceId; adCount is updated after every
     * channel.
     */
    private void createChannelRow(String[] lastEpgChannel, int channelIndex, ArrayList epgChannelRows, boolean isLastChannel, String serviceId) {

        AppUtils.doNothing(TAG, "channelSize: " + epgChannelRows.size());

        if (epgChannelRows.size() > 0) {
            AppUtils.doNothing(TAG, "createScheduleRow i=" + channelIndex + ", nonblankRows=" + scheduledRowNum + ", displayedRows=" + tempRows + ", adNum=" + adnum);

            // Same banner rule as addRowsToGrid; here channelIndex is the index RemoteScheduleTask
            // published for this channel.
            if (channelIndex >= insertEvery && scheduledRowNum >= insertEvery && (tempRows) % insertEvery == 0) {

                AppUtils.doNothing(TAG, "Ad shown, adnum=" + adnum);

                addAdBanner(scheduledRowNum, adnum);

                adnum++;
            }

            TabTVGuideLogoImage channelImageView = new TabTVGuideLogoImage(Application.getAppContext());
            RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageLayout.leftMargin = 0;

            imageLayout.topMargin = ((height) * (scheduledRowNum)) + (LayoutMetrics.getInstance().rowHeight * (adnum));
            channelImageView.setLayoutParams(imageLayout);
            try {
                // Picasso loads the logo asynchronously into the view; the catch only sees
                // exceptions thrown while the request is set up.
                String imageUrl = "https://media.example/uploads/channel/" + serviceId + ".png";
                Picasso.with(this).load(imageUrl).into(channelImageView);
            }
            catch (Exception e) {
                e.printStackTrace();
                channelImageView.setBackgroundResource(R.drawable.android_000blank);
            }

            channelImageView.setTag(lastEpgChannel[0]);
            channelImageView.bringToFront();
            channelLogoLayout.addView(channelImageView);
            bindChannelLongClick(channelImageView, lastEpgChannel[0]);
            channelLogoLayout.bringToFront();

            if (epgChannelRows.size() > 0 && !((String[]) epgChannelRows.get(0))[0].equals("00:00:00")) {
                String[] blankRow = {"00:00:00", "", ((String[]) epgChannelRows.get(0))[0]};
                epgGrid.addView(createGridView(blankRow, new String[]{"", "", "", ""}, scheduledRowNum, adnum));
            }

            for (int j = 0; j < epgChannelRows.size(); j++) {

                epgGrid.addView(createGridView((String[]) epgChannelRows.get(j), lastEpgChannel, scheduledRowNum, adnum));
            }

            if (epgChannelRows.size() > 0) {
                scheduledRowNum++;
                tempRows++;
            }
        }
        adCount = adnum;

        // isLastChannel holds only when this channel is the last entry of channelsRows, so a load
        // whose last channel failed to fetch never scrolls here; RemoteScheduleTask.onPostExecute
        // scrolls in any case.
        if (isLastChannel && scheduleScrolls) {
            {
                scrollToTime(NumberUtils.currentHour());
                onDaySelected(NumberUtils.currentHour());
                scheduleScrolls = true;
                adscrolls = true;
            }
        }
    }

    /**
     * Adds 24 bold white hour labels, "0:00" to "23:00", each one 60 dp column wide and starting
     * after the logo column, wires the arrows to shift the grid by two columns, and ends by
     * computing toDate.
     */
    private void buildTimeHeader() {

        ViewGroup timeHolder = (RelativeLayout) findViewById(R.id.time_rl);
        int[] screenPosition = new int[2];
        final int columnWidth = MeasureUtils.dpToPx(60);
        final int shiftDistance = columnWidth * 2;
        int leftOffset = LayoutMetrics.getInstance().itemWidth;
        RelativeLayout.LayoutParams cellLayout;

        final ImageView backArrow    = findViewById(R.id.back_image);
        final ImageView forwardArrow = findViewById(R.id.forward_image);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling onScrollChanged with timeScroll scrolls epgScroll to the shifted x: at x
                // 600 px with 120 px columns, the back arrow moves the grid to 360.
                onScrollChanged(timeScroll, timeScroll.getScrollX() - shiftDistance,
                                timeScroll.getScrollY() - shiftDistance, 0, 0);
            }
        });
        forwardArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScrollChanged(timeScroll, timeScroll.getScrollX() + shiftDistance,
                                timeScroll.getScrollY() + shiftDistance, 0, 0);
            }
        });
        int leftStart = leftOffset;
        // Cell col gets a left margin of itemWidth + col × columnWidth; its height is itemWidth as
        // well.
        for (int col = 0; col < 24; col++) {
            TextView timeCell = new TextView(this);
            timeCell.setText(String.valueOf(col) + ":00");
            timeCell.setTypeface(Typeface.DEFAULT_BOLD);
            timeCell.setTextColor(Color.WHITE);
            timeCell.setGravity(Gravity.TOP);
            cellLayout = new RelativeLayout.LayoutParams(columnWidth, leftOffset);

            if (col > 0) {
                leftStart = leftStart + columnWidth;
            }
            else {
                leftStart = leftOffset;
            }
            cellLayout.leftMargin = leftStart;
            cellLayout.rightMargin = 0;
            cellLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            timeHolder.addView(timeCell, cellLayout);
            timeCell.getLocationOnScreen(screenPosition);
        }
        // leftStart ends at itemWidth + 23 × columnWidth, so toDate = 24 × columnWidth, the pixel
        // width of a full day; with 120 px columns that is 2880.
        toDate = leftStart + columnWidth - leftOffset;
    }

    /**
     * Builds one program box: its left edge comes from the start time, its width from the duration
     * at one dp per minute, and its top from the row and banner counts; timeEntry holds start,
     * name and duration.
     */
    private TextView createGridView(String[] timeEntry, String[] channelEntry, int i, int adCount) {
        double length = 0.0;

        // toDate / 24 is one hour column, so a start worth 6.5 hours lands 6.5 columns to the
        // right of adWidth, the logo column offset.
        length = (NumberUtils.timeToHours(timeEntry[0]) * (toDate) / 24f) + adWidth;

        int duration;
        // A program that would run past midnight is cut to the minutes left in the day, so no box
        // spills beyond the 24 columns.
        if (!NumberUtils.sumExceedsDay(timeEntry[0], timeEntry[2])) {
            // "HH" is a 24-hour pattern, so a duration such as 12:30:00 reads as 12 hours 30
            // minutes. If parsing fails, the width falls to zero.
            DateFormat df = new SimpleDateFormat("HH:mm:ss");
            Date date = null;
            try {
                date = df.parse(timeEntry[2]);
            }
            catch (ParseException e1) {
                e1.printStackTrace();
            }
            // One dp per minute matches the 60 dp hour column: 01:30:00 gives dpToPx(90), one and
            // a half columns.
            duration = MeasureUtils.dpToPx((date != null ? date.getHours() : 0) * 60 +
                                                    (date != null ? date.getMinutes() : 0));
        }
        else {
            duration = MeasureUtils.dpToPx(NumberUtils.minutesUntilMidnight(timeEntry[0]));
        }
        TextView textView = new TextView(this);
        String programName = timeEntry[1];
        textView.setText(programName);
        textView.setBackgroundResource(R.drawable.list_border);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(20, 10, 10, 10);

        if (isCurrentProgram(timeEntry[0], timeEntry[2])) {
            textView.setTextColor(getResources().getColor(R.color.black));
        }

        textView.setHorizontallyScrolling(true);

        // Filler boxes carry an empty service id and so get no share listener.
        if (!channelEntry[0].equals("")) {
            String serviceID = channelEntry[0];
            // Outside favorites, the shared genre is the current filter; in favorites, it is slot
            // 3 of the channel row.
            if (!getSelectedGenre().equalsIgnoreCase(favFilterName)) {
                bindShareClick(textView, programName, serviceID, getSelectedGenre());
            }
            else {
                bindShareClick(textView, programName, serviceID, channelEntry[3]);
            }
        }

        // Box height equals the row pitch, so boxes of adjacent channels touch.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(duration, height);
        params.leftMargin = Math.round((float) (length));
        params.rightMargin = 0;
        // Same vertical formula as the channel logo, so each box lines up with its channel's logo.
        params.topMargin = (height * (i)) + (LayoutMetrics.getInstance().rowHeight * adCount);
        textView.setLayoutParams(params);

        return textView;
    }

    private ArrayList createEmptyFavorites() {
        WSMain wsMain = new WSMain();
        ArrayList channels = new ArrayList();
        return channels;
    }

    /**
     * Starts the destination tab, finishes this one and applies a right-to-left slide;
     * overridePendingTransition has to follow startActivity or finish directly to take effect.
     */
    private void openActivityAndFinish(Class destination) {

        final Intent intent = new Intent(getApplicationContext(), destination);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Packs the arguments in the order ChannelRowsTask.doInBackground unpacks them; the int and
     * the boolean are boxed.
     */
    private void startChannelRowsTask(String[] channel, int channelIndex, boolean isLastChannel, String serviceId) {
        Object[] params = {channel,
                channelIndex, isLastChannel, serviceId
        };
        new ChannelRowsTask().execute(params);
    }

    /**
     * A real genre is first checked against the database, while null or favorites always go to the
     * network.
     */
    private void loadSchedule(String option) {

        if (option != null && !option.equals(favFilterName)) {
            new GenreChannelsTask().execute(option);
        }
        else {
            loadRemoteSchedule2(null);
        }
    }

    private void loadGenreSchedule(String option) {

        new ChannelSearchTask().execute(option);
    }

    /**
     * Finds every view used later; it must run before bindClickListeners and before any task,
     * since they dereference these fields.
     */
    private void bindViews() {

        epgGrid = findViewById(R.id.epg_relativeLayout);
        calendarImage = findViewById(R.id.calendar_image);
        homeButton = findViewById(R.id.home_Button);
        tvGuideButton = findViewById(R.id.tvGuide_Button);
        cinemaButton = findViewById(R.id.cinema_Button);
        rechargeButton = findViewById(R.id.recharge_Button);
        helpButton = findViewById(R.id.help_Button);
        packageButton = findViewById(R.id.package_Button);
        addonsButton = findViewById(R.id.addons_Button);
        logoutButton = findViewById(R.id.logout_Button);

        filterRow = findViewById(R.id.filter_tableRow);
        favoriteRow = findViewById(R.id.favorite_tableRow);
        searchRow = findViewById(R.id.search_tableRow);
        filterText = findViewById(R.id.filter_textView);
        genreList = findViewById(R.id.genre_listView);
        nowTimeText = findViewById(R.id.nowTime_textView);
        dateText = findViewById(R.id.date_textView);
        hourText = findViewById(R.id.hour_textView);
        headerProgress = findViewById(R.id.HeaderProgress);
        timeScroll = findViewById(R.id.time_hr);
        epgScroll = findViewById(R.id.epg_hr);
        epgGrid = findViewById(R.id.epg_relativeLayout);
        channelLogoLayout = findViewById(R.id.epg_channelLogoLayout);

        searchDrawer = findViewById(R.id.search_drawer);
        searchResults = findViewById(R.id.search_results);
        TextView done = findViewById(R.id.done_button);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchDrawer.setVisibility(View.GONE);
            }
        });
        searchResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                // Opens ShareFragment for the chosen search row, passing the eventId in addition
                // to the fields that program boxes pass.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");

                searchDrawer.setVisibility(View.GONE);
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // Slots follow the rows built in onSearchResults; the No Results! placeholder
                // gives empty strings here.
                String programName = ((String[]) parent.getAdapter().getItem(position))[6];
                String serviceID = ((String[]) parent.getAdapter().getItem(position))[0];
                String genreName = ((String[]) parent.getAdapter().getItem(position))[3];
                String eventID = ((String[]) parent.getAdapter().getItem(position))[8];

                ShareFragment newFragment = ShareFragment.newInstance(shareCount);
                Bundle args = new Bundle();
                args.putString("prgmName", programName);
                args.putString("GenreName", genreName);
                args.putString("serviceId", serviceID);
                args.putString("eventId", eventID);
                newFragment.setArguments(args);
                newFragment.show(ft, "dialog");
            }
        });

    }

    /**
     * Fetches schedules with one POST per channel, stores them in the database, and after each
     * success starts a ChannelRowsTask that draws that channel. The channels come from favorites,
     * a name search or the selected genre, and dateNum picks the day; startRemoteSchedule cancels
     * the held instance before replacing it.
     */
    public class RemoteScheduleTask extends AsyncTask<String, Integer, Integer> {


        /**
         * Channel rows of this run, written on the background thread and read by progress updates
         * for indexing and the service id.
         */
        ArrayList channelsRows;
        /**
         * Number of channels matched by name, posted when a channel search finishes.
         */
        int channelCountResponse = 0;
        /**
         * Whether the grid is cleared for this run; a channel search defers clearing to its first
         * drawn match, so the old grid stays visible until then.
         */
        boolean viewsCleared = false;

        @Override
        protected Integer doInBackground(String... params) {

            AppUtils.doNothing(TAG, "startDoInBackground");
            // This runs on the background thread before any insert, so rows fetched for the new
            // day replace those of the previous one.
            if (dateChanged) {
                dbHelper.clearTable("CHANNEL");
                dateChanged = false;
            }

            int size;
            // Favorites branch: after each fetch it builds the EPGData itself, storing
            // favFilterName as the genre when the selected genre matches it exactly.
            if (getSelectedGenre() != null && getSelectedGenre().equalsIgnoreCase(favFilterName) && !searchByChannelName) {
                AppUtils.doNothing(TAG, "getAllChannelFav");

                channelsRows = createEmptyFavorites();
                WSMain wsMain = new WSMain();
                size = channelsRows.size();
                favoriteRows.clear();
                for (int i = 0; i < size; i++) {
                    // Cancellation is checked before each request and again after the response, so
                    // a cancelled run stops after at most one more request.
                    if (isCancelled() && !searchByChannelName) {
                        break;
                    }

                    try {
                        // Request body: the service id, the day offset as scheduleDays and
                        // singleDay "1", as one JSON object string.
                        scheduleRequest = "{\"serviceId\":\"" + ((String[]) channelsRows.get(i))[0] + "\"," +
                                          "\"scheduleDays\":\"" + dateNum + "\"," +
                                          "\"singleDay\":\"1\"}";
                        scheduleResponse = wsMain.postForObject(scheduleRequest, channelUrl);
                        if (scheduleResponse != null) {
                            scheduleResponse = (JSONObject) scheduleResponse.get("Data");
                            String[] scheduleRow = dbHelper.getServiceInfo(((String[]) channelsRows.get(i))[0]);
                            if (isCancelled() && !searchByChannelName) {
                                break;
                            }
                            if (scheduleRow != null) {
                                favoriteRows.add(scheduleRow);

                                currentEpg = new EPGData();
                                currentEpg.setService(scheduleRow[0]);
                                currentEpg.setChannelName(scheduleRow[1]);
                                currentEpg.setChannelDescription(scheduleRow[2]);
                                if (!getSelectedGenre().equals(favFilterName)) {
                                    currentEpg.setGenreName(scheduleRow[3]);
                                }
                                else {
                                    currentEpg.setGenreName(favFilterName);
                                }

                                currentEpg.setLanguage(scheduleRow[4]);
                                currentEpg.setQuality(scheduleRow[5]);
                                parseSchedule(scheduleResponse, currentEpg);

                                publishProgress(i);
                            }

                        }
                    }
                    catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
            else if (searchByChannelName) {
                // By-name branch: params[0] is the search text, which onEvent passes through
                // startRemoteSchedule only for channel searches.
                channelsRows = dbHelper.getChannelsByName(params[0]);
                AppUtils.doNothing(TAG, "SearchChannel background + params: " + params[0]);

                WSMain wsMain = new WSMain();

                size = channelsRows.size();
                this.channelCountResponse = channelsRows.size();
                for (int i = 0; i < size; i++) {
                    if (isCancelled()) {
                        break;
                    }

                    try {
                        scheduleRequest = "{\"serviceId\":\"" + ((String[]) channelsRows.get(i))[0] + "\"," +
                                          "\"scheduleDays\":\"" + dateNum + "\"," +
                                          "\"singleDay\":\"1\"}";
                        // A null response or a missing Data throws inside the try, so that channel
                        // is skipped without a progress update.
                        scheduleResponse = (JSONObject) wsMain.postForObject(scheduleRequest, channelUrl)
                                                              .get("Data");
                        if (scheduleResponse != null) {
                            // saveEpgData inserts the parsed events into the database on this
                            // thread before the UI hears of the channel.
                            saveEpgData(((String[]) channelsRows.get(i)), scheduleResponse);
                            publishProgress(i);
                        }
                        AppUtils.doNothing(TAG, "publishProgress channel search");
                    }

                    catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
            else {
                // Genre branch: every channel of the selected genre, fetched the same way.
                channelsRows = dbHelper.getChannelsByGenre(getSelectedGenre());
                AppUtils.doNothing(TAG, "getAllchannel");
                WSMain wsMain = new WSMain();
                size = channelsRows.size();
                int j = 0;
                for (int i = 0; i < size; i++) {
                    if (isCancelled() && !searchByChannelName) {
                        break;
                    }

                    try {
                        scheduleRequest = "{\"serviceId\":\"" + ((String[]) channelsRows.get(i))[0] + "\"," +
                                          "\"scheduleDays\":\"" + dateNum + "\"," +
                                          "\"singleDay\":\"1\"}";
                        scheduleResponse = (JSONObject) wsMain.postForObject(scheduleRequest, channelUrl)
                                                              .get("Data");
                        if (scheduleResponse != null) {

                            saveEpgData(((String[]) channelsRows.get(i)), scheduleResponse);
                            // j counts only channels whose schedule came back, so progress indexes
                            // stay dense even when a fetch fails; in this branch i would leave
                            // gaps. i follows as the channel's own index in channelsRows.
                            publishProgress(j, i);
                            j++;
                        }
                        AppUtils.doNothing(TAG, "publishProgress");
                    }

                    catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
            // Returns how many channels were tried, not how many succeeded.
            return size;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
            // Progress queued before a cancel can still arrive, and returning here keeps a
            // cancelled run from drawing.
            if (isCancelled()) {
                return;
            }
            headerProgress.setVisibility(View.GONE);

            // The list read here must be ordered like the progress values: favoriteRows, a fresh
            // database search for the genre, or the by-name channel rows.
            if (getSelectedGenre().equalsIgnoreCase(favFilterName) && !searchByChannelName) {
                epgChannelsList = favoriteRows;
            }
            else if (!searchByChannelName) {
                epgChannelsList = dbHelper.searchEpg(getSelectedGenre(), null);
                AppUtils.doNothing(TAG, "!searchChannel");
            }
            else {
                epgChannelsList = channelsRows;
            }


            // With an empty list, a toast shows on each progress update unless this is a channel
            // search.
            if (epgChannelsList.size() > 0) {
                if (!searchStart && !isCancelled()) {
                    try {
                        // A channel search clears the old grid here, at its first drawn match, and
                        // only once per run.
                        if (!viewsCleared) {

                            AppUtils.doNothing(TAG, "*** Clear views ***");
                            clearGridViews();
                            viewsCleared = true;
                        }

                        // The first progress value indexes the channel list. The last one is the
                        // channel's index in channelsRows, which the genre branch sends separately
                        // because its first value skips failed fetches; an index past the end is
                        // caught below.
                        int rowIndex = values[values.length - 1];
                        // isLastChannel compares rowIndex with the size of channelsRows, and the
                        // service id used for the logo is taken from channelsRows too.
                        startChannelRowsTask(((String[]) epgChannelsList.get(values[0])), values[0],
                                             channelsRows.size() == rowIndex + 1,
                                             ((String[]) channelsRows.get(rowIndex))[0]);
                    }

                    catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
            else {
                if (!searchByChannelName) {
                    Toast.makeText(getApplicationContext(), "No Records Found!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {

            // Resets the row and banner counters on the UI thread before any progress arrives, and
            // clears the grid at once unless this is a channel search.
            super.onPreExecute();
            isLoading_More = true;
            if (!searchByChannelName) {
                clearGridViews();
                viewsCleared = true;
            }
            else {
                viewsCleared = false;
            }

            adnum = 0;
            scheduledRowNum = 0;
            tempRows = 0;
            headerProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Integer result) {
            AppUtils.doNothing(TAG, "GetRemoteSchedule onPostExecute");
            super.onPostExecute(result);
            // isDestroyed stops the work below from touching views after the activity is gone.
            if (isDestroyed() || isCancelled()) {
                return;
            }

            headerProgress.setVisibility(View.GONE);
            if (isCancelled()) {
                return;
            }

            // Scrolls to now only while scheduleScrolls holds, so a hand-picked hour is kept.
            if (scheduleScrolls) {
                scrollToTime(NumberUtils.currentHour());
                onDaySelected(NumberUtils.currentHour());
                adscrolls = true;
                scheduleScrolls = true;
            }

            if (searchByChannelName) {
                AppUtils.doNothing(TAG, "Done with search by channel");
                // Posts the number of channels matched by name on the EventBus, then leaves
                // channel-search mode so later loads use the genre or favorites branch.
                EventBus.getInstance().post(new IntEvent(channelCountResponse));
                searchByChannelName = false;
            }
            isLoading_More = false;
        }

        @Override
        protected void onCancelled(Integer result) {

            super.onCancelled(result);
            // Only the task still held in remoteScheduleTask reports; a task cancelled by
            // startRemoteSchedule has already been replaced there, so it stays silent.
            if (searchByChannelName && remoteScheduleTask == this) {
                AppUtils.doNothing(TAG, "onCancelled GetRemoteSchedule for search by channel");
                EventBus.getInstance().post(new BooleanEvent(false));
                searchByChannelName = false;
                // searchStart stays true until onActivityResult, which keeps progress from drawing
                // rows and onPause from cancelling loads.
                searchStart = true;
            }

            headerProgress.setVisibility(View.GONE);
            isLoading_More = false;
        }

    }

    public void setSelectedGenre(String name) {

        this.selectedGenre = name;
    }

    public String getSelectedGenre() {
        return selectedGenre;
    }

    /**
     * The search dialog's request (DialogEpgSearch: the text, then "Channel" or the programme search): a channel
     * search loads the grid with the channels of that name (searchByChannelName); a programme search runs the EPG
     * search, whose results come back to onSearchResults.
     */
    public void onEvent(StringPairEvent event) {
        // searchByChannelName is set before the task starts because its onPreExecute and
        // doInBackground read it to pick the by-name branch.
        if ("Channel".equals(event.getSecond())) {
            searchByChannelName = true;
            startRemoteSchedule(event.getFirst());
        } else {
            // SearchTask gets this activity as its callback; the array passed holds the search
            // kind and then the text.
            searchTask = new SearchTask(this);
            searchTask.execute(new String[] {"program", event.getFirst()});
        }
    }

    /** The search dialog's cancel: stops the running search (the task then posts BooleanEvent(false)). */
    public void onEvent(StringEvent event) {
        // Only a channel search cancels the schedule task; a genre or favorites load keeps
        // running.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        if (searchByChannelName && remoteScheduleTask != null) {
            remoteScheduleTask.cancel(true);
        }
    }

    @Override
    public void onSearchResults(ArrayList results) {

        // Turns SearchTask results into 9-slot rows for ChannelSearchAdapter, leaving unused slots
        // null, and shows the drawer with the width MeasureUtils.measureAdapterSize reports.
        ArrayList epgRows = new ArrayList();

        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                SearchResults item = (SearchResults) results.get(i);
                // row 0 - Channel Service ID
                // row 3 - Genre
                // row 6 - Event Name
                // row 7 - Event Start Time
                // row 8 - Event ID

                String[] epRow = new String[9];
                // The service id is the eventId minus its last four characters, so a 10-character
                // eventId gives its first 6; an eventId shorter than 4 characters throws
                // StringIndexOutOfBoundsException.
                epRow[0] = item.eventId.substring(0, item.eventId.length() - 4); // CHANNELSERVICEID
                epRow[3] = "ALL"; // GENREID
                epRow[6] = item.name; // EVENTNAME
                epRow[7] = item.startTime.substring(0, 5); // STARTTIME
                epRow[8] = item.eventId; // EVENTID

                epgRows.add(epRow);
            }
        }
        // Null or empty results still give one row, with every slot empty except slot 6, so the
        // drawer always has an entry.
        if (epgRows.size() == 0) {
            String[] epRow = new String[9];
            for (int j = 0; j < 9; j++) {
                epRow[j] = "";
            }
            epRow[6] = "No Results!";
            epgRows.add(epRow);
        }

        ChannelSearchAdapter searchAdapter = new ChannelSearchAdapter(epgRows);
        searchResults.setAdapter(searchAdapter);

        int[] size = MeasureUtils.measureAdapterSize(Application.getAppContext(), searchAdapter);
        // Only the width is applied, taken from slot 0 of the measured pair.
        searchDrawer.getLayoutParams().width = size[0];
        searchDrawer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView view, int l, int t, int oldl, int oldt) {
        // Mirrors the horizontal position between header and grid, then updates the hour label
        // from the scroll x; calls from the arrows pass timeScroll, so only epgScroll is moved
        // directly.
        if (view == timeScroll) {
            epgScroll.scrollTo(l, t);
        }
        else if (view == epgScroll) {
            timeScroll.scrollTo(l, t);
        }

        // After onDaySelected writes the label itself, the first callback skips the update so the
        // picked hour stays shown, then updates resume.
        if (!onScrollFlag) {
            hourText.setText(NumberUtils.formatTime12h(NumberUtils.hourLabelFromPixels(view.getScrollX())));
        }
        onScrollFlag = false;
    }

    private void loadRemoteSchedule2(String date) {
        startRemoteSchedule(date);
    }

    @Override
    public void onDayTimeSelected(String label, int type) {

        // Maps the picked label to dateNum and reloads only if it changed; any label other than
        // today or tomorrow maps to "2" and always reloads, while picking tomorrow when dateNum is
        // already "1" leaves the grid as it is.
        dateText.setText(label);
        if (label.equals(getString(R.string.today))) {
            if (!dateNum.equals("0")) {
                dateNum = "0";
                dateChanged = true;
            }
        }
        else if (label.equals(getString(R.string.tomorrow))) {
            if (!dateNum.equals("1")) {
                dateNum = "1";
                dateChanged = true;
            }
        }
        else {
            dateNum = "2";
            dateChanged = true;
        }

        if (dateChanged) {
            loadRemoteSchedule2(null);
        }
    }

    @Override
    public void onDaySelected(String hour) {
        // hour must start with two digits: "09:00" scrolls to column 9, while "9:00" yields "9:"
        // and makes Integer.parseInt throw.
        onScrollFlag = true;
        hourText.setText(NumberUtils.formatTime12h(hour));
        scrollToTime(hour.substring(0, 2));
    }

    private void scrollToTime(String hour) {
        // x offset of the hour's column: hour 14 with 120 px columns is 1680 px; post() queues
        // each scroll on the UI thread instead of running it at once.
        final int px = MeasureUtils.dpToPx(60) * Integer.parseInt(hour);

        timeScroll.post(new Runnable() {
            public void run() {
                timeScroll.scrollTo(px, timeScroll.getScrollY());
            }
        });

        epgScroll.post(new Runnable() {
            public void run() {
                epgScroll.scrollTo(px, epgScroll.getScrollY());
            }
        });
    }

    /**
     * Cancels a running remote load with interruption, then starts a new one; execute() runs
     * AsyncTasks one at a time, so the new task begins only after the cancelled one's
     * doInBackground returns, which its isCancelled checks shorten. A null date passes an empty
     * parameter array.
     */
    private void startRemoteSchedule(String date) {
        if (remoteScheduleTask != null && !remoteScheduleTask.isCancelled()) {
            AppUtils.doNothing(TAG, "*** loadRemoteSchedule() cancelling getRemoteSchedule ***");
            remoteScheduleTask.cancel(true);
        }
        else {
            AppUtils.doNothing(TAG, "*** loadRemoteSchedule() NOT cancelling getRemoteSchedule ***");
        }
        remoteScheduleTask = new RemoteScheduleTask();
        if (date != null) {
            remoteScheduleTask.execute(new String[]{date});
        }
        else {
            remoteScheduleTask.execute(new String[0]);
        }


    }

    /**
     * Copies the channel row's six fields into a fresh EPGData in slot order service, name,
     * description, genre, language and quality, then parses and stores the schedule on the calling
     * background thread.
     */
    private void saveEpgData(String[] channel, JSONObject scheduleResponse) {

        currentEpg = new EPGData();
        currentEpg.setService(channel[0]);
        currentEpg.setChannelName(channel[1]);
        currentEpg.setChannelDescription(channel[2]);
        currentEpg.setGenreName(channel[3]);
        currentEpg.setLanguage(channel[4]);
        currentEpg.setQuality(channel[5]);
        parseSchedule(scheduleResponse, currentEpg);
    }

    /**
     * Expects a DELRANGE object and a Schedule array of arrays, each entry being an array whose
     * first element is the event object; the range fields are set once and stay on every event
     * row.
     */
    private void parseSchedule(JSONObject schedule, EPGData epgData) {
        try {
            JSONObject deltaRange = (JSONObject) schedule.get("DELRANGE");
            epgData.setRangeStartDate(deltaRange.getString("START_DATE"));
            epgData.setRangeStartTime(deltaRange.getString("START_TIME"));
            epgData.setRangeEndDate(deltaRange.getString("END_DATE"));
            epgData.setRangeEndTime(deltaRange.getString("END_TIME"));
            JSONArray mainArray = schedule.getJSONArray("Schedule");
            for (int i = 0; i < mainArray.length(); i++) {
                if (mainArray.getJSONArray(i) != null) {
                    JSONArray subArray = mainArray.getJSONArray(i);
                    for (int subIndex = 0; subIndex < subArray.length(); subIndex++) {
                        // EVENTID, DURATION, NAME, SYNOPSIS and START are required; a missing one
                        // throws JSONException, which ends this channel's parse while the events
                        // before it stay stored.
                        JSONObject recObj = subArray.getJSONArray(subIndex).getJSONObject(0);
                        epgData.setEventId(recObj.getString("EVENTID"));
                        epgData.setDuration(recObj.getString("DURATION"));
                        epgData.setEventName(recObj.getString("NAME"));
                        epgData.setSynopsis(recObj.getString("SYNOPSIS"));
                        JSONObject startObj = (JSONObject) recObj.get("START");
                        epgData.setStartDate(startObj.getString("DATE"));
                        epgData.setStartTime(startObj.getString("TIME"));
                        epgData.setUniqueEventId(null);
                        epgData.setMainGroupId(null);
                        epgData.setSubGroupId(null);
                        try
                        {
                            JSONObject trackObj = (JSONObject) recObj.get("TRACK");
                            epgData.setUniqueEventId(trackObj.getString("UNIQUE_EVENT_ID"));
                            epgData.setMainGroupId(trackObj.getString("MAIN_GROUP_ID"));
                            epgData.setSubGroupId(trackObj.getString("SUB_GROUP_ID"));
                        }
                        catch (Exception e)
                        {
                            // TRACK is optional
                        }
                        // One EPGData object is reused, and a row is inserted after each event's
                        // fields are overwritten. TRACK fields are cleared first, so an event
                        // without TRACK stores none.
                        dbHelper.insertChannel(epgData);

                    }
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including the search dialog closing, ends searchStart, so progress updates
        // draw again and onPause can cancel loads.
        searchStart = false;
        // 4401 is the EPG search request
        if (requestCode != 4401) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        // Every click first closes the search-result drawer; the TV guide button then does nothing
        // because this tab is already shown.
        if (searchDrawer != null && searchDrawer.getVisibility() == View.VISIBLE) {
            searchDrawer.setVisibility(View.GONE);
        }

        if (v.getId() == homeButton.getId()) {
            final Class destination = Constants.TabDestination.Home.value();
            openActivityAndFinish(destination);

        } else if (v.getId() == tvGuideButton.getId()) {

        } else if (v.getId() == cinemaButton.getId()) {
            final Class destination = Constants.TabDestination.Cinema.value();
            openActivityAndFinish(destination);
        } else if (v.getId() == rechargeButton.getId()) {
            final Class destination = Constants.TabDestination.Recharge.value();
            openActivityAndFinish(destination);
        } else if (v.getId() == helpButton.getId()) {
            final Class destination = Constants.TabDestination.Help.value();
            openActivityAndFinish(destination);
        } else if (v.getId() == packageButton.getId()) {
            final Class destination = Constants.TabDestination.Packages.value();
            openActivityAndFinish(destination);
        } else if (v.getId() == addonsButton.getId()) {
            final Class destination = Constants.TabDestination.AddonOns.value();
            openActivityAndFinish(destination);
        } else if (v.getId() == logoutButton.getId()) {
            // Logout clears the logged-in flag, opens sign-in, finishes the home tab if it has an
            // instance and then finishes this one.
            AppPrefs.putBooleanObject(PrefKeys.loggedInKey(), Boolean.FALSE);
            startActivity(new Intent(getApplicationContext(), SignInActivity.class));

            if (HomeTabActivity.instance != null) {
                HomeTabActivity.instance.finish();
            }
            finish();
        } else if (v.getId() == favoriteRow.getId()) {
            // Switches to favorites: position -1 clears the genre list highlight, the favorite row
            // is marked, and loadSchedule always sends favorites to the network.
            adnum = 0;
            scheduledRowNum = 0;
            filterText.setText(favFilterName);
            favoriteRow.setBackgroundResource(R.drawable.border_genre);
            genreAdapter.setSelectedPosition(-1);
            genreAdapter.notifyDataSetChanged();
            setSelectedGenre(favFilterName);
            loadSchedule(favFilterName);
        } else if (v.getId() == nowTimeText.getId()) {
            // For today, it only scrolls to the current hour; for another day, it returns to
            // today, marks the date as changed so the next fetch clears stored rows, and reloads.
            if (dateNum.equals("0")) {
                scheduleScrolls = true;
                scrollToTime(NumberUtils.currentHour());
                onDaySelected(NumberUtils.currentHour());
            }
            else {
                dateNum = "0";
                dateChanged = true;
                scheduleScrolls = true;
                loadRemoteSchedule2(null);
                String date = CommonUtils.getDayLabel(dateNum);
                dateText.setText(date);
            }
        } else if (v.getId() == dateText.getId()) {
            // Does nothing until DayOptionsTask has filled dayOptions; the picker opens anchored
            // at the calendar image.
            if (dayOptions != null) {
                adnum = 0;
                scheduledRowNum = 0;
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                DialogFragment newFragment = ScheduleDayFragment.newInstance(dayOptions, ScheduleDayFragment.MODE_HOURLY, CommonUtils.getViewCoordinates(calendarImage));
                newFragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
                newFragment.show(ft, "dialog");
            }
        } else if (v.getId() == hourText.getId()) {
            // Choosing an hour by hand turns off the scroll to now that ends each load.
            scheduleScrolls = false;
            showDatePicker();
        } else if (v.getId() == searchRow.getId()) {
            scheduledRowNum = 0;
            adnum = 0;
            Intent i = new Intent(this, DialogEpgSearch.class);
            // Set before launching so the onPause that follows does not cancel the running load.
            searchStart = true;
            startActivityForResult(i, 4401);

        }
    }

    /**
     * On Activity Create
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views and listeners are bound before anything uses them, the database
        // helper exists before loadGenres, whose task queries it, and EventBus registration lets
        // the search events reach the onEvent methods.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_guide_tab);

        bindViews();
        bindClickListeners();
        contextHelper = new LocalDataStore(getApplicationContext());
        dbHelper = new EpgDatabaseHelper(getApplicationContext());
        userToken = AppPrefs.getString(PrefKeys.userTokenKey(), "");
        customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");

        loadGenres();
        initDefaultDay();
        EventBus.getInstance().register(this, true);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // Slot 1 of the genre row is the name that is shown, stored and loaded.
        String[] item = (String[]) parent.getItemAtPosition(position);
        filterText.setText(item[1]);
        setSelectedGenre(item[1]);
        loadSchedule(item[1]);

        try {

            // Highlights the tapped row's first child; the casts expect a LinearLayout item with a
            // LinearLayout child, and a mismatch is only logged.
            LinearLayout itemView = (LinearLayout) ((LinearLayout) view).getChildAt(0);
            itemView.setBackgroundResource(R.drawable.border_genre);
            favoriteRow.setBackgroundResource(0);
            genreAdapter.setSelectedPosition(position);
            genreAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels the remote load unless the search dialog caused the pause.
        if (!searchStart && remoteScheduleTask != null) {
            remoteScheduleTask.cancel(true);
        }

        if (!searchStart && pendingTask != null) {
            pendingTask.cancel(true);
        }
    }
}
