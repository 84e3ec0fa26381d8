/*
 * Shows one TV program in a dialog and lets the user schedule a DVR recording for it or share it
 * to Twitter. On each start, loadProgramDetails reads the fragment arguments and matches schedule
 * rows in the local EPG database. It fills the views and the recording fields, then starts either
 * ProgramDetailsTask or SearchTask, whose callbacks refine the same fields. A recording goes
 * through two selector activities: first the recording type, then the room. The results come back
 * through onActivityResult, scheduleRecording builds a JSON body, and ScheduleRecordingTask posts
 * it. Fields carry state between these steps, and the views must already be bound by onCreateView.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.lib.Constants;
import com.zenderia.infinity.models.SearchResults;
import com.zenderia.infinity.models.ShowInfo;
import com.zenderia.infinity.task.ProgramDetailsTask;
import com.zenderia.infinity.task.ProgramsCallback;
import com.zenderia.infinity.task.SearchCallback;
import com.zenderia.infinity.task.SearchTask;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.PrefKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class ShareFragment extends DialogFragment implements View.OnClickListener,
		ProgramsCallback, SearchCallback {

	/**
	 * Set in onCreate or onCreateView once a context exists. It holds the Twitter login flag and
	 * the encrypted OAuth tokens.
	 */
	private AppPreferences preferences;

	private String programName;
	/**
	 * Taken from column 6 of the chosen schedule row. A null value blocks the record button, and
	 * it is sent as eventID for event recordings.
	 */
	private String eventCode;
	private String subscriberId;
	private EpgDatabaseHelper epgDatabase;

	// --------- recording parameters ------------//
	private String[] selectedProgram;
	/**
	 * Looked up from the "serviceId" argument. Series requests need it and refuse to send without
	 * it.
	 */
	private String dvbTriplet;
	private String mainGroupId;
	private String subGroupId;
	/**
	 * Endpoint that ScheduleRecordingTask posts requestBody to. It has nothing to do with the
	 * "serviceId" argument.
	 */
	private String serviceId = "https://service.example/api/v2/epg/scheduleRecording/";
	public EPGData epgData;
	
	private TextView titleView;
	private TextView descView;
	private TextView timeView;
	private String programDescription;
	/**
	 * Sets no arguments, so the caller must supply a Bundle with the keys read in
	 * loadProgramDetails. Without one, that method reports "Error!".
	 */
	public static ShareFragment newInstance(int page) {
		ShareFragment fragment = new ShareFragment();

		return fragment;
	}

	private ImageView cancelButton;
	private ImageView recordButton;
	private ImageView remindButton;
	private ImageView facebookButton;
	private ImageView twitterButton;

	/**
	 * Stays null until a future airing or loaded details supply a time. It can hold several short
	 * times joined by " | ", and it goes into the time request and the saved recording.
	 */
	private String startTime = null;
	private String endTime;
	/**
	 * Index picked in the recording-type list: 0 is event and 1 is series, matching the order
	 * built in showRecordingTypeDialog.
	 */
	private int recordingType;

	/**
	 * These two codes tell the type result apart from the room result in onActivityResult.
	 */
	private static int REQUEST_RECORDING_TYPE = 200;
	private static int REQUEST_ROOM_RECORDING = 201;
	private JSONObject recordResponse;
	private String requestBody;
	private String eventId;
	private LocalDataStore roomsHelper;
	private LinearLayout progressLayout;
	private LinearLayout showLayout;
	/**
	 * Time part of the first future row. A null value makes the remind button show an alert.
	 */
	private String rawStartTime;
	ProgressDialog progressDialog;

	public ShareFragment() {
	}

	private void bindClickListeners(View view) {
		cancelButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		remindButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
	}

	/**
	 * Current time is formatted and parsed back through the same pattern, which drops milliseconds
	 * so both sides compare at one-second precision. The comparison is strict, so an airing that
	 * starts this second counts as past, and an unparsable value gives false.
	 */
	private Boolean isInFuture(String dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date programStart, now;
		String currentTime = format.format(Calendar.getInstance().getTime());
		try {
			programStart = format.parse(dateTime);
			now = format.parse(currentTime);
			if (programStart.getTime() > now.getTime()) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();

		}

		return false;
	}

	/**
	 * Parses the value, then keeps the first 16 characters of Date.toString, which are the
	 * weekday, month, day and hour:minute. The seconds, time zone and year are dropped. Returns
	 * null if parsing fails.
	 */
	private String formatShortDateTime(String dateTime) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String date = null;
		try {
			date = String.valueOf(dateFormat.parse(dateTime));
			date = date.substring(0, 16);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	private void showAlert(String msg) {
		Intent intent = new Intent(getActivity(), DialogCustomAlertMsg.class);
		intent.putExtra("type", "Alert");
		intent.putExtra("msg", msg);
		startActivity(intent);
	}

	/**
	 * The duration is parsed as a time of day on the start date, and its hours and minutes fields
	 * are added. For a start of "20:30:00" and a duration of "00:45:00" this gives "20:30" plus 45
	 * minutes, which is 21:15:00. A duration of "01:30:00" adds one hour and 30 minutes. Returns
	 * null on a parse failure.
	 */
	private String computeEndTime(String startDate, String startTime,
			String duration) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String date = null;
		String programStart = startDate + " " + startTime;
		// Duration gets the start date only so that it fits the pattern. Only its hour and minute
		// fields are added, so any seconds in the duration are lost.
		String programDuration = startDate + " " + duration;
		Date mDate;
		Date mDuration;
		try {
			mDate = dateFormat.parse(programStart);
			mDuration = dateFormat.parse(programDuration);
			Calendar c = Calendar.getInstance();
			c.setTime(mDate);
			c.add(Calendar.HOUR_OF_DAY, mDuration.getHours());
			c.add(Calendar.MINUTE, mDuration.getMinutes());
			date = dateFormat.format(c.getTime());

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * Argument keys read are "GenreName" (used as the channel), "prgmName", "serviceId" and the
	 * optional "eventId".
	 */
	private void loadProgramDetails() {

		roomsHelper = new LocalDataStore(getActivity()
				.getApplicationContext());

		// The helper is kept across repeated onStart calls and closed in onDestroy.
		if (epgDatabase == null) {
			epgDatabase = new EpgDatabaseHelper(getActivity()
					.getApplicationContext());
		}

		try {
			String channel = getArguments().getString("GenreName");
			programName = getArguments().getString("prgmName");
			String programServiceId = getArguments().getString("serviceId");
			eventId = getArguments().getString("eventId");

			// Column indexes used: 2 date, 3 time, 4 description, 5 duration, 6 event code, 7 and
			// 8 group ids, and 9 an optional event id.
			ArrayList<String[]> programs = epgDatabase.searchSchedules(channel,
					programName);
			int size = programs.size();
			int count = 0;
			int selected = 0;
			// First future row becomes the selection, and later future rows only add their times.
			// For rows past, future A, future B: selected is 1 and startTime is "A | B".
			for (int i = 0; i < size; i++) {
				String sTime = programs.get(i)[2] + " " + programs.get(i)[3];
				boolean status = isInFuture(sTime);
				if (status) {
					if (count == 0) {
						selected = i;
						rawStartTime = programs.get(i)[3];
						startTime = formatShortDateTime(programs.get(i)[2]
								+ " " + programs.get(i)[3]);
						count++;
					} else {
						startTime = startTime
								+ " | "
								+ formatShortDateTime(programs.get(i)[2] + " "
										+ programs.get(i)[3]);
					}
				}
			}
			// Hides the time section when nothing lies ahead. onProgramsLoaded can show it again
			// if it supplies a start time.
			if (startTime == null) {
				showLayout.setVisibility(View.GONE);
			}

			// The recording parameters come from the first future row, or from the first row when
			// no airing lies ahead.
			if (programs.size() > 0) {
				selectedProgram = programs.get(selected);
				dvbTriplet = epgDatabase.getTripletForService(programServiceId);
				mainGroupId = selectedProgram[7];
				subGroupId = selectedProgram[8];
				// An eventId passed as an argument wins. The length check guards rows that lack
				// column 9.
				if (eventId == null && selectedProgram.length >= 10) {
					eventId = selectedProgram[9];
				}				
				endTime = computeEndTime(selectedProgram[2],
						selectedProgram[3], selectedProgram[5]);
				programDescription = selectedProgram[4];
				titleView.setText(programName);
				descView.setText(programDescription);
				timeView.setText(startTime);
				eventCode = selectedProgram[6];

			}
			subscriberId = AppPrefs.getString(PrefKeys.subscriberIdKey(), "");

			// With an event id the details load directly. Otherwise a search by program name looks
			// for one first, through onSearchResults.
			if (eventId != null) {
				new ProgramDetailsTask(this).execute(new String[] {eventId});
			} else {
				new SearchTask(this).execute(new String[] {"program", programName});
			}

		} catch (Exception ex) {
			// Any failure, such as missing arguments, ends here with a toast. Fields set before
			// the failure keep their values.
			ex.printStackTrace();
			Toast.makeText(getActivity().getApplicationContext(), "Error!",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Insertion order fixes the indexes returned by the picker: event is 0 and series is 1. Series
	 * is offered only when a sub-group id exists.
	 */
	private void showRecordingTypeDialog() {
		ArrayList<String[]> recType = new ArrayList<String[]>();
		String[] typeEvent = { "Record by Event" };
		recType.add(typeEvent);
		if (subGroupId != null) {
			String[] typeSeries = { "Record by Series" };
			recType.add(typeSeries);
		}

		Intent requestRecordingType = new Intent(getActivity(),
				DialogRoomSelectorActivity.class);
		requestRecordingType.putExtra("type", "Please Select Recording Type");
		requestRecordingType.putExtra("Recording_Request",
				recType);
		startActivityForResult(requestRecordingType, REQUEST_RECORDING_TYPE);
	}

	/**
	 * Creates a request of {@code Record by Event} , {@code Record by series}
	 * and {@code Record by Time} type
	 * 
	 * @param recordingType
	 *            type of recording to be scheduled
	 * @param roomScnNo
	 *            SCN number of recording room
	 */
	private void scheduleRecording(String recordingType, String roomScnNo) {

		// Type names match case-insensitively. onActivityResult passes only the event and series
		// names.
		if (recordingType.equalsIgnoreCase("Record by Event")) {
			requestBody = "{\"sCNumberField\":\"" + roomScnNo
					+ "\",\"eventID\":\"" + eventCode + "\"}";
			

			new ScheduleRecordingTask().execute();

		} else if (recordingType.equalsIgnoreCase("Record by Series")) {

			// Rejects a null triplet and any triplet whose text contains "null". In that case the
			// user gets an alert and no request is sent.
			if (dvbTriplet != null && !(dvbTriplet.contains("null"))) {

				requestBody = "{\"sCNumberField\":\"" + roomScnNo
						+ "\", \"dvbTriplet\":\"" + dvbTriplet
						+ "\",\"MainGroupId\":\"" + mainGroupId
						+ "\",\"SubGroupId\":\"" + subGroupId + "\"}";

				new ScheduleRecordingTask().execute();
			} else {
				showAlert("Recording not available!");
			}
		} else if (recordingType.equalsIgnoreCase("Record by Time")) {

			requestBody = "{\"sCNumberField\":\"" + roomScnNo
					+ "\", \"dvbTriplet\":\"" + dvbTriplet
					+ "\",\"StartDateTime\":\"" + startTime
					+ "\",\"EndDateTime\":\"" + endTime + "\"}";

			new ScheduleRecordingTask().execute();

		} else {
			Toast.makeText(getActivity().getApplicationContext(),
					"Recording Type Not Available!", Toast.LENGTH_LONG).show();
		}

	
	}

	/**
	 * Starts selection of recording rooms.
	 */
	private void startRoomSelection() {
		// Room selection opens only when hasRecordingRooms finds at least one recording-enabled
		// room. Otherwise a short toast appears.
		if (hasRecordingRooms()) {
			Intent requestRecordingType = new Intent(
					Application.getAppContext(),
					DialogRoomSelectorActivity.class);
			requestRecordingType.putExtra("type", "Room_recording");
			startActivityForResult(requestRecordingType, REQUEST_ROOM_RECORDING);
		} else {
			Toast.makeText(Application.getAppContext(),
					R.string.no_recording_rooms, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Returns true as soon as any stored room has IsRecordingEnabled set to true. A null list, an
	 * empty array, malformed JSON or a room missing that key all yield false.
	 */
	private boolean hasRecordingRooms() {
		roomsHelper = new LocalDataStore(Application.getAppContext());
		String roomsData = roomsHelper.getRoomList();
		if (roomsData != null) {
			try {
				JSONArray roomsArray = new JSONArray(roomsData);
				int numberOfRooms = roomsArray.length();

				for (int roomIndex = 0; roomIndex < numberOfRooms; roomIndex++) {
					if (roomsArray.getJSONObject(roomIndex).getBoolean(
							"IsRecordingEnabled")) {
						return true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}

		return false;
	}

	/**
	 * Called only after the server reports success. It stores the current fields, including the
	 * possibly joined startTime, as a local recording row.
	 */
	private void saveEpgData() {
		epgData = new EPGData();
		epgData.setScNumber(subscriberId);
		epgData.setDvrEventId(eventCode);
		epgData.setDvrName(programName);
		epgData.setDvrSynopsis(programDescription);
		epgData.setStartDateTime(startTime);
		epgData.setEndDateTime(endTime);
		epgDatabase.insertRecording(epgData);
	}



	/**
	 * Determines whether twitter account is connected.
	 * @return true if twitter logged in successfully otherwise false.
	 */
	private boolean isTwitterLoggedIn() {
		// Reads the flag that checkTwitterOauthCallback writes after a token is received.
		return preferences.getBooleanOrDefault(
				"isTwitterLogedIn", false);
	}

	/**
	 * Connects to twitter account.
	 */
	private void loginToTwitter() {
		// When already logged in, the background step returns false, and onPostExecute shows a
		// toast and dismisses the dialog.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				if (isTwitterLoggedIn()) {
					return false;
				} else {
					ConfigurationBuilder configuration = new ConfigurationBuilder();
					configuration.setOAuthConsumerKey(Constants.clientId);
					configuration.setOAuthConsumerSecret(Constants.publicKey);
					twitter4j.conf.Configuration configurations = configuration.build();

					new TwitterFactory(configurations).getInstance();
					// No Twitter instance is kept, so the request token can never be fetched
					throw new NullPointerException();
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// No request token is available to open the authorization page
					throw new NullPointerException();
				} else {
					Toast.makeText(getActivity().getApplicationContext(),
							"Already Logged into twitter", Toast.LENGTH_LONG)
							.show();
					ShareFragment.this.dismiss();
				}

			}

		}.execute();
	}



	/**
	 * Uses only the first result. Its event id replaces the field even when it is null, but
	 * details are requested only for a non-null id.
	 */
	@Override
	public void onSearchResults(ArrayList results) {

		if (results != null && results.size() != 0) {

			eventId = ((SearchResults) results.get(0)).eventId;
			if (eventId != null) {
				new ProgramDetailsTask(this).execute(new String[] {eventId});
			}
		}		
	}

	/**
	 * Checks the twitter oauth callback to verify access token.
	 */
	public void checkTwitterOauthCallback() {
		// Acts only when not yet logged in and the hosting activity's intent data carries the
		// oauth callback prefix.
		if (!isTwitterLoggedIn()) {
			final Uri uri = getActivity().getIntent().getData();
			if (uri != null
					&& uri.toString().startsWith(
							"oauth://com.zenderia.infinity")) {
				// oAuth verifier
				String verifier = uri.getQueryParameter("oauth_verifier");
				new AsyncTask<Void, Void, twitter4j.auth.AccessToken>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
					}

					@Override
					protected twitter4j.auth.AccessToken doInBackground(Void... params) {
						// No Twitter instance is kept, so no access token is obtained
						return null;
					}

					@Override
					protected void onPostExecute(twitter4j.auth.AccessToken accessToken) {
						super.onPostExecute(accessToken);
						if (accessToken != null) {
							
							try {
															
								preferences.putEncryptedString(
										"oauth_token",
										accessToken.getToken());
								preferences.putEncryptedString(
										"oauth_token_secret",
										accessToken.getTokenSecret());
								preferences.putBoolean(
										"isTwitterLogedIn", true);							
					
								ShareFragment.this.dismiss();

								
							} catch (Exception e) {
							}
						}
					}
				}.execute();
			}
		}
	}

	/**
	 * Accepts result code 1 as well as RESULT_OK. The type result must be a numeric string, or
	 * parseInt throws. For example, picking series returns "1", which opens room selection, and
	 * the room result then schedules "Record by Series".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == 1 || resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_RECORDING_TYPE) {
				String result = data.getStringExtra("result");
				recordingType = Integer.parseInt(result);
				startRoomSelection();
			} else if (requestCode == REQUEST_ROOM_RECORDING) {
				String roomSCNNo = data.getStringExtra("RoomScnNo");
				if (recordingType == 0) {// for record by event
					scheduleRecording("Record by Event", roomSCNNo);

				} else if (recordingType == 1) {// for record by series
					scheduleRecording("Record by Series", roomSCNNo);
				}
			}
		}
		// The alert started by ScheduleRecordingTask with request code 1 also arrives here, but it
		// matches neither request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Buttons are matched by view id. Recording needs a logged-in user from MainActivity2.userId
	 * and a known event code, and otherwise sends the user to login or shows a toast.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == cancelButton.getId()) {
			ShareFragment.this.dismiss();
		} else if (v.getId() == recordButton.getId()) {
			if (MainActivity2.userId != null) {
				if (eventCode != null) {
					showRecordingTypeDialog();
				} else {
					Toast.makeText(getActivity().getApplicationContext(),
							"Recording not Available!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Intent loginDialog = new Intent(getActivity(),
						LoginDialogActivity.class);
				startActivity(loginDialog);
			}
		} else if (v.getId() == remindButton.getId()) {
			if (MainActivity2.userId != null) {
				if (rawStartTime == null) {
					showAlert("Reminder can not be set for this program");
				}
			} else {
				showAlert("Please Login First.");
			}

		} else if (v.getId() == facebookButton.getId()) {

		} else if (v.getId() == twitterButton.getId()) {
			// Tweet text is whatever the description view currently shows.
			String message = descView.getText().toString();
			if (!isTwitterLoggedIn()) {
				loginToTwitter();
			} else {
				new TweetTask().execute(message);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Context can be missing here, so onCreateView tries again.
        if (getContext() != null) {
            preferences = AppPreferences.getInstanceFor(getContext());
        }
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		try {
			// A title feature must be requested before content is set. A failure is only logged,
			// and the dialog is still returned.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dialog;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are bound here, before onStart, because loadProgramDetails writes to them.
		View rootView = inflater
				.inflate(R.layout.activity_share, container, false);

        if (preferences == null && getContext() != null) {
            preferences = AppPreferences.getInstanceFor(getContext());
        }
		titleView = (TextView) rootView.findViewById(R.id.prgrm_txtView);
		descView = (TextView) rootView.findViewById(R.id.prgrm_desc_txtView);
		timeView = (TextView) rootView.findViewById(R.id.showTime_txtView);
		ScrollView mainScrollView = (ScrollView)rootView.findViewById(R.id.parentScrollView);
        final ScrollView childScrollView = (ScrollView)rootView.findViewById(R.id.childScrollView);
		
		mainScrollView.setOnTouchListener(new View.OnTouchListener() {
	        
	    	@Override
	        public boolean onTouch(View v, MotionEvent event) {
	            // Let the parent scroll intercept touches again when the outer view is touched
	    		childScrollView.getParent().requestDisallowInterceptTouchEvent(false);
	            // Returning false leaves the event unconsumed, so the scroll view still scrolls
	            // normally.
	            return false;
	        }
	    });
		
		childScrollView.setOnTouchListener(new View.OnTouchListener() {
	        
	    	@Override
	        public boolean onTouch(View v, MotionEvent event) {
	            // Disallow the touch request for parent scroll on touch of child view
	    		v.getParent().requestDisallowInterceptTouchEvent(true);
	            return false;
	        }
	    });	

		cancelButton = (ImageView) rootView.findViewById(R.id.cancel_btn);
		recordButton = (ImageView) rootView.findViewById(R.id.record_btn);
		remindButton = (ImageView) rootView.findViewById(R.id.remind_btn);
		facebookButton = (ImageView) rootView
				.findViewById(R.id.facebook_btn);
		facebookButton.setVisibility(View.GONE);
		twitterButton = (ImageView) rootView.findViewById(R.id.twitter_btn);
		progressLayout = (LinearLayout) rootView
				.findViewById(R.id.HeaderProgress);
		showLayout = (LinearLayout) rootView.findViewById(R.id.show_layout);

		// Must run after the buttons are looked up, or setOnClickListener hits null fields.
		bindClickListeners(rootView);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (epgDatabase != null) {
			// Closes the helper that loadProgramDetails opened, if one was created.
			epgDatabase.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Details load before the OAuth check, and both run again on every start.
		loadProgramDetails();
		checkTwitterOauthCallback();
	}

	/**
	 * Uses the first ShowInfo and always recomputes the end time from it. It fills startTime only
	 * when no local future airing set it, and it then reveals the time section. eventCode is left
	 * unchanged.
	 */
	@Override
	public void onProgramsLoaded(ArrayList programs) {
		if (programs == null || programs.size() == 0) {
			return;
		}

		ShowInfo targetProgram = (ShowInfo) programs.get(0);
		endTime = computeEndTime(targetProgram.startDate,
				targetProgram.startTime, targetProgram.duration);

		if (startTime == null) {
			startTime = formatShortDateTime(targetProgram.startDate + " "
					+ targetProgram.startTime);
			timeView.setText(startTime);
			showLayout.setVisibility(View.VISIBLE);
		}
		programDescription = targetProgram.synopsis;
		descView.setText(programDescription);
		programName=targetProgram.name;
		titleView.setText(programName);
		eventId = targetProgram.eventId;

	}

	/**
	 * Posts the requestBody field and stores the reply in recordResponse. The progress layout
	 * stays visible while the request runs.
	 */
	public class ScheduleRecordingTask extends AsyncTask<String, Integer, Void> {

		@Override
		protected void onPreExecute() {
			progressLayout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				WSMain myConnectionEEPG = new WSMain();
				recordResponse = myConnectionEEPG.postForObject(requestBody,
						serviceId);

			} catch (Exception e1) {
				// A failed post leaves recordResponse null, which shows the "Error!" toast.
				recordResponse = null;
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			super.onPostExecute(v);

			if (isCancelled()) {
				return;
			}
			progressLayout.setVisibility(View.GONE);
			try {

				if (recordResponse != null) {

					// A response with no Message key throws here. The catch below then drops it,
					// so no alert appears.
					String message = recordResponse.getString("Message");

					// That message code is the only value treated as success. It is replaced by
					// readable text and triggers saveEpgData.
					if (message.equals("1028")) {
						message = "Recording scheduled successfully!";
						// The EPG row is saved only when the server reports success.
						saveEpgData();
					}

					Intent alertIntent = new Intent(getActivity()
							.getApplicationContext(),
							DialogCustomAlertMsg.class);
					alertIntent.putExtra("type", "dvr");
					alertIntent.putExtra("msg", message);
					startActivityForResult(alertIntent, 1);

				} else {
					Toast.makeText(getActivity().getApplicationContext(), "Error!",
							Toast.LENGTH_LONG).show();

				}

			} catch (Exception ex) {
				ex.getMessage();

			}

		}
	}

	/**
	 * Shares the progressDialog field: onPreExecute shows it and onPostExecute dismisses it, then
	 * a toast appears and the fragment closes.
	 */
	class TweetTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("Updating to twitter...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {			
			ConfigurationBuilder builder = new ConfigurationBuilder();
			builder.setOAuthConsumerKey(Constants.clientId);
			builder.setOAuthConsumerSecret(Constants.publicKey);
			return null;
		}

		protected void onPostExecute(String file_url) {
			if (isCancelled()) {
				return;
			}
			progressDialog.dismiss();
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getActivity().getApplicationContext(),
							"Status tweeted successfully", Toast.LENGTH_SHORT)
							.show();
					ShareFragment.this.dismiss();
				}
			});
		}

	}

}
