/*
 * Runs the app's sign-in and sign-up screen, which holds two frames that the tab buttons swap
 * between. onCreate binds views, then listeners, then builds the session store, EPG database and
 * progress dialog, so refreshEpgIfStale and restoreSavedLogin can use them. Sign-in and sign-up
 * each write their URL and JSON body into fields, then start an AsyncTask that posts off the UI
 * thread. That task stores the reply in the shared response field, which its onPostExecute reads
 * back on the UI thread to save the session or show a toast. A separate EPG task copies each genre
 * row from the server into the local database.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.lib.gcm.GCMUtils;
import com.zenderia.infinity.runnables.ConcurrentExecutor;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.JsonObjectCache;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.EmailValidator;
import zenderia.utilities.LocalDataStore;

/**
 * Customer can perform following actions through LoginTabActivity class -
 * 1. SignIn. 
 * 2. SignUp.
 */

public class LoginTabActivity extends Activity implements
		View.OnClickListener, View.OnFocusChangeListener {

	private TextView forgotPasswordText;
	private LinearLayout headerProgress;
	private EditText emailEditText, passwordEditText, customerIdEditText;
	private ImageView rememberCheckImage;
	private Button signInButton, signUpButton, signInTabButton, signUpTabButton;
	private ProgressDialog progressDialog;

	private FrameLayout signInFrame, signUpFrame, signInButtonFrame, signUpButtonFrame;
	private EditText signUpEmailEditText, signUpPasswordEditText,
			confirmPasswordEditText;

	/**
	 * Filled by performSignIn and registerUser just before their task starts; the tasks read these
	 * fields, not their params.
	 */
	private String loginUrl,loginBody, registerUrl, registerBody;
	/**
	 * Shared by SignInTask and SignUpTask: written in doInBackground and read in onPostExecute, so
	 * it holds whichever reply arrived last.
	 */
	private JSONObject response;
	/**
	 * Filled while SignInTask walks the room list; each match overwrites the earlier one, so the
	 * last base package found is saved.
	 */
	private String productId, productName, smartCardNumber;
	public EPGData epgData;
	private EpgDatabaseHelper database;
	/**
	 * Static so EpgLoadTask reads them through the class name; loadEpgData sets both before
	 * starting the task.
	 */
	private static String epgUrl, epgRequestBody;
	private EmailValidator emailValidator;
	private LocalDataStore userSession;
	private final String fileName = "LoginTabActivity.java";

	/**
	 * In-memory remember-me state flipped by the check image; it is only persisted when a sign-in
	 * succeeds.
	 */
	private Boolean rememberMe = true;
	/**
	 * Constant false that onClick uses to flip rememberMe in both directions.
	 */
	private Boolean rememberOff = false;
	
	/**
	 * Method used for load the EPG data from the server.
	 */

	private void loadEpgData() {
		epgUrl = "https://service.example/api/v2/epg/getAllEpgByGenre/";
		epgRequestBody = "{\"genreId\":\"-1\", \"productId\":\"-1\"}";
		// Runs on the shared ConcurrentExecutor with an empty params array, because the task takes
		// its URL and body from the static fields.
		new EpgLoadTask()
				.executeOnExecutor(
						ConcurrentExecutor.getExecutor(),
						new String[0]);
	}

	private String getConfirmPassword() {
		String text = "";
		try {
			text = confirmPasswordEditText.getText().toString();
		} catch (Exception e) {

		}
		return text;
	}

	private String getCustomerId() {
		String text = "";
		try {
			text = customerIdEditText.getText().toString();
		} catch (Exception e) {

		}
		return text;
	}

	/**
	 * The sign-in getters trim whitespace, while the sign-up getters return the text as typed;
	 * each getter returns "" if reading the view throws.
	 */
	private String getEmail() {
		String text = "";
		try {
			text = emailEditText.getText().toString().trim();
		} catch (Exception e) {

		}
		return text;
	}

	private String getSignUpEmail() {
		String text = "";
		try {
			text = signUpEmailEditText.getText().toString();
		} catch (Exception e) {

		}
		return text;
	}

	private String getPassword() {
		String text = "";
		try {
			text = passwordEditText.getText().toString().trim();
		} catch (Exception e) {

		}
		return text;
	}

	private String getSignUpPassword() {
		String text = "";
		try {
			text = signUpPasswordEditText.getText().toString();
		} catch (Exception e) {

		}
		return text;
	}

	/**
	 * Async Task to check login authentication.
	 * 
	 */

	public class SignInTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain ws = new WSMain();
				// If the post throws, response is not reset here, so it keeps whatever the
				// previous task stored.
				response = ws.postForObject(loginBody,loginUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is closed before the reply is handled, so it also closes on every error
			// path below.
			if (progressDialog != null) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			try {
				if (response != null) {

					// getString throws if "CustomerId" is missing. The catch below then shows the
					// server's "message" instead.
					String customerId = response.getString("CustomerId");
					if (customerId == null || customerId.trim().equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(),
								"Sign In Issue!", Toast.LENGTH_LONG).show();
					} else {

						JSONArray roomArray = response
								.getJSONArray("RoomList");

						userSession.saveRoomList(roomArray);

						// Every product in every room is checked, and any whose CategoryName
						// contains "BasePackage" overwrites the three product fields. For example,
						// room 0 with package A and room 1 with package B leaves B saved. If
						// nothing matches, the fields keep their earlier values.
						for (int roomCounter = 0; roomCounter < roomArray
								.length(); roomCounter++) {
							JSONArray productArray = roomArray.getJSONObject(roomCounter)
									.getJSONArray("CommercialProductList");

							for (int productCounter = 0; productCounter < productArray
									.length(); productCounter++) {
								if (productArray.getJSONObject(productCounter)
										.getString("CategoryName")
										.contains("BasePackage")) {

									productId = productArray.getJSONObject(productCounter)
											.getString("CommercialProductId");
									productName = productArray.getJSONObject(productCounter)
											.getString("CommercialProductName");
									smartCardNumber = roomArray.getJSONObject(roomCounter)
											.getJSONObject("SmartCard")
											.getString("Number");
								}
							}
						}

						// The stored logged-in flag makes restoreSavedLogin skip this screen on
						// the next launch; remember-me controls whether the credentials are
						// prefilled after a sign-out.
						AppPrefs.putBooleanObject(PrefKeys.getRememberMeKey(), rememberMe);
						AppPrefs.putBooleanObject(PrefKeys.getLoggedInKey(), true);
						MainActivity2.userId = "1"; // the signed-in mark the phone's sign-in leaves (key_user_id), read by the guide's programme dialog
						
						// Saves the trimmed values, the same ones that were sent in loginBody.
						userSession.saveCredentials(getEmail(), getPassword());
						userSession.saveCustomerId(customerId);
						userSession.saveFirstName(response.getString("FirstName"));
						userSession.saveBalance(response.getString("Balance"));
						userSession.saveDisconnectionDate(response.getString("DisconnectionDate"));
						userSession.saveFinancialAccountId(response.getString("FinancialAccountId"));
						userSession.saveDateOfBirth(response.getString("DateofBirth"));
						userSession.saveInternetUser(response.getString("InternetUserIs"));
						userSession.saveEmailAddress(response.getString("EmailAddress"));
						userSession.saveStreet(response.getString("Street"));
						userSession.saveSmallCity(response.getString("SmallCity"));
						userSession.saveBigCity(response.getString("BigCity"));
						userSession.saveState(response.getString("State"));
						userSession.saveRtn1(response.getString("RTN1"));
						userSession.saveRtn2(response.getString("RTN2"));
						userSession.saveProductId(productId);
						userSession.saveProductName(productName);
						userSession.saveSmartCardNumber(smartCardNumber);
						// Stored in currentDateTime's yyyy/MM/dd HH:mm:ss form.
						userSession.saveLoginTimestamp(currentDateTime());
						
							// Finishing here removes the login screen from the back stack, so Back
							// on the home screen does not return to it.
							Intent homeIntent = new Intent(getApplicationContext(),
									HomeTabActivity.class);
							startActivity(homeIntent);
							finish();
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
							
					}
				} else {

					// A null response means the post failed or returned nothing.
					Toast.makeText(getApplicationContext(), "Sign In Error!",
							Toast.LENGTH_SHORT).show();

				}
			} catch (Exception e) {
				// A JSON error or any other exception above shows the server's "message" text. If
				// that key is also missing, the JSONException is printed and no toast appears.
				if (response != null) {
					try {
						Toast.makeText(getApplicationContext(),
								response.getString("message"),
								Toast.LENGTH_SHORT).show();
					} catch (JSONException e1) {

						e1.printStackTrace();
					}
				}
			}

		}

		@Override
		protected void onPreExecute() {
			// Shows the dialog that initServices created hidden; onPostExecute dismisses it.
			progressDialog.show();
			super.onPreExecute();
		}
	}

	/**
	 * Async Task to fetch the EPG data from the server.
	 * 
	 */

	public class EpgLoadTask extends AsyncTask<String, Void, Void> {

		protected Void doInBackground(String... params) {
			WSMain ws = new WSMain();

			// If the post returns null, getJSONArray throws a NullPointerException, which the
			// catch below handles along with any missing key.
			JSONObject json = ws.postForObject(LoginTabActivity.epgRequestBody,
					LoginTabActivity.epgUrl);

			try {
				JSONArray array = json.getJSONArray("Data");

				for (int i = 0; i < array.length(); i++) {
					JSONObject epgJson = array.getJSONObject(i);

					// A fresh EPGData is made for each row and kept in the public field. Rows
					// inserted before a failing row stay in the database.
					epgData = new EPGData();

					epgData.setService(epgJson.getString("SERVICE"));
					epgData.setGenreId(epgJson.getString("GENREID"));
					epgData.setGenreName(epgJson.getString("GENRENAME"));
					epgData.setChannelName(epgJson.getString("channelName"));
					epgData.setChannelId(epgJson.getString("channelId"));
					epgData.setDvbTriplet(epgJson.getString("dvbTriplet"));

					database.insertEpg(epgData);

				}
			} catch (Exception e) {

				// Any parse or insert error ends the loop early and passes the message to
				// AppUtils.doNothing.
				AppUtils.doNothing("log_tag",
						"Error parsing data " + e.toString());

			}

			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

		protected void onPreExecute() {
			super.onPreExecute();

		}
	}
	
	/**
	 * Method used for sign in process. It calls SignIn async task. 
	 */

	private void performSignIn() {
		loginUrl = "https://portal.example/api/v2/user/login/";
		// JSONObject.quote wraps and escapes the email and password, so an input like a"b becomes
		// "a\"b". The device token is placed between literal quotes without escaping.
		loginBody = "{\"userId\":"
				+ JSONObject.quote(getEmail())
				+ ",\"password\":"
				+ JSONObject.quote(getPassword())
				+ ",\"clientHost\":\"Android\",\"deviceToken\":\""
				+ new GCMUtils().getDeviceToken(getApplicationContext()) + "\"}";
		// The URL passed as a param is ignored by doInBackground, which reads loginUrl and
		// loginBody instead.
		new SignInTask().executeOnExecutor(
				ConcurrentExecutor.getExecutor(),
				new String[] { LoginTabActivity.this.loginUrl });
	}
	
	/**
	 * Method used for navigate to HomeTabActivity.
	 */

	private void openHome() {
		startActivity(new Intent(getApplicationContext(),
				HomeTabActivity.class));
		finish();
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}
	
	/**
	 * Method used for activity initial setup.
	 */

	private void initServices() {
		emailValidator = new EmailValidator();
		userSession = new LocalDataStore(getApplicationContext());
		database = new EpgDatabaseHelper(getApplicationContext());
		// The dialog is dismissed right after being created so it starts hidden until a task's
		// onPreExecute shows it.
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();
	}
	
	/**
	 * Method used for bind the views components to perform action on it.
	 */

	private void bindViews() {
		forgotPasswordText = (TextView) findViewById(R.id.forgot_textView);
		headerProgress = (LinearLayout) findViewById(R.id.HeaderProgress);
		emailEditText = (EditText) findViewById(R.id.email_editText);
		passwordEditText = (EditText) findViewById(R.id.password_editText);
		rememberCheckImage = (ImageView) findViewById(R.id.remembercheck_imageView);
		signInButton = (Button) findViewById(R.id.signin_imageButton);
		// In onClick, signUpButton switches to the sign-up frame and signUpTabButton submits the
		// registration. signInTabButton switches back to the sign-in frame.
		signUpButton = (Button) findViewById(R.id.signUpBtn);
		customerIdEditText = (EditText) findViewById(R.id.customerid_editText);
		signUpEmailEditText = (EditText) findViewById(R.id.email_editText_signup);
		signUpPasswordEditText = (EditText) findViewById(R.id.password_editText_signup);
		confirmPasswordEditText = (EditText) findViewById(R.id.con_password_editText);
		signInTabButton = (Button) findViewById(R.id.signInBtn);
		signUpTabButton = (Button) findViewById(R.id.signup_imageButton);
		signInFrame = (FrameLayout) findViewById(R.id.signIn_frame);
		signUpFrame = (FrameLayout) findViewById(R.id.signUp_frame);
		signInButtonFrame = (FrameLayout) findViewById(R.id.signInBtn_frame);
		signUpButtonFrame = (FrameLayout) findViewById(R.id.signUpBtn_frame);
	}
	
	
	/**
	 * Method used for internet connectivity. 
	 */
	
    
    private boolean isNetworkAvailable(Context context) {
        /**
         * Getting the system's connectivity service
         */
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // Checks Wi-Fi first, then mobile data, then the active network, and returns true at the
        // first one that is connected or still connecting. Returns false only if all three are
        // absent or down.
        NetworkInfo networkInfo;
       boolean available=false;
       
        /**
         * Check whether network is available for WIFI connection
         */
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            if (networkInfo.isConnectedOrConnecting()) {
            	available=true;
            	return available;
            }
        }
        
        /**
         * Check whether network is available for MOBILE DATA connection
         */
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            if (networkInfo.isConnectedOrConnecting()) {
            	available=true;
            	return available;
            }
        }
        
        /**
         * Check whether network is available for other network types
         */
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnectedOrConnecting()) {
            	available=true;
            	return available;
            }
        }
        
 return available;
    }
    
  
    /**
	 * Method used for restore saved credentials and login functionality .
	 */

   
    private void restoreSavedLogin()
    {
		try
		{
			// Both values come from what a previous successful sign-in saved through
			// saveCredentials.
			String email = userSession.getSavedEmail();
			String password = userSession.getSavedPassword();
			
			// A missing session id posts the notification. Its failure is caught here, so the
			// login flow still continues.
			if (userSession.getSessionId() == null) {
				try {
					showSessionNotification();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// When the stored logged-in flag is true, openHome finishes this activity and the
			// fields are never filled.
			if(AppPrefs.getBooleanObject(PrefKeys.getLoggedInKey(), false))
			{
				openHome();
			}
			else
			{

				if (email != null && password != null && email.length() > 5 && password.length() > 1 
						&& AppPrefs.getBooleanObject(PrefKeys.getRememberMeKey(), false)) {
					emailEditText.setText(email);
					passwordEditText.setText(password);
				} else {
					emailEditText.setText(null);
					passwordEditText.setText(null);
				}
				 							
				// The header progress is hidden only on this path and in the catch; the openHome
				// path leaves it as it is.
				headerProgress.setVisibility(View.GONE);				
			}
			
		}catch(Exception e){
			e.printStackTrace();
			headerProgress.setVisibility(View.GONE);
		}
    }

	
	/**
	 * Method used for sending the notification when session get start.
	 */
	
    private void showSessionNotification()
	{
		String session_flag = "True";
		 NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		 Notification.Builder builder = new Notification.Builder(this)
				 .setSmallIcon(android.R.drawable.stat_notify_more)
				 .setContentTitle("Infinity")
				 .setTicker("Infinity")
				 .setWhen(System.currentTimeMillis());
		 // Android O and later require a channel. Creating a channel with the same id again leaves
		 // the existing one as it is.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			 String channelId = "infinity_session";
			 notificationManager.createNotificationChannel(new NotificationChannel(
					 channelId, "Infinity", NotificationManager.IMPORTANCE_DEFAULT));
			 builder.setChannelId(channelId);
		 }
		 Notification notification = builder.getNotification();
		 // The fixed id 0 means each new session notification replaces the previous one.
		 notificationManager.notify(0, notification);
		 userSession.saveSessionFlag(session_flag);
	}

	/**
	 * Async Task to perform sign up action.
	 * 
	 */
	 
	public class SignUpTask extends AsyncTask<String, Void, Void> {

		protected Void doInBackground(String... params) {

			try {
				WSMain ws = new WSMain();
				// Unlike SignInTask, a failure here resets response to null, so onPostExecute
				// shows "Sign Up Error!".
				response = ws.postForObject(registerBody,registerUrl);				

			} catch (Exception e) {
				e.getMessage();
				response = null;
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed only while the activity is not finishing.
			if (!isFinishing()) {
				if (progressDialog != null
						&& progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			try {
				if (response != null) {

					// Both success and failure replies are expected to carry "message". If it is
					// missing, the exception is swallowed and no toast appears.
					String message = response.getString("message");

					Toast.makeText(getApplicationContext(), message,
							Toast.LENGTH_SHORT).show();

				} else {

					Toast.makeText(getApplicationContext(),
							"Sign Up Error!", Toast.LENGTH_SHORT).show();

				}
			} catch (Exception e) {
				e.getMessage();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

	}
	
	/**
	 * Method used for perform sign up and call SignUp async task.
	 * 
	 */

	private void registerUser() {
		registerUrl = "https://portal.example/api/v2/user/register/";
		// Sends the confirmation password, which onClick has already required to equal the sign-up
		// password. Values are quoted the same way as in performSignIn.
		registerBody = "{\"customerId\":"+ JSONObject.quote(getCustomerId())
				+ ",\"userId\":" + JSONObject.quote(getSignUpEmail())
				+ ",\"password\":" + JSONObject.quote(getConfirmPassword())
				+ ",\"clientHost\":\"Android\",\"deviceToken\":\""
				+ new GCMUtils().getDeviceToken(getApplicationContext()) + "\"}";

		// Uses AsyncTask's default executor rather than ConcurrentExecutor.
		new SignUpTask()
				.execute(LoginTabActivity.this.registerUrl);

	}

	private boolean isEmailValid() {
		// Validates the trimmed sign-in email, the same value performSignIn sends.
		return emailValidator.isValid(getEmail());
	}
	
	/**
	 * Method used for bind event listeners to the views component.
	 * 
	 */

	private void bindListeners() {

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		forgotPasswordText.setOnClickListener(this);
		rememberCheckImage.setOnClickListener(this);
		signInButton.setOnClickListener(this);
		signUpButton.setOnClickListener(this);
		emailEditText.setOnFocusChangeListener(this);
		passwordEditText.setOnFocusChangeListener(this);
		signInTabButton.setOnClickListener(this);
		signUpTabButton.setOnClickListener(this);
		customerIdEditText.setOnFocusChangeListener(this);
		signUpEmailEditText.setOnFocusChangeListener(this);
		signUpPasswordEditText.setOnFocusChangeListener(this);
		confirmPasswordEditText.setOnFocusChangeListener(this);

	}

	/**
	 * Reloads the EPG data when there is no stored update time, or when the stored time is more
	 * than 2 whole days old or the genre table is empty. For example, 71 hours gives daysBetween 2
	 * and no reload, while 72 hours gives 3 and a reload. Any exception, such as a database error,
	 * skips the refresh.
	 */
	private void refreshEpgIfStale() {
		try {
			String lastEpgUpdated = userSession.getLastEpgUpdate();
			int sizeOfEpg = database.getGenres().size();

			if (lastEpgUpdated != null) {
				int diffInDays = daysBetween(userSession.getLastEpgUpdate(),
						currentDateTime());
				if (diffInDays > 2 || sizeOfEpg < 1) {
					loadEpgData();
				}

			} else {
				loadEpgData();
			}

		} catch (Exception ex) {

		}
	}

	private void clearJsonCache() {
		JsonObjectCache cache = new JsonObjectCache();
		// Called just before performSignIn, so the next screens start without cached JSON.
		cache.clearCache();
	}

	/**
	 * Method used for getting the current data and time;
	 */

	public String currentDateTime() {
		// The pattern must match the one daysBetween parses with. The time is in the device's
		// default time zone.
		String DATE_FORMAT_NOW = "yyyy/MM/dd HH:mm:ss";
		String strDate = new SimpleDateFormat(DATE_FORMAT_NOW).format(Calendar
                .getInstance().getTime());
		return strDate;
	}

	/**
	 * Method used for getting the count of days difference between to date.
	 * 
	 * @param date1
	 *            String date into yyyy/MM/dd HH:mm:ss format
	 * @param date2
	 *            String date into yyyy/MM/dd HH:mm:ss format
	 * @return int value having days between date1 and date2
	 */
	public int daysBetween(String date1, String date2) {
		int diffDays = 0;
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		try {
			Date startDate = formatter.parse(date1);
			Date endDate = formatter.parse(date2);

			long endTime = endDate.getTime();
			long startTime = startDate.getTime();
			long diffTime = endTime - startTime;

			// The millisecond constant 86,400,000 fits in an int. Division truncates toward zero,
			// so 47 hours gives 1, and date1 later than date2 gives a negative count. If either
			// string fails to parse, the result stays 0.
			diffDays = (int) (diffTime / (1000 * 60 * 60 * 24));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return diffDays;

	}
	/**
	 * Method for performing actions in login screen when back button in pressed.
	 * 
	 */

	@Override
	public void onBackPressed() {
		// super already finishes the activity. The dialog is then dismissed and nulled so it is
		// not left attached to a closing window.
		super.onBackPressed();

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		finish();

	}
	/**
	 * Method used for handling user action events on views components.
	 */
	@Override
	public void onClick(View v) {

		// Flips between checked and unchecked and swaps the image to match.
		if (v.getId() == rememberCheckImage.getId()){
			if (rememberMe) {
				rememberMe = rememberOff;
				rememberCheckImage.setImageResource(R.drawable.remeber_uncheck);
			}
			else {
				rememberMe = !rememberOff;
				rememberCheckImage.setImageResource(R.drawable.remeber_check);
			}
		}
		else if (v.getId() == forgotPasswordText.getId()){
			// Opens the forgot-password page in whatever app handles ACTION_VIEW for the URI.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://mobile.example/forgot_password.aspx"));
			startActivity(intent);
		}
		else if (v.getId() == signInButton.getId()){
			// Needs a valid trimmed email and a trimmed password of at least 2 characters before
			// checking the network. The cache is cleared only when sign-in will actually start.
			if (isEmailValid() && getPassword().length() > 1) {
				if(isNetworkAvailable(getApplicationContext()))
				{
					clearJsonCache();
					performSignIn();
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Please Connect With Internet.", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Fill all details!", Toast.LENGTH_SHORT).show();
			}
			
		}
		else if (v.getId() == signUpButton.getId()){
			// Shows the sign-up form and the button that returns to sign-in, and hides their
			// sign-in counterparts.
			signInFrame.setVisibility(View.GONE);
			signUpFrame.setVisibility(View.VISIBLE);
			signInButtonFrame.setVisibility(View.VISIBLE);
			signUpButtonFrame.setVisibility(View.GONE);
		}
		else if (v.getId() == signUpTabButton.getId()){
			// Requires a non-empty customer id and email, and the two password fields to match
			// exactly, since neither is trimmed.
			if (!getCustomerId().equals("") &&!getSignUpEmail().equals("") && getSignUpPassword().equals(getConfirmPassword())) {
				registerUser();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Fill valid details!", Toast.LENGTH_SHORT)
						.show();
			}
		}
		else if (v.getId() == signInTabButton.getId()){
			// Reverses the frame swap made by signUpButton.
			signInFrame.setVisibility(View.VISIBLE);
			signUpFrame.setVisibility(View.GONE);
			signInButtonFrame.setVisibility(View.GONE);
			signUpButtonFrame.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Method called by the system when the activity is first created to perform activity initial setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_tab);
		// Views must be bound before bindListeners attaches to them. initServices must run before
		// refreshEpgIfStale and restoreSavedLogin, which use userSession and database.
		bindViews();
		bindListeners();
		initServices();
		refreshEpgIfStale();
		 
     restoreSavedLogin();
	}
	/**
	 * Method called called by the system when exporting an options menu for the activity.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sign_in, menu);
		return true;
	}
	/**
	 * Method for dismissing the progress dialog when activity is destroyed.
	 */	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also dismisses the dialog here, since a running task may still have it showing when the
		// activity is destroyed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	/**
	 * Method called when a view gains or loses focus, to validate the entered input.
	 */

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Each check toasts only when the field loses focus. The password, customer id and sign-up
		// password branches take no action.
		if (view.getId() == emailEditText.getId()){
			if (hasFocus == false && !isEmailValid()) {

				Toast.makeText(getApplicationContext(),
						"Please Enter Your Email Id!", Toast.LENGTH_SHORT)
						.show();
			}
		}
		else if (view.getId() == passwordEditText.getId()){
			
		}
		else if (view.getId() == customerIdEditText.getId()){
			
		}
		else if (view.getId() == signUpEmailEditText.getId()){
			if (hasFocus == false && !emailValidator.isValid(getSignUpEmail())) {

				Toast.makeText(getApplicationContext(),
						"Please Enter Valid Email Id!", Toast.LENGTH_SHORT)
						.show();
			}
		}
		else if (view.getId() == signUpPasswordEditText.getId()){
			
		}
		else if (view.getId() == confirmPasswordEditText.getId()){
			// Compares the untrimmed sign-up and confirmation passwords when the confirmation
			// field loses focus.
			if (hasFocus == false && !getSignUpPassword().equals(getConfirmPassword())) {

				Toast.makeText(getApplicationContext(),
						"Password not match!", Toast.LENGTH_SHORT)
						.show();
			}
		}		
	}
	/**
	 * Method called when the activity is no longer visible to the user.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing in onStop means any time the screen is hidden, for example by opening the
		// forgot-password page, this activity ends.
		finish();
	}
}
