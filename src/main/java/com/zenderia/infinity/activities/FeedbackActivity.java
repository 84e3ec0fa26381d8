/*
 * Shows a dialog-styled feedback form prefilled from stored profile values. It sends the typed
 * comment and whole-star rating as JSON to a remote endpoint on a background task, then hands the
 * server's message and social links to a share chooser. onCreate binds views, then listeners, then
 * loads the profile; loadProfile must follow bindViews because it writes into the fields and
 * creates the progress dialog the task later shows. The click handler puts the URL and request
 * body into fields that the task reads on its worker thread, and the task leaves the reply in a
 * field for onPostExecute. When the chooser returns, the activity opens the picked link, if any,
 * and closes.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class FeedbackActivity extends Activity implements OnClickListener, OnRatingBarChangeListener {
	private EditText userNameField, userIdField, emailField, feedbackField;
	private TextView cancelButton, submitButton;
	private ImageView cancelImageView;
	private RatingBar ratingBar;
	private String feedbackUrl;
	/**
	 * rating holds the whole-star count as text and stays null until the bar is first changed.
	 */
	private String customerId, requestBody, rating;
	/**
	 * Written on the background thread in doInBackground and read on the UI thread in
	 * onPostExecute.
	 */
	private JSONObject response;
	private ProgressDialog progressDialog;
	/**
	 * Ties the share chooser's result back to this activity in onActivityResult.
	 */
	private static int shareRequestCode = 203;

	private void bindListeners() {
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		ratingBar.setOnRatingBarChangeListener(this);
		cancelImageView.setOnClickListener(this);
	}

	private String getFeedbackText() {
		return feedbackField.getText().toString();
	}

	private void openLink(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	private void bindViews() {
		userNameField = (EditText) findViewById(R.id.userName_et);
		userIdField = (EditText) findViewById(R.id.userId_et);
		emailField = (EditText) findViewById(R.id.email_et);
		feedbackField = (EditText) findViewById(R.id.feedback_et);
		cancelImageView = (ImageView) findViewById(R.id.cancel_imageView);
		submitButton = (TextView) findViewById(R.id.submit_btn);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);

		TextView headTextView = (TextView) findViewById(R.id.head_textView);
		headTextView.setText("Compliments,Feedback & Rating");
		headTextView.setTextColor(getResources().getColor(R.color.list_background));
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
	}

	/**
	 * Returns <code>true</code> if the EditText has an empty value.
	 */
	private boolean isBlank(EditText editText) {
		String uName = editText.getText().toString();
		// Whitespace-only input counts as blank: "   " trims to length 0, so true is returned.
		if (uName.trim().length() > 0) {
			return false;
		} else {
			return true;
		}
	}

	private void loadProfile() {
		LocalDataStore localDataStore = new LocalDataStore(getApplicationContext());
		// The dialog is created and hidden right away so it already exists when
		// SubmitFeedbackTask.onPreExecute calls show.
		progressDialog = AppUtils.createProgressDialog(FeedbackActivity.this);
		progressDialog.dismiss();
		try {
			// Missing preferences fall back to "", so the request can carry an empty customerId.
			customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
			String userName = AppPrefs.getString(PrefKeys.userNameKey(), "");
			String email = localDataStore.getEmail();
			userNameField.setText(userName);
			userIdField.setText(customerId);
			emailField.setText(email);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	private void showShareDialog(String message, ArrayList shareOptions) {
		Intent intent = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
		intent.putExtra("type", "Social Share Via");
		intent.putExtra("msg", message);
		intent.putExtra("share_option", shareOptions);
		startActivityForResult(intent, shareRequestCode);
	}

	/**
	 * @return the rating
	 */
	public String getRating() {
		// A submission made without touching the bar sends "0".
		return rating == null ? "0" : rating;
	}

	/**
	 * @param rating
	 *            the rating to set
	 */
	public void setRating(String rating) {
		this.rating = rating;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/*
		 * Opens the social link the user picked in the share dialog.
		 */
		if (requestCode == shareRequestCode && resultCode == Activity.RESULT_FIRST_USER) {
			// RESULT_FIRST_USER marks that a link was picked; its URL comes back in the
			// "social_link" extra.
			openLink(data.getStringExtra("social_link"));
		}
		// Any return from the chooser, picked or cancelled, closes the form.
		if (requestCode == shareRequestCode) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == submitButton.getId()) {
			if (!isBlank(feedbackField)) {
				feedbackUrl = "https://service.example/api/v2/complaint/feedback/";
				// Only the comment goes through JSONObject.quote, which adds the surrounding
				// quotes and escapes quotes and newlines in the user's text; customerId and the
				// rating are spliced in as they are.
				requestBody = "{\"customerId\":\"" + customerId + "\",\"comment\":" + JSONObject.quote(getFeedbackText()) + ",\"rating\":\"" + getRating() + "\"}";

				SubmitFeedbackTask feedBackTask = new SubmitFeedbackTask();
				// A new task is built for each submit because an AsyncTask instance can be
				// executed only once.
				feedBackTask.execute();
			} else {
				Toast.makeText(getApplicationContext(), "Please give us your valuable feedback!", Toast.LENGTH_SHORT).show();
			}
		} else if (cancelImageView.getId() == view.getId()) {
			finish();
		} else if (cancelButton.getId() == view.getId()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(R.style.NewDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		bindViews();
		bindListeners();
		loadProfile();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.feedback, menu);
		return true;
	}

	@Override
	public void onRatingChanged(RatingBar arg0, float rating, boolean arg2) {
		// The cast truncates, so a 3.5-star value is stored as "3".
		setRating(String.valueOf((int) rating));
		LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
		// Layer 2 of a rating bar's progress drawable is the filled-star layer, so only selected
		// stars are tinted.
		Drawable drawable = layerDrawable.getDrawable(2);
		drawable.setColorFilter(Color.YELLOW, Mode.SRC_ATOP);
	}

	public class SubmitFeedbackTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			try {
				WSMain ws = new WSMain();
				// Exceptions are only printed, so response keeps its earlier value, null on a
				// first attempt, and onPostExecute then shows the failure toast.
				response = ws.postForObject(requestBody, feedbackUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The dismiss is skipped once the activity is finishing.
			if (FeedbackActivity.this.isFinishing() == false && progressDialog != null) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			try {
				if (response != null) {
					// A reply without "message" or "social_links" throws here and falls to the
					// catch below, which shows the failure toast.
					String message = response.getString("message");
					JSONObject jsonObject = response.getJSONObject("social_links");
					Iterator iterator = jsonObject.keys();
					String next;
					ArrayList<String[]> linkArrayList = new ArrayList<String[]>();

					while (iterator.hasNext()) {
						next = (String) iterator.next();
						// Each entry of social_links becomes a two-element {key, url} array; for
						// example {"a":"u"} yields one array {"a","u"}.
						String[] urlArray = { next, jsonObject.getString(next) };
						linkArrayList.add(urlArray);
					}

					showShareDialog(message, linkArrayList);

					// The form closes only on the success path, once the share dialog returns; on
					// failure it stays open with the text kept so the user can submit again.
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.feedback_failed), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), getString(R.string.feedback_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
