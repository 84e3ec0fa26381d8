/*
 * Shows the customer's account screen. Date of birth, address and email are read from saved
 * preferences and the local session, and taps on rows open product info, password change,
 * recordings, the wishlist, or dialogs. Every click goes through one onClick that matches view
 * ids. Dialogs started for a result come back through onActivityResult, keyed by request codes 100
 * (new email entered), 101 (failed update notice) and 103 (invite method chosen). A new email
 * flows from the code-100 dialog into updateEmail. That method fills the shared apiUrl and
 * requestBody fields before UpdateEmailTask posts them, and the task leaves the server reply in
 * the response field for onPostExecute to read.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.AppPrefs;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import zenderia.utilities.EmailValidator;
import zenderia.utilities.LocalDataStore;

public class MyD2hTabActivity extends Activity implements View.OnClickListener {
    private TextView dobLabel;
    private TextView dobValue;
    private TextView addressLabel;
    private TextView addressValue;
    private TextView mailLabel;
    private TextView mailValue;
    private TextView updateMailText;
    private TextView returnLabel;
    private TextView changePasswordText;
    private TextView productInfoText;
    private TextView myDvrText;
    private TextView wishlistText;
    private LinearLayout returnLayout;
    private LinearLayout changePasswordLayout;
    private LinearLayout productInfoLayout;
    private LinearLayout myDvrLayout;
    private LinearLayout wishlistLayout;
    private LinearLayout updateEmailLayout;
    /**
     * Request code for the invite-method picker; onActivityResult compares against this same
     * value, so changing it here changes both ends.
     */
    private static int inviteRequestCode = 103;
    private ImageButton inviteFriendButton;
    private ImageButton shareButton;
    private ImageButton infoButton;
    /**
     * Created in loadProfile; supplies date of birth and email for display and receives the new
     * email after a successful server update.
     */
    private LocalDataStore userSession;
    private ImageButton backButton;
    private LinearLayout backLayout;
    private String customerId;
    /**
     * Created hidden in loadProfile and shown only while UpdateEmailTask runs, so the task must
     * not start before loadProfile has run.
     */
    private ProgressDialog progressDialog;
    /**
     * apiUrl and requestBody are set by updateEmail just before the task starts, and response is
     * written on the background thread and read in onPostExecute; together they carry the request
     * and reply between the threads.
     */
    private String apiUrl;
    private String requestBody;
    private JSONObject response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_d2h);

        // Order matters: setClickListeners and loadProfile both dereference the views that
        // bindViews looks up, so calling them first would throw a NullPointerException.
        bindViews();
        setClickListeners();
        loadProfile();
    }

    /**
     * Initialize UI components
     */
    private void bindViews() {
        dobLabel = (TextView) findViewById(R.id.dob_textView);
        dobValue = (TextView) findViewById(R.id.dob_txtV);

        addressLabel = (TextView) findViewById(R.id.address_textView);
        addressValue = (TextView) findViewById(R.id.address_txtV);

        mailLabel = (TextView) findViewById(R.id.mail_textView);
        mailValue = (TextView) findViewById(R.id.mail_txtV);
        updateMailText = (TextView) findViewById(R.id.update_mail_textView);

        returnLabel = (TextView) findViewById(R.id.rtn_textView);

        changePasswordText = (TextView) findViewById(R.id.change_pw_txtv);
        myDvrText = (TextView) findViewById(R.id.mydvr_txtv);
        wishlistText = (TextView) findViewById(R.id.wishlist_txtv);
        productInfoText = (TextView) findViewById(R.id.product_info_txtv);

        returnLayout = (LinearLayout) findViewById(R.id.rtn_ll);
        changePasswordLayout = (LinearLayout) findViewById(R.id.change_pw_ll);
        myDvrLayout = (LinearLayout) findViewById(R.id.mydvr_ll);
        wishlistLayout = (LinearLayout) findViewById(R.id.wishlist_ll);
        productInfoLayout = (LinearLayout) findViewById(R.id.product_info_ll);

        updateEmailLayout = (LinearLayout) findViewById(R.id.update_email_ll);
        inviteFriendButton = (ImageButton) findViewById(R.id.invite_friend_btn);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        infoButton = (ImageButton) findViewById(R.id.info_btn);

        backButton = (ImageButton) findViewById(R.id.back_imageButton);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
    }

    /**
     * Load customer profile details from the local session and resources
     */
    private void loadProfile() {
        userSession = new LocalDataStore(getApplicationContext());
        EmailValidator emailValidator = new EmailValidator();
        // The dialog is built and dismissed at once so that it exists, hidden, for UpdateEmailTask
        // to show and dismiss later.
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.dismiss();

        try {
            // Falls back to an empty string when no id is stored; the value is copied verbatim
            // into the update request body.
            customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");

            dobValue.setText(userSession.getDateOfBirth());
            // The four saved lines are joined with a comma after each of the first three and a
            // line break after the first and third, e.g. "A","B","C","D" gives "A,\nB,C,\nD";
            // missing lines become empty strings but the commas stay.
            String address = AppPrefs.getString(PrefKeys.addressLine1(), "") + ",\n" + AppPrefs.getString(PrefKeys.addressLine2(), "") + ","
                    + AppPrefs.getString(PrefKeys.addressLine3(), "") + ",\n" + AppPrefs.getString(PrefKeys.addressLine4(), "");
            addressValue.setText(address);
            mailValue.setText(userSession.getEmail());
            // The update row shows the saved email only when it passes validation; an empty or
            // malformed value shows the email_blank resource text instead.
            if (emailValidator.isValid(AppPrefs.getString(PrefKeys.email(), ""))) {
                updateMailText.setText("E-mail : " + AppPrefs.getString(PrefKeys.email(), ""));
            } else {
                updateMailText.setText("E-mail : " + getString(R.string.email_blank));
            }
        } catch (Exception e) {}
    }

    /**
     * Set click listeners for the views
     */
    private void setClickListeners() {
        dobLabel.setOnClickListener(this);
        dobValue.setOnClickListener(this);

        addressLabel.setOnClickListener(this);
        addressValue.setOnClickListener(this);

        mailLabel.setOnClickListener(this);
        mailValue.setOnClickListener(this);

        returnLabel.setOnClickListener(this);
        changePasswordText.setOnClickListener(this);
        productInfoText.setOnClickListener(this);
        myDvrText.setOnClickListener(this);
        wishlistText.setOnClickListener(this);
        updateMailText.setOnClickListener(this);

        returnLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        productInfoLayout.setOnClickListener(this);
        myDvrLayout.setOnClickListener(this);
        wishlistLayout.setOnClickListener(this);
        updateEmailLayout.setOnClickListener(this);
        inviteFriendButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    /**
     * Show popup with the given message
     * @param msg message text to display
     */
    private void showPopup(String msg) {
        Intent dialogIntent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
        dialogIntent.putExtra("type", "PopUp");
        dialogIntent.putExtra("msg", msg);
        // Request code 102 has no branch in onActivityResult, so whatever the popup returns is
        // ignored.
        startActivityForResult(dialogIntent, 102);
    }

    /**
     * Display available invite options (Email/SMS)
     */
    private void showInviteOptions() {
        ArrayList<String[]> invitePoints = new ArrayList<String[]>();
        // The list position of each option is the index the picker returns, and onActivityResult
        // maps 0 to email and 1 to SMS, so reordering here changes which action runs.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                invitePoints.add(new String[] { "Email" });
            } else if (i == 1) {
                invitePoints.add(new String[] { "SMS" });
            }
        }
        Intent multItem = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
        multItem.putExtra("type", "Invite Friends Via");
        multItem.putExtra("invite_option", invitePoints);
        startActivityForResult(multItem, inviteRequestCode);
    }

    /**
     * Open email client with prefilled invite text
     */
    private void sendEmailInvite() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Skyline TV app invitation");
            emailIntent
                    .putExtra(Intent.EXTRA_TEXT,
                            "Hi, I would like to recommend this amazing Skyline TV app to manage your account at fingertips. Download now http://goo.gl/Qs036F");
            emailIntent.setType("text/plain");
            // The second setType replaces the first, so the intent goes out as message/rfc822,
            // which steers the chooser toward email-capable apps.
            emailIntent.setType("message/rfc822");

            // Any failure, including no matching app, is swallowed and the tap does nothing
            // visible.
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        } catch (Exception e) {}
    }

    /**
     * Open messaging app to send invite text
     */
    private void sendSmsInvite() {
        try {
            String smsBody = "Hi, I would like to recommend this amazing Skyline TV app to manage your account at fingertips. Download now http://goo.gl/Qs036F";
            // Uses a VIEW intent with the SMS/MMS directory type and the sms_body extra to open a
            // messaging app with the text prefilled; if no app handles it, the exception path
            // shows a toast.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", smsBody);
            sendIntent.setType("vnd.android-dir/mms-sms");
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(this, "SMS failed, please try again later!", Toast.LENGTH_SHORT).show();
            e.getMessage();
        }
    }

    /**
     * Share app info text via system chooser
     */
    private void shareInviteText() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "");
            share.putExtra(Intent.EXTRA_TEXT,
                    "Hi, I would like to recommend this amazing Skyline TV app to manage your account at fingertips. Download now http://goo.gl/Qs036F");
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Sharing failed, please try again later!", Toast.LENGTH_LONG).show();
            e.getMessage();
        }
    }

    /**
     * Share application APK with another user (for invite)
     */
    private void shareApp() {
        try {
            PackageManager manager = this.getPackageManager();
            // publicSourceDir is the path of the installed package archive, which is attached as a
            // file URI stream for the chooser.
            ApplicationInfo info = manager.getApplicationInfo(getPackageName(), 0);
            File file = new File(info.publicSourceDir);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/vnd.android.package-archive");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, "PersianCoders"));
        } catch (Exception e) {
            // Failures such as an unknown package name or no share target are passed to
            // AppUtils.doNothing and otherwise ignored.
            AppUtils.doNothing("ShareApp", e.getMessage());
        }
    }

    /**
     * Async task to update user email address on server
     */
    public class UpdateEmailTask extends AsyncTask<String, Void, Void> {
        /**
         * Kept so onPostExecute can display and store the address; the request itself takes it
         * from requestBody, which updateEmail has already built.
         */
        String newEmail;

        public UpdateEmailTask(String newEmail) {
            this.newEmail = newEmail;
        }

        @Override
        protected void onPreExecute() {
            // Shows the dialog that loadProfile created; onPostExecute is responsible for
            // dismissing it.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            // Blocks the background thread until a debugger has finished attaching; no effect when
            // none is connected.
            if (Debug.isDebuggerConnected()) Debug.waitForDebugger();
            // Cleared first so a failed post leaves null instead of an earlier reply, which
            // onPostExecute reports as a service error.
            response = null;
            try {
                WSMain service = new WSMain();
                response = service.postForObject(requestBody, apiUrl);
            } catch (Exception e) {}
            return null;
        }

        protected void onPostExecute(Void feed) {
            super.onPostExecute(feed);

            // Dismissing only while the activity is alive and the dialog is visible avoids
            // touching a dialog whose window is already gone.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            try {
                if (response != null) {
                    String status = response.getString("ResponseCode");
                    // A ResponseCode of "0" counts as success: both email labels and the session
                    // are updated before the confirmation dialog opens; any other code, or a
                    // missing key (caught below), counts as failure.
                    if (status.contentEquals("0")) {
                        updateMailText.setText("E-mail : " + newEmail);
                        mailValue.setText(newEmail);
                        userSession.setEmail(newEmail);
                        Intent dialogIntent = new Intent(MyD2hTabActivity.this, DialogCustomAlertMsg.class);
                        dialogIntent.putExtra("type", "email_update");
                        dialogIntent.putExtra("msg", "Email Updated Successfully");
                        startActivity(dialogIntent);
                    } else {
                        Intent dialogIntent = new Intent(MyD2hTabActivity.this, DialogCustomAlertMsg.class);
                        dialogIntent.putExtra("type", "email_update");
                        dialogIntent.putExtra("msg", "Email update failed, please try again later!");
                        // Started for a result with code 101, so closing this failure notice leads
                        // onActivityResult to open the login-refresh dialog.
                        startActivityForResult(dialogIntent, 101);
                    }
                } else {
                    // Reached when the post threw or returned nothing, as response stays null.
                    Toast.makeText(MyD2hTabActivity.this, "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(MyD2hTabActivity.this, "Error in Service Response.", Toast.LENGTH_SHORT).show();
                e.getMessage();
            }
        }
    }

    /**
     * Handle result from sub-activities or dialogs
     * @param requestCode request code used in startActivityForResult
     * @param resultCode result code returned from the dialog
     * @param data extra payload from the dialog
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 is the email-entry dialog; only result code 1 carries a "newEmail" extra, and
        // the intent is assumed non-null in that case.
        if (requestCode == 100) {
            if (resultCode == 1) {
                String newEmail = data.getStringExtra("newEmail");
                updateEmail(newEmail);
            }
        } else if (requestCode == 101) {
            // Runs for any result code once the failure notice from UpdateEmailTask closes.
            Intent dialogIntent = new Intent(getApplicationContext(), DialogLoginRefresh.class);
            dialogIntent.putExtra("msg", "Email update failed");
            startActivity(dialogIntent);
        } else if (requestCode == inviteRequestCode) {
            if (resultCode == 1) {
                String result = data.getStringExtra("result");
                // The picker returns its choice as a string index; a non-numeric value makes
                // parseInt throw a NumberFormatException. 0 and 1 match the two options built in
                // showInviteOptions, and 2 sends the app package.
                int choice = Integer.parseInt(result);
                if (choice == 0) {
                    sendEmailInvite();
                } else if (choice == 1) {
                    sendSmsInvite();
                } else if (choice == 2) {
                    shareApp();
                }
            }
        }
    }

    /**
     * Handle click events for UI views
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // Views are matched by resource id, so each label and its value or row layout share one
        // branch; an id not listed falls through with no action.
        if (v.getId() == addressLabel.getId() || v.getId() == addressValue.getId()) {
            showPopup(addressValue.getText().toString());
        } else if (v.getId() == returnLabel.getId() || v.getId() == returnLayout.getId()) {
            // the return item has no action here
        } else if (v.getId() == productInfoText.getId() || v.getId() == productInfoLayout.getId()) {
            startActivity(new Intent(MyD2hTabActivity.this, ProductInfoTabActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == changePasswordText.getId() || v.getId() == changePasswordLayout.getId()) {
            startActivity(new Intent(MyD2hTabActivity.this, ChangePasswordActivity.class));
        } else if (v.getId() == myDvrText.getId() || v.getId() == myDvrLayout.getId()) {
            startActivity(new Intent(MyD2hTabActivity.this, MyDvrListTabActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == wishlistText.getId() || v.getId() == wishlistLayout.getId()) {
            Intent wishlistIntent = new Intent(MyD2hTabActivity.this, WishListTabActivity.class);
            wishlistIntent.putExtra("type", "wishlist");
            startActivity(wishlistIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == updateMailText.getId() || v.getId() == updateEmailLayout.getId()) {
            Intent newIntent = new Intent(MyD2hTabActivity.this, DialogRechargeTypeActivity.class);
            newIntent.putExtra("type", "updateEmail");
            // The dialog's reply arrives in onActivityResult under request code 100, where a
            // result code of 1 starts the email update.
            startActivityForResult(newIntent, 100);
        } else if (v.getId() == inviteFriendButton.getId()) {
            showInviteOptions();
        } else if (v.getId() == shareButton.getId()) {
            shareInviteText();
        } else if (v.getId() == infoButton.getId()) {
            startActivity(new Intent(getApplicationContext(), ProductInfoTabActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v.getId() == backButton.getId()) {
            // The back button and the back layout share the same behaviour.
            onBackPressed();
        } else if (v.getId() == backLayout.getId()) {
            onBackPressed();
        }
    }

    /**
     * Start AsyncTask to update email on server
     * @param newEmail new email address to update
     */
    private void updateEmail(String newEmail) {
        apiUrl = "https://service.example/api/v2/user/UpdateCustomerAddressWithResponseID/";
        requestBody = "{\"customerId\":" + "\"" + customerId + "\", \"new_email\":" + JSONObject.quote(newEmail) + "}";
        // A new task instance is needed for every update, because an AsyncTask can run only once.
        new UpdateEmailTask(newEmail).execute();
    }

    /**
     * Handle device back button press
     */
    @Override
    public void onBackPressed() {
        // Closes the screen and then swaps in the reverse slide animation so the exit mirrors the
        // slide-in used when opening sub-screens.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
