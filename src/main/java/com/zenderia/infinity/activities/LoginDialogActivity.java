/*
 * Shows a dialog-styled login prompt that displays a one-time message, saves a device identifier
 * in DeviceFriendStore, then opens SignInActivity and closes itself. onCreate inflates the layout
 * and wires both buttons to onClick. Login runs onLoginClicked and then
 * requestPermissionsAndLogin, which asks for permissions only when no identifier is stored yet. It
 * then picks the identifier source from the current READ_PHONE_STATE grant. Skip only finishes the
 * activity.
 */
package com.zenderia.infinity.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.SaveRecords;
import com.zenderia.infinity.utils.TelephonyManagerUtility;
import com.zenderia.infinity.utils.DeviceFriendStore;

public class LoginDialogActivity extends Activity implements View.OnClickListener {

    private Button skipButton, loginButton;
    private TextView loginMsgView;

    /**
     * Must run after findViews, since it dereferences the buttons assigned there.
     */
    private void setupButtons() {
        loginButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        loginButton.setText("Login");
        skipButton.setText("Skip for now");
    }

    /**
     * Requires setContentView(R.layout.dialog_login) first, or every lookup returns null.
     */
    private void findViews() {
        skipButton = findViewById(R.id.cancel_button);
        loginButton = findViewById(R.id.ok_button);
        loginMsgView = findViewById(R.id.pkgName_textView);
    }

    public void requestPermissionsAndLogin() {

        DeviceFriendStore friendStore = new DeviceFriendStore(Application.getAppContext());
        String deviceIdString = friendStore.getDeviceId();
        // The permission request happens only when no identifier has been saved before.
        if (deviceIdString == null) {
            // The call returns at once and the user's answer arrives later under request code 100,
            // so the check below sees the grant state from before the prompt.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    100);
        }
        // Without phone state access the Android ID is stored; otherwise the telephony device id is used
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("Permission Granted  111::::");
            friendStore.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            startActivity(new Intent(this, SignInActivity.class));
            // Finishing after startActivity keeps Back from the sign-in screen from returning to
            // this dialog.
            finish();
        } else {
            loginWithDeviceId();
            System.out.println("Permission Denied 111::::");
        }
    }

    public void onLoginClicked() {
        requestPermissionsAndLogin();
    }

    public void loginWithDeviceId() {
        DeviceFriendStore friendStore = new DeviceFriendStore(Application.getAppContext());
        // Overwrites any stored identifier with the telephony one.
        friendStore.setDeviceId(TelephonyManagerUtility.getDeviceId(this));
        startActivity(new Intent(this, SignInActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any view other than the two buttons is ignored.
        if (v.getId() == loginButton.getId()) {
            onLoginClicked();
        } else if (v.getId() == skipButton.getId()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialog);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        findViews();
        setupButtons();
        String msg = SaveRecords.getRecord(this.getString(R.string.key_loginmsg), this);
        if (msg != null && !msg.isEmpty()) {
            loginMsgView.setText(msg);
            //clear the value
            SaveRecords.saveRecord(Application.getAppContext().getString(R.string.key_loginmsg), "", this);
        }
    }
}
