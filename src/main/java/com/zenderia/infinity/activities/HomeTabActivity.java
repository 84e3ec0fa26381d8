/*
 * Runs the tablet home tab. It shows the signed-in user's name, id and balance, a swipeable home
 * feed of program entries, a round profile picture and service alerts, and it routes tab clicks to
 * the other tab activities. onCreate binds views, attaches listeners, fills the user info and then
 * starts the feed and alert loads. The feed comes from a cache or from a network task, and
 * populating it triggers a customer-specific call whose first entry supplies the profile image
 * URL. Picking or shooting a new picture decodes it, scales it to 200x200, Base64-encodes it and
 * posts it, and a reply then triggers a fresh image request. All network tasks share the apiUrl,
 * requestBody and response fields declared below.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.commonsware.cwac.cam2.CameraActivity;
import com.zenderia.infinity.R;
import com.zenderia.infinity.SwipeTouchListener;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.runnables.ConcurrentExecutor;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import app.core.RoundedCornerTransformation;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class HomeTabActivity extends Activity implements View.OnClickListener {
	/**
	 * Static handle to the most recently created instance, assigned in onCreate so other classes
	 * can reach this activity.
	 */
	public static Activity instance = null;
	private final String tag = "HomeTabActivity";

	private RelativeLayout homeLayout;
	private SwipeRefreshLayout swipeRefreshLayout;

	private ImageView profileImageView;

	private TextView userNameView;
	private TextView balanceView;
	private TextView packageNameView;
	private TextView programNameView;
	private TextView programDescView;
	private TextView tabButtonText;

	private TableRow nameRow;
	private TableRow packageRow;

	private Button homeButton;
	private Button tvGuideButton;
	private Button cinemaButton;
	private Button rechargeButton;
	private Button helpButton;
	private Button packageButton;
	private Button addonsButton;
	private Button logoutButton;

	private LinearLayout headerProgress;

	private JsonObjectCache jsonCache;

	/**
	 * Written by both HomeScreenTask and ProfileImageTask, so whichever finishes last leaves its
	 * array here.
	 */
	private JSONArray homeScreenResponse;
	private JSONObject alertResponse;
	private JSONObject updateResponse;
	/**
	 * Each task reads apiUrl and requestBody only when its background step runs, so callers set
	 * both fields just before starting the task; setting them again before that step runs changes
	 * what the earlier task sends.
	 */
	private String apiUrl, requestBody, alertUrl, alertRequestBody;
	/**
	 * Holds one String[4] per feed entry in the order image URL, program, details, "for" caption,
	 * as built by populateHomeScreen.
	 */
	private ArrayList homeScreenList;
	private LocalDataStore alertStore;

	/**
	 * @param uri: the image uri to resolve
	 * @return: returns the file system path of the passed uri
	 */
	private String getPathFromUri(Uri uri) {
		if (uri == null) {
			return null;
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = null;
		String result = null;
		try {
			// A document id such as "image:42" yields "42", which is then matched against the
			// media _ID column. A URI that is not a document URI, or an id with no colon, throws
			// here and drops into the fallback query on the URI itself.
			String wholeID = DocumentsContract.getDocumentId(uri);
			// Split at colon, use second item in the array
			String id = wholeID.split(":")[1];
			String sel = MediaStore.Images.Media._ID + "=?";

			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, sel, new String[]{id}, null);
		} catch (Exception e) {
			e.printStackTrace();
			cursor = getContentResolver().query(uri, projection, null, null, null);
		}
		if (cursor == null) {
			return null;
		}
		try {
			int column_index = cursor.getColumnIndex(projection[0]);
			cursor.moveToFirst();
			result = cursor.getString(column_index);
			cursor.close();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return result;
	}

	private void loadProfileImage(String url) {
		// Spaces are percent-encoded so "a b.png" becomes "a%20b.png". The invalidate call removes
		// Picasso's cached copy so that a new picture stored under the same URL is downloaded
		// again.
		String imageUrl = url.replace(" ", "%20");
		Picasso.with(this).invalidate(imageUrl);
		Picasso.with(this).load(imageUrl).resize(200, 200)
				.transform(new RoundedCornerTransformation(200, 15)).into(profileImageView);
	}

	private String getTabButtonText() {
		return tabButtonText.getText().toString();
	}

	/**
	 * Asks the home-screen URL with the customer id alone, whichever call came before it (a fresh
	 * load, the cached home or an upload).
	 */
	private void requestProfileImage() {
		apiUrl = "https://portal.example/api/v2/epg/homeScreen/";
		// Only the customer id is sent, so the reply is the customer-specific array that
		// ProfileImageTask reads the image URL from.
		requestBody = "{\"customerId\":\""
				+ AppPrefs.getString(PrefKeys.customerIdKey(), "") + "\"}";
		new ProfileImageTask()
				.executeOnExecutor(ConcurrentExecutor.getExecutor());
	}

	private void bindViews() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(
				R.id.activity_main_swipe_refresh_layout);
		homeLayout  = findViewById(R.id.home_lt);
		headerProgress = findViewById(R.id.HeaderProgress);
		profileImageView = findViewById(R.id.profile_image);

		programNameView = findViewById(R.id.prgrm_name_tv);
		programDescView = findViewById(R.id.prgrm_desc_tv);
		userNameView = findViewById(R.id.user_name_tv);
		balanceView = findViewById(R.id.balance_tv);
		packageNameView = findViewById(R.id.package_name_tv);
		tabButtonText = findViewById(R.id.d2hButton);

		nameRow = findViewById(R.id.name_tableRow);
		packageRow = findViewById(R.id.package_tableRow);

		homeButton = findViewById(R.id.home_Button);
		tvGuideButton = findViewById(R.id.tvGuide_Button);
		cinemaButton = findViewById(R.id.cinema_Button);
		rechargeButton = findViewById(R.id.recharge_Button);
		helpButton = findViewById(R.id.help_Button);
		packageButton = findViewById(R.id.package_Button);
		addonsButton = findViewById(R.id.addons_Button);
		logoutButton = findViewById(R.id.logout_Button);
	}

	private void showAccountUpdateDialog() {
		try {
			Intent loginRefreshDialog = new Intent(getApplicationContext(), DialogLoginRefresh.class);
			loginRefreshDialog.putExtra("msg", "Account Updated Successfully");
			// Request code 100 has no case in onActivityResult, so the dialog's result is ignored.
			startActivityForResult(loginRefreshDialog, 100);
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), "Unable to update account details ,Please sign in again to get Updated Details!", Toast.LENGTH_SHORT).show();
			ex.getMessage();
		}
	}

	/**
	 * Only the literal JSON null text "null" is blanked; other captions are shown as they are.
	 */
	private String sanitizeText(String text) {
		return "null".equals(text) ? "" : text;
	}

	private void populateHomeScreen(JSONArray response) {
		try {
			// A fresh list replaces the old one on every call. If an entry lacks one of the four
			// keys, getString throws, the catch leaves a partial list, and the progress bar, first
			// item and image request are all skipped.
			this.homeScreenList = new ArrayList();
			for (int i = 0; i < response.length(); i++) {
				JSONObject jsonData = response.getJSONObject(i);
				String element[] = new String[4];
				element[0] = jsonData.getString("image_url");
				element[1] = jsonData.getString("program");
				element[2] = jsonData.getString("details");
				element[3] = jsonData.getString("for");
				this.homeScreenList.add(element);
			}

			// Needed on the cache path, where HomeScreenTask never ran to hide the header
			// progress.
			headerProgress.setVisibility(View.GONE);
			// With an empty response, get(0) throws inside showHomeItem and is caught there, so
			// the image request below still runs.
			showHomeItem(0);
			requestProfileImage();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void resizeAndUploadImage(Uri imageUri) {
		Bitmap myBitmap;
		if (imageUri == null) return;
		String filePath = "";
		String assetPath = imageUri.toString();
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only outWidth and outHeight without allocating pixels;
			// calculateSampleSize then uses them before the real decode.
			options.inJustDecodeBounds = true;
			String realPath;
			// For content URIs the DATA column is queried directly. If it is missing or the cursor
			// is empty, the URI's own path is used instead.
			if (assetPath.contains("content:")) {
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = this.getContentResolver().query(imageUri, filePathColumn, null, null, null);
				realPath = null;
				if (cursor != null) {
					try {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						if (cursor.moveToFirst() && columnIndex != -1) {
							realPath = cursor.getString(columnIndex);
						}
					} finally {
						cursor.close();
					}
				}
				filePath = realPath != null ? realPath : imageUri.getPath();
			} else {
				realPath = getPathFromUri(imageUri);
				filePath = realPath != null ? realPath : imageUri.getPath();
			}
			// getPath can return null, and then nothing is decoded or uploaded.
			if (filePath == null)
				return;
			BitmapFactory.decodeFile(filePath, options);
			options.inSampleSize = calculateSampleSize(options);
			options.inJustDecodeBounds = false;
			myBitmap = BitmapFactory.decodeFile(filePath, options);
			if (myBitmap == null) return;
			Matrix matrix = new Matrix();
			matrix.postRotate(0);
			// The decoded image is forced to 200x200 without keeping its aspect ratio, so a
			// 400x300 picture is stretched into a square.
			myBitmap = Bitmap.createScaledBitmap(myBitmap, 200, 200, true);
			myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
			// The view is filled from the picked URI through Picasso, not from the scaled bitmap,
			// and the cached copy is invalidated first so the new picture appears.
			Picasso.with(this).invalidate(imageUri);
			Picasso.with(this).load(imageUri).resize(200, 200)
					.transform(new RoundedCornerTransformation(200, 15)).into(profileImageView);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			// NO_WRAP keeps the Base64 text on one line, and the Base64 alphabet has no quotes or
			// backslashes, so it can sit inside the JSON string built in uploadProfilePicture.
			String encImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
			uploadProfilePicture(encImage);
			System.gc();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void uploadProfilePicture(String encImage) {
		apiUrl = "https://portal.example/api/v2/user/profilePicUploader/";
		// The JSON is assembled by string concatenation, so the customer id and the image text go
		// in exactly as they are.
		requestBody = "{\"customerId\":\""
				+ AppPrefs.getString(PrefKeys.customerIdKey(), "")
				+ "\", \"file\": \"" + encImage + "\"}";
		new ProfileUploadTask()
				.executeOnExecutor(ConcurrentExecutor.getExecutor());
	}

	private void populateUserInfo() {
		// These two objects must exist before loadHomeScreen and AlertTask run, which is why
		// onCreate calls this method first.
		alertStore = new LocalDataStore(getApplicationContext());
		jsonCache = new JsonObjectCache();
		try {
			userNameView.setText(AppPrefs
					.getString(PrefKeys.userNameKey(),
							""));
			// The stored balance is shown as an absolute value, so a negative balance of -150.5
			// shows as "INR 150.5". An empty or non-numeric pref throws, and the empty catch
			// leaves the balance view unset.
			packageNameView.setText(AppPrefs
					.getString(PrefKeys.customerIdKey(),
							""));
			balanceView
					.setText("INR "
							+ String.valueOf(Math
							.abs(Double.parseDouble(AppPrefs
									.getString(PrefKeys.balanceKey(),
											""))))
							+ "");
		} catch (Exception ex) {
		}

	}

	private void launchCamera() {
		// The camera result arrives with request code 0. The output file has a fixed name in the
		// app's files directory, so each shot replaces the previous one.
		startActivityForResult(new CameraActivity.IntentBuilder(HomeTabActivity.this).skipConfirm()
				.to(new File(getFilesDir(), "portrait-front.jpg")).updateMediaStore().requestPermissions().build(), 0);
	}

	private void showImageOptions() {
		ArrayList imageOptions = new ArrayList();
		// The list order fixes the option codes: index 0 is the gallery and index 1 is the camera,
		// matching the values tested in onActivityResult case 2.
		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				imageOptions.add(new String[]{"Select from Photos"});
			} else if (i == 1) {
				imageOptions.add(new String[]{"Take Picture"});
			}
		}

		Intent upImgOptions = new Intent(getApplicationContext(),
				DialogRoomSelectorActivity.class);
		upImgOptions.putExtra("type", "Upload Photo");
		upImgOptions.putExtra("image_up_option", imageOptions);
		// The chosen option comes back under request code 2.
		startActivityForResult(upImgOptions, 2);
	}

	public class ProfileUploadTask extends AsyncTask<String, Integer, Void> {
		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain ws = new WSMain();
				// A failed call leaves updateResponse unchanged, so onPostExecute sees either null
				// or the reply from an earlier upload.
				updateResponse = ws.postForObject(requestBody, apiUrl);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// Any non-null reply shows its "message" and starts a new image request, whatever
				// that message says.
				if (updateResponse != null) {
					Toast.makeText(getApplicationContext(),
							updateResponse.getString("message"),
							Toast.LENGTH_LONG).show();
					// After a successful upload the image is fetched again.
					requestProfileImage();
				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	public class ProfileImageTask extends AsyncTask<String, String, Void> {
		@Override
		protected Void doInBackground(String... name) {
			try {
				WSMain ws = new WSMain();
				// Overwrites the feed array that HomeScreenTask also writes; only the first
				// element is read afterwards.
				homeScreenResponse = ws.postForArray(requestBody, apiUrl);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (homeScreenResponse != null) {
					JSONObject responseObj = null;
					// Only the first element is checked. A status_code of "0" loads its image_url,
					// and any other code does nothing.
					responseObj = homeScreenResponse.getJSONObject(0);
					if (responseObj.getString("status_code").equals("0")) {
						loadProfileImage(responseObj.getString("image_url"));
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/*
	 * HomeScreen Service Call
	 */
	public class HomeScreenTask extends AsyncTask<String, String, Void> {
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request, so the progress bar shows while the feed
			// loads.
			headerProgress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... name) {
			try {
				WSMain ws = new WSMain();
				homeScreenResponse = ws.postForArray(requestBody, apiUrl);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			headerProgress.setVisibility(View.GONE);
			try {
				if (homeScreenResponse != null) {
					JSONObject responseObj = new JSONObject();
					// The array is wrapped as {"homescreen": [...]} because the cache stores
					// objects; loadHomeScreen unwraps it by the same key.
					responseObj.put("homescreen", homeScreenResponse);
					jsonCache.saveToCache("homeScreen_json", responseObj);
					populateHomeScreen(homeScreenResponse);

				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Service Response.", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private String getLastMessage(JSONArray service) {
		String serviceAlertMsg = "";
		// For ["a","b"] this returns "b\n"; an empty array returns "" and a failed read also
		// returns "".
		if (service.length() == 0) {
			return "";
		}
		try {
			serviceAlertMsg = service.getString(service.length() - 1) + "\n";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return serviceAlertMsg;
	}

	public static int calculateSampleSize(BitmapFactory.Options options) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int MAX_IMAGE_SIZE = 200;
		int inSampleSize = 1;

		// Each side is divided by 200 and rounded, and the smaller ratio wins. For 300 high and
		// 500 wide, round(1.5)=2 and round(2.5)=3, giving 2. For 250 by 210, both ratios round to
		// 1, so the image is decoded at full size.
		if (height > MAX_IMAGE_SIZE || width > MAX_IMAGE_SIZE) {
			final int halfHeight = Math.round((float) height / (float) MAX_IMAGE_SIZE);
			final int halfWidth = Math.round((float) width / (float) MAX_IMAGE_SIZE);
			inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
		}
		return inSampleSize;
	}

	private void loadHomeScreen() {
		// check for homescreen response in cache
		if (jsonCache.readFromCache("homeScreen_json") != null) {
			try {
				populateHomeScreen(jsonCache.readFromCache("homeScreen_json")
						.getJSONArray("homescreen"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			apiUrl = "https://portal.example/api/v2/epg/homeScreen/";
			// The first feed request identifies only the device, unlike the customer-id request
			// sent by requestProfileImage.
			requestBody = "{\"device_os\":\"android\",\"device_type\":\"tab\"}";
			new HomeScreenTask().executeOnExecutor(ConcurrentExecutor.getExecutor());
		}
	}

	public class AlertTask extends AsyncTask<String, String, Void> {
		@Override
		protected Void doInBackground(String... name) {
			try {
				WSMain ws = new WSMain();
				// Uses its own URL and body fields, so it does not share request state with the
				// other tasks.
				alertResponse = ws.postForObject(alertRequestBody, alertUrl);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (alertResponse != null) {
					String response = alertResponse.toString();
					// Only a top-level status_code of "0" is handled. Service and broadcast alerts
					// are checked separately, so both dialogs can open, and each saves a new
					// timestamp.
					if (alertResponse.getString("status_code").equals("0")) {
						JSONObject serviceAlertResp = alertResponse.getJSONObject("service");
						if (serviceAlertResp.getString("status").equals("1")) {
							// Showing Service Alerts
							alertStore.saveTimestamp(getCurrentTimestamp());
							Intent displayDialog = new Intent(HomeTabActivity.this,
									DialogCustomAlertMsg.class);
							displayDialog.putExtra("type", "Service");
							displayDialog.putExtra("msg", extractAlertMessages(alertResponse, "service"));
							startActivity(displayDialog);
						}

						JSONObject broadcastAlertResp = alertResponse.getJSONObject("broadcast");
						if (broadcastAlertResp.getString("status").equals("1")) {
							// Showing Broadcast Alerts
							alertStore.saveTimestamp(getCurrentTimestamp());
							Intent displayDialog = new Intent(HomeTabActivity.this,
									DialogCustomAlertMsg.class);
							displayDialog.putExtra("type", "Broadcast");
							displayDialog.putExtra("msg", extractAlertMessages(alertResponse, "broadcast"));
							startActivity(displayDialog);
						}
					}
				} else {
					Toast.makeText(HomeTabActivity.this,
							"Error in Service Response.", Toast.LENGTH_LONG)
							.show();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * A plain string is returned as it is, an array gives its last entry plus a newline, and
		 * any other type or a missing key gives null.
		 */
		protected String extractAlertMessages(JSONObject apiData, String type) {
			try {
				Object messages = apiData.getJSONObject(type).get("messages");
				if (messages instanceof String) {
					return (String) messages;
				}
				if (messages instanceof JSONArray) {
					return getLastMessage((JSONArray) messages);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	private void fetchAlerts() {
		alertUrl = "https://portal.example/api/v2/user/getAlerts/";
		alertRequestBody = "{\"customerId\":\""
				+ AppPrefs.getString(PrefKeys.customerIdKey(), "") + "\"}";
		// Unlike the other tasks, this one uses execute(), which runs on AsyncTask's default
		// serial executor.
		new AlertTask().execute();
	}

	private void showHomeItem(int index) {
		try {
			if (this.homeScreenList != null) {
				// The index is 0 or 1 from the swipe handlers or populateHomeScreen; an index past
				// the end throws and is swallowed by the catch.
				programNameView.setText(sanitizeText(((String[]) this.homeScreenList
						.get(index))[1]));
				programDescView.setText(sanitizeText(((String[]) this.homeScreenList
						.get(index))[2]));
				// A "for" caption of "Home" (any case) keeps the default cinema caption; any other
				// caption becomes the tab button text that onClick routes by.
				if (!"Home"
						.equalsIgnoreCase(sanitizeText(((String[]) this.homeScreenList
								.get(index))[3]))) {
					tabButtonText
							.setText(sanitizeText(((String[]) this.homeScreenList
									.get(index))[3]));
				} else {
					tabButtonText.setText("D2H Cinema");
				}
			}
			String image_url = (this.homeScreenList != null
					? (String[]) this.homeScreenList.get(index)
					: new String[0])[0];
			image_url.replace(" ", "%20");
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	private void setupListeners() {
		tabButtonText.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		tvGuideButton.setOnClickListener(this);
		cinemaButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		packageButton.setOnClickListener(this);
		addonsButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		packageRow.setOnClickListener(this);
		profileImageView.setOnClickListener(this);
		// Sets the starting state before any feed arrives: the home button is highlighted and the
		// tab caption is the default one.
		homeButton.setBackgroundResource(R.drawable.home_hover);
		tabButtonText.setText("D2H Cinema");

		homeLayout.setOnTouchListener(new SwipeTouchListener(
				getApplicationContext()) {
			@Override
			public void onSwipeLeft() {
				// Item 1 is shown only when the feed has at least two entries; a right swipe
				// always returns to item 0.
				if (homeScreenList != null && homeScreenList.size() > 1) {
					showHomeItem(1);
				}
			}

			@Override
			public void onSwipeRight() {
				showHomeItem(0);
			}
		});

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling to refresh opens the account-updated dialog rather than reloading the
				// feed.
				showAccountUpdateDialog();
			}
		});

	}

	public String getCurrentTimestamp() {
		// Formats the current time in the default locale and time zone as year/month/day followed
		// by 24-hour time.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return simpleDateFormat.format(Calendar.getInstance().getTime());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 0 is the camera from launchCamera, 1 is the gallery pick, and 2 is the option
		// dialog from showImageOptions; both 0 and 1 feed the returned URI into
		// resizeAndUploadImage.
		switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					Uri selectedImage = data.getData();
					resizeAndUploadImage(selectedImage);
				}
				break;
			case 1:
				if (resultCode == RESULT_OK) {
					Uri selectedImage = data.getData();
					resizeAndUploadImage(selectedImage);
				}
				break;
			case 2:
				// The option dialog reports a choice with result code 1 and the chosen index as a
				// string, so "0" opens the gallery picker and "1" the camera.
				if (resultCode == 1) {
					String selectedOption = data.getStringExtra("result");
					int option = Integer.parseInt(selectedOption);
					if (option == 0) {
						Intent intent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						if (intent.resolveActivity(getPackageManager()) != null) {
							startActivityForResult(intent, 1);
						}
					} else if (option == 1) {
						launchCamera();
					}
				}
				break;
		}

	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// The tab button routes by its current caption, compared without case. A caption that
		// matches none of these names does nothing.
		if (view.getId() == tabButtonText.getId()) {
			String tabButtonText = getTabButtonText();
			if (tabButtonText.equalsIgnoreCase("EPG")
					|| tabButtonText.equalsIgnoreCase("TV Guide")) {
				intent = new Intent(getApplicationContext(),
						TvGuideTabActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else if (tabButtonText.equalsIgnoreCase("D2H Cinema")) {
				intent = new Intent(getApplicationContext(),
						CinemaTabActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);

			} else if (tabButtonText.equalsIgnoreCase("Recharge")) {

				intent = new Intent(getApplicationContext(),
						RechargeTabActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else if (tabButtonText.equalsIgnoreCase("Addon")) {
				intent = new Intent(getApplicationContext(),
						AddonsTabActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else if (tabButtonText.equalsIgnoreCase("Product")) {
				intent = new Intent(getApplicationContext(),
						PackageTabActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else if (tabButtonText.equalsIgnoreCase("Help")) {
				intent = new Intent(getApplicationContext(),
						HelpTabActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
		} else if (view.getId() == nameRow.getId() || view.getId() == packageRow.getId()) {
			intent = new Intent(getApplicationContext(),
					MyD2hTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else if (view.getId() == homeButton.getId()) {

		} else if (view.getId() == tvGuideButton.getId()) {
			intent = new Intent(getApplicationContext(),
					TvGuideTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else if (view.getId() == cinemaButton.getId()) {
			intent = new Intent(getApplicationContext(),
					CinemaTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else if (view.getId() == rechargeButton.getId()) {
			intent = new Intent(getApplicationContext(),
					RechargeTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else if (view.getId() == helpButton.getId()) {
			intent = new Intent(getApplicationContext(),
					HelpTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else if (view.getId() == packageButton.getId()) {
			intent = new Intent(getApplicationContext(),
					PackageTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else if (view.getId() == addonsButton.getId()) {
			intent = new Intent(getApplicationContext(),
					AddonsTabActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		} else if (view.getId() == logoutButton.getId()) {
			// Logging out clears the stored login flag, opens sign-in and finishes this activity,
			// so back does not return here.
			AppPrefs
					.putBooleanObject(PrefKeys.loginStatusKey(), Boolean.FALSE);
			intent = new Intent(this, SignInActivity.class);
			startActivity(intent);
			finish();
		} else if (view.getId() == profileImageView.getId()) {
			showImageOptions();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Permitting everything on the main thread lifts StrictMode's checks for disk and network
		// access there.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		this.setContentView(R.layout.activity_home_tab);
		instance = this;

		// Views must be bound before listeners use them, and populateUserInfo creates the cache
		// and alert store that loadHomeScreen and the alert task depend on.
		bindViews();
		setupListeners();
		populateUserInfo();
		loadHomeScreen();
		fetchAlerts();
	}

	@Override
	protected void onResume() {
		super.onResume();


	}


}
