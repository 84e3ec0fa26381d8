/*
 * Shows one TV program's title, synopsis and upcoming show times, and offers share, reminder and
 * recording actions for it. On create, loadProgramDetails reads "GenreName", "prgmName",
 * "serviceId" and "eventId" from the intent, looks up matching schedule rows in the local EPG
 * database, and fills the views from the first row. It then asks for more detail with
 * ProgramDetailsTask by event id, or first with SearchTask by program name; onSearchResults passes
 * the first hit's event id on, and onProgramsLoaded overwrites title, synopsis and event id with
 * the loaded values. Recording is a two-step chain through DialogRoomSelectorActivity: a type
 * choice, then a room choice, each returning through onActivityResult. The reminder path runs
 * remindMe, then addCalendarEvent, which posts a notification and opens a calendar edit screen.
 */
package com.zenderia.infinity.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.app.NotificationChannel;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.R;
import com.zenderia.infinity.models.SearchResults;
import com.zenderia.infinity.models.ShowInfo;
import com.zenderia.infinity.task.ProgramDetailsTask;
import com.zenderia.infinity.task.ProgramsCallback;
import com.zenderia.infinity.task.SearchCallback;
import com.zenderia.infinity.task.SearchTask;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener, ProgramsCallback, SearchCallback {

    /**
     * Request codes that onActivityResult uses to tell the recording-type result from the room
     * result.
     */
    private static int REQUEST_RECORD_TYPE = 200;
    private static int REQUEST_ROOM_SELECT = 201;

    private boolean noProgramFound = false;
    private LinearLayout showLayout;
    private TextView titleView, descriptionView, showTimeView;
    private ImageView cancelButton, recordButton, remindButton, shareButton, facebookButton, twitterButton;
    /**
     * Schedule fields read from the first database row; eventId and programName can later be
     * replaced by server data.
     */
    private String eventId, channelName, synopsis, showTimes, seriesId, scheduleId, endTime, programName;
    private String serviceDetail;
    /**
     * The first upcoming slot as "yyyy/MM/dd HH:mm:ss"; the remind button needs it to be set.
     */
    private String firstShowTime;
    private EpgDatabaseHelper database;
    /**
     * First schedule row from the database; columns 2 to 9 hold date, start time, synopsis,
     * duration, schedule id, channel, series id and an optional event id.
     */
    private String[] programRow;
    private ProgressDialog progressDialog;
    /**
     * Index chosen in the recording-type dialog: 0 for event, 1 for series.
     */
    private int recordingType;
    private LocalDataStore utilityStorage;
    private AppPreferences preferences;
    private String scnNumber;
    private final String tag = getClass().getSimpleName();

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.deep_purple)));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    /**
     * Formats the current time with the same pattern and parses it back, so both sides compare at
     * whole-second resolution. A showTimeStr that fails to parse counts as not upcoming.
     */
    private Boolean isUpcoming(String showTimeStr) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currentDateTime = dateFormat.format(Calendar.getInstance().getTime());
        Date showDate;
        try {
            showDate = dateFormat.parse(showTimeStr);
            Date currentDate = dateFormat.parse(currentDateTime);
            if (showDate.getTime() > currentDate.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", and the first 16 characters keep the
     * weekday, month, day and HH:mm. Returns null if the input does not parse.
     */
    private String formatShowTime(String time) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date showDate;
        String formattedString = null;
        try {
            showDate = dateFormat.parse(time);
            formattedString = showDate.toString().substring(0, 16);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedString;
    }

    private void showAlert(String msg) {
        Intent i = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        i.putExtra("type", "Alert");
        i.putExtra("msg", msg);
        startActivity(i);
    }

    /**
     * Only the hours and minutes of duration are added; its seconds are ignored. Example: start
     * 23:30:00 with duration 01:15:00 gives 00:45:00 on the next day, because Calendar.add carries
     * into the date. Returns null if either part fails to parse.
     */
    private String computeEndTime(String Day, String startTime, String duration) {
        DateFormat sdfs = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateStart = Day + " " + startTime;
        String dateStop = Day + " " + duration;
        String formattedDate = null;

        try {
            Date startShow = sdfs.parse(dateStart);
            Date durationShow = sdfs.parse(dateStop);

            Calendar cal = Calendar.getInstance();
            cal.setTime(startShow);
            cal.add(Calendar.HOUR_OF_DAY, durationShow.getHours());
            cal.add(Calendar.MINUTE, durationShow.getMinutes());

            formattedDate = sdfs.format(cal.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    private void loadProgramDetails() {
        utilityStorage = new LocalDataStore(getApplicationContext());
        database = new EpgDatabaseHelper(getApplicationContext());
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

        try {
            Intent intent = getIntent();
            String genreName = intent.getStringExtra("GenreName");
            programName = intent.getStringExtra("prgmName");
            String service = intent.getStringExtra("serviceId");
            eventId = intent.getStringExtra("eventId");

           // Both the genre and program name extras are needed for the database search; otherwise
           // the screen stays empty and noProgramFound is set.
           if (genreName != null && programName != null) {
                ArrayList<String[]> list = database.searchSchedules(genreName, programName);
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    // *** Updating schedule availability
                    if (isUpcoming(list.get(i)[2] + " " + list.get(i)[3])) {
                        // The first upcoming slot sets firstShowTime (date and time) and starts
                        // showTimes. Later upcoming slots are appended with " | ", and past slots
                        // are skipped.
                        if (count == 0) {
                            firstShowTime = list.get(i)[2] + " " + list.get(i)[3];
                            showTimes = formatShowTime(list.get(i)[2] + " " + list.get(i)[3]);
                            count++;
                        } else {
                            showTimes += " | " + formatShowTime(list.get(i)[2] + " " + list.get(i)[3]);
                        }
                    }
                }
                // With no upcoming slot, the show-time area is hidden; onProgramsLoaded can make
                // it visible again.
                if (showTimes == null) {
                    showLayout.setVisibility(View.GONE);
                }

                if (list.size() > 0) {
                    programRow = list.get(0);
                    serviceDetail = database.getTripletForService(service);
                    // Details are taken from the first row even when that slot is already past.
                    channelName = programRow[7];
                    seriesId = programRow[8];

                    // An event id from the intent takes precedence; the row supplies one only when
                    // it has a tenth column.
                    if (eventId == null) {
                        if (programRow.length >= 10) {
                            eventId = programRow[9];
                        }
                    }

                    synopsis = programRow[4];
                    descriptionView.setText(synopsis);
                    scheduleId = programRow[6];
                    endTime = computeEndTime(programRow[2], programRow[3], programRow[5]);

                    titleView.setText(programName);
                    CommonUtils.trackEvent(tag, "***onProgramDetailsReady:******* " + showTimes);
                    showTimeView.setText(showTimes);
                }
                scnNumber = AppPrefs.getString(PrefKeys.scnNumber(),"");

                // An event id allows a direct detail load; without one, a name search must first
                // find an event id.
                if (eventId != null) {
                    new ProgramDetailsTask(this).execute(new String[] {eventId});
                } else {
                    new SearchTask(this).execute(new String[] {"program", programName});
                }
            } else {
                noProgramFound = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is rebuilt around the given program name and time.
     */
    private void showReminderNotification(String msg, String time) {
        msg = "Dear Subscriber, You have scheduled for " + msg + " at "
                + time;

        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(getApplicationContext(),
                    SignInActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0,
                    notificationIntent,
                    PendingIntent.FLAG_MUTABLE);
            Notification.Builder notificationBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a notification needs a channel; creating one that already
                // exists is harmless.
                notificationManager.createNotificationChannel(new NotificationChannel(
                        "program_reminder", "Program Reminder", NotificationManager.IMPORTANCE_DEFAULT));
                notificationBuilder = new Notification.Builder(this, "program_reminder");
            } else {
                notificationBuilder = new Notification.Builder(
                        this);
            }
            notificationBuilder.setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setTicker("Infinity").setContentTitle("Program Reminder")
                    .setContentText(msg)
                    .setOnlyAlertOnce(true)
                    .setSmallIcon(R.drawable.d2h_icon).setAutoCancel(true);

            // A fixed id of 0 means a newer reminder replaces any earlier one from this screen.
            notificationManager.notify(0, notificationBuilder.build());
            // The reminder flag is set only after the notification was posted.
            utilityStorage.setReminderFlag("True");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "yyyy-MM-ddTHH:mm:ssZ" and takes it apart by splitting on "-", "T" and ":". Example:
     * a value ending in "T20:30:00Z" yields hour "20" and minute "30", and the text shown is
     * "yyyy-MM-dd 20:30".
     */
    private void addCalendarEvent(String dateVal, String programName) {

        String[] dateArry = dateVal.split("-");
        String yearStr = dateArry[0];
        String month = dateArry[1];
        String calvalue = dateArry[2];
        String[] calTime = calvalue.split("T");
        String day = calTime[0];
        String[] time = calTime[1].split(":");
        String hour = time[0];
        String minute = time[1];

        String text = yearStr + "-" + month + "-" + day + " " + hour + ":" + minute;

        CommonUtils.trackEvent(tag, "remindMePushNotification: All:" + yearStr + "," + month + "," + day + "," + hour + "," + minute);

        showReminderNotification(programName, text);

        Calendar beginTime = Calendar.getInstance();
        // Calendar months start at zero, so one is subtracted from the parsed month.
        beginTime.set(Integer.valueOf(yearStr), Integer.valueOf(month) - 1,
                Integer.valueOf(day), Integer.valueOf(hour),
                Integer.valueOf(minute));

        Calendar endTime = Calendar.getInstance();


        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("beginTime", beginTime.getTimeInMillis());
        intent.putExtra("allDay", false);
        // The calendar entry lasts one hour: 60 × 60 × 1000 = 3,600,000 ms after the start.
        intent.putExtra("endTime", beginTime.getTimeInMillis() + 60 * 60 * 1000);
        intent.putExtra("title", "Alert for " + programName
                + " from Example TV. ");
        startActivity(intent);

    }

    /**
     * The list index the dialog returns becomes recordingType, so "Record by Event" must stay
     * first; the series option is offered only when the program has a series id.
     */
    private void showRecordingTypeDialog() {
        ArrayList<String[]> requestList = new ArrayList<>();
        requestList.add(new String[]{"Record by Event"});

        if (seriesId != null) {
            requestList.add(new String[]{"Record by Series"});
        }
        Intent i = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
        i.putExtra("type", "Please Select Recording Type");
        i.putExtra("Recording_Request", requestList);
        startActivityForResult(i, REQUEST_RECORD_TYPE);
    }

    // Recording requests are not sent from this screen.
    private void recordEvent(String recordingType, String scnNumber) {
    }

    /**
     * With a recording-capable room the user picks one; otherwise an upgrade alert opens and
     * carries the stored SCN number.
     */
    private void startRoomSelection() {
        if (hasRecordingRoom()) {
            Intent i = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
            i.putExtra("type", "Room_recording");
            startActivityForResult(i, REQUEST_ROOM_SELECT);
        } else {
            Intent i = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
            i.putExtra("type", "Upgrade for Recording");
            i.putExtra("msg", "No rooms available for recording");
            i.putExtra("scnForRecording", scnNumber);
            startActivity(i);
        }
    }

    /**
     * True as soon as any room in the stored rooms JSON has IsRecordingEnabled true. A room
     * without that key throws, which ends the scan with false even if a later room qualifies.
     */
    private boolean hasRecordingRoom() {
        utilityStorage = new LocalDataStore(getApplicationContext());
        String rooms = utilityStorage.getRoomsJson();
        if (rooms != null) {
            try {
                JSONArray roomArray = new JSONArray(rooms);

                int len = roomArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject room = roomArray.getJSONObject(i);
                    if (room.getBoolean("IsRecordingEnabled")) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void initViews() {

        titleView = findViewById(R.id.prgrm_txtView);
        descriptionView = findViewById(R.id.prgrm_desc_txtView);
        showTimeView = findViewById(R.id.showTime_txtView);
        final ScrollView
                parentScroll = findViewById(R.id.parentScrollView),
                childScroll = findViewById(R.id.childScrollView);
        // Touching the outer scroll view lets its parent intercept touches again, which undoes
        // what the inner listener sets.
        parentScroll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                childScroll.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        childScroll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the inner scroll view is touched, its parent is told not to intercept, so
                // the inner view scrolls on its own.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        cancelButton = findViewById(R.id.cancel_btn);
        recordButton = findViewById(R.id.record_btn);
        remindButton = findViewById(R.id.remind_btn);
        shareButton = findViewById(R.id.share_btn);
        facebookButton = findViewById(R.id.facebook_btn);
        facebookButton.setVisibility(View.GONE);

        twitterButton = findViewById(R.id.twitter_btn);
        // INVISIBLE rather than GONE, so the Twitter button still takes up its space in the
        // layout.
        twitterButton.setVisibility(View.INVISIBLE);
        showLayout = findViewById(R.id.show_layout);
    }

    private void addListeners() {
        cancelButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
    }

    private boolean isTwitterLoggedIn() {
        return preferences.getBooleanOrDefault("isTwitterLogedIn", false);
    }

    private void remindMe(String programName) {
        String formattedNotifyTime = null;

        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        String dateStop = null;
        try {
            // firstShowTime is "yyyy/MM/dd HH:mm:ss", and the slashes become dashes to match sdfs. The 'Z'
            // in the output pattern is a literal character, so no UTC conversion happens. A parse
            // failure ends silently.
            dateStop = firstShowTime.replace("/", "-");

            Date startShow = sdfs.parse(dateStop);


            formattedNotifyTime = simpleDateFormatNew.format(startShow);
            CommonUtils.trackEvent(tag, "remindMePushNotification:..... " + formattedNotifyTime);
            CommonUtils.trackEvent(tag, "remindMePushNotification:..... " + programName);
            // addCalendarEvent splits this "yyyy-MM-ddTHH:mm:ssZ" text back into parts.
            addCalendarEvent(formattedNotifyTime, programName);


        } catch (ParseException e) {
            e.getMessage();
        }
    }

    @Override
    public void onSearchResults(ArrayList resultList) {
        if (resultList == null || resultList.size() == 0) {
            return;
        }

        // Only the first search result is used.
        eventId = ((SearchResults) resultList.get(0)).eventId;
        if (eventId != null) {
            new ProgramDetailsTask(this).execute(new String[] {eventId});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 1 and RESULT_OK (-1) count as a confirmed choice from the dialogs.
        if (resultCode == 1 || resultCode == -1) {
            if (requestCode == REQUEST_RECORD_TYPE) {
                // The dialog returns the chosen index as a string, which is parsed into
                // recordingType for the room step.
                recordingType = Integer.parseInt(data.getStringExtra("result"));
                startRoomSelection();
            } else if (requestCode == REQUEST_ROOM_SELECT) {
                String roomScnNo = data.getStringExtra("RoomScnNo");
                if (recordingType == 0) {
                    recordEvent("Record by Event", roomScnNo);
                } else if (recordingType == 1) {
                    recordEvent("Record by Series", roomScnNo);
                }
            }
        }


        // For request code 1, the app of the returned component is launched; any failure is caught
        // and only logged.
        if (requestCode == 1) {

            try {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(data.getComponent().getPackageName());
                startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == cancelButton.getId()) {
            finish();

        } else if (view.getId() == recordButton.getId()) {

            // Recording and reminders need a signed-in user, shown by a non-null
            // MainActivity2.userId; otherwise the login dialog opens.
            if (MainActivity2.userId != null) {
                // A schedule id is needed to record, so rows without one show an alert instead.
                if (scheduleId != null) {
                    showRecordingTypeDialog();
                } else {
                    showAlert("Recording not available!");
                }
            } else {
                startActivity(new Intent(this, LoginDialogActivity.class));
            }

        } else if (view.getId() == remindButton.getId()) {

            if (MainActivity2.userId != null) {
                if (firstShowTime != null) {
                    remindMe(titleView.getText().toString());
                } else {
                    showAlert("Reminder can not be set for this program");
                }
            } else {
                startActivity(new Intent(this, LoginDialogActivity.class));
            }


        } else if (view.getId() == shareButton.getId()) {
            // The share text contains the name, synopsis and every upcoming time from showTimes.
            String shareText = "Hi, I am watching" + "   " + programName + " " + synopsis + " Also Showing On:" + "  " + showTimes;
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, programName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            } catch (Exception e) {
                Toast.makeText(this, "Sharing failed, please try again later!", Toast.LENGTH_LONG).show();
                e.getMessage();
            }

        } else if (view.getId() != facebookButton.getId() && view.getId() == twitterButton.getId()) {
            descriptionView.getText().toString();
            isTwitterLoggedIn();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isTablet resource picks landscape on tablets and portrait on other devices.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_share);

        preferences = AppPreferences.getInstanceFor(this);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        System.gc();
        setupToolbar();
        initViews();
        addListeners();
        // Runs last because it writes into the views that initViews looked up.
        loadProgramDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database exists only if loadProgramDetails got past its first lines.
        if (database != null) {

            database.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu item is passed on to other handlers.
        return true;
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onProgramsLoaded(ArrayList scheduleList) {
        if (scheduleList == null || scheduleList.size() == 0) {
            return;
        }

        // Only the first loaded schedule is used.
        ShowInfo showInfo = (ShowInfo) scheduleList.get(0);
        endTime = computeEndTime(showInfo.startDate, showInfo.startTime, showInfo.duration);
        // The loaded time is used only when the database gave no upcoming slot; firstShowTime is
        // not set here, so the remind button still depends on the database.
        if (showTimes == null) {
            showTimes = formatShowTime(showInfo.startDate + " " + showInfo.startTime);
            CommonUtils.trackEvent(tag, "onProgramDetailsReady:******* " + showTimes);
            showTimeView.setText(showTimes);
            showLayout.setVisibility(View.VISIBLE);
        }
        synopsis = showInfo.synopsis;
        descriptionView.setText(synopsis);
        eventId = showInfo.eventId;
        programName = showInfo.name;
        titleView.setText(programName);
    }
}
