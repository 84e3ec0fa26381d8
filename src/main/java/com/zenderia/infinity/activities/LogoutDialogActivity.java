/*
 * Shows a two-button confirmation dialog and, when the user confirms, ends the signed-in session
 * before returning to the launch screen. onCreate creates the helpers, looks up the views and
 * binds the buttons. onClick then does one of two things: it only closes the dialog, or it runs
 * the logout sequence. That sequence logs an event, removes a stored config value and records the
 * logout. It then clears the JSON cache, the login data, the logged-in flag, both activities'
 * static userId fields, the saved user records, the genre schedules and the stored notifications,
 * and finally restarts MainActivity in a fresh task.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.room.Room;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.events.AppEvents;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.SaveRecords;

import java.util.HashMap;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

public class LogoutDialogActivity extends Activity implements View.OnClickListener {

    private Button logoutButton;
    private Button cancelButton;
    /**
     * Created in onCreate from the application context. onClick uses it to record the logout and
     * to set the stored login data to null, so onCreate must have run before any click.
     */
    private LocalDataStore logoutHelper;
    /**
     * Created in onCreate. onClick uses it only to clear genre schedules.
     */
    private EpgDatabaseHelper localDbHelper;

    /**
     * Must run after bindViews, because both buttons have to be looked up first. The activity
     * itself handles both clicks, and the labels set here replace whatever text the layout gives
     * the buttons.
     */
    private void bindClickListeners() {
        logoutButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        logoutButton.setText("Log out");
        cancelButton.setText("No");
    }

    private void clearJsonCache() {
        new JsonObjectCache().clearCache();
    }

    /**
     * The layout's ok_button becomes the logout button, and the TextView pkgName_textView is
     * reused to show the logout prompt.
     */
    private void bindViews() {
        cancelButton = findViewById(R.id.cancel_button);
        TextView pkgNameTextView = findViewById(R.id.pkgName_textView);
        logoutButton = findViewById(R.id.ok_button);
        pkgNameTextView.setText(getString(R.string.dialog_logout_message));
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by view id, so their ids in the layout must differ. A
        // click from any other view does nothing.
        if (v.getId() == logoutButton.getId()) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            AppEvents.Companion.pushEvent(eventProperties, "LOG OUT");

            // A failure while removing the value is only printed, so logout carries on even if the
            // encrypted store throws.
            try {
                EncryptedPrefs.INSTANCE.removeValue("CLEVERTAP_CONFIG");
            } catch (Exception e) {
                e.printStackTrace();
            }
            logoutHelper.recordLogout(this);

            // clear cached json responses
            clearJsonCache();

            logoutHelper.setLoginData(null);

            // mark the user as logged out
            AppPrefs.putBoolean(PrefKeys.loggedInKey(), false);
            // MainActivity reads these static fields to decide whether to skip ahead to
            // MainActivity2. Both must be cleared together with the logged-in flag, or the next
            // launch could still redirect.
            MainActivity2.userId = null;
            MainActivity.userId = null;

            // Remove the user id from local store
            SaveRecords.saveRecord(getString(R.string.key_user_guide), null, this);
            SaveRecords.saveRecord(getString(R.string.key_user_id), null, this);

            localDbHelper.clearGenreSchedules();

            // allowMainThreadQueries is needed because the delete runs synchronously inside the
            // click handler. This instance is opened only for the delete and is closed immediately
            // afterwards.
            InfinityDatabase infinityDatabase = Room.databaseBuilder(
                    Application.getAppContext(), InfinityDatabase.class, "d2hInfinityDB")
                    .allowMainThreadQueries()
                    .addMigrations(InfinityDatabase.migration1To2)
                    .fallbackToDestructiveMigration()
                    .build();
            infinityDatabase.notificationDao().deleteAll(InfinityDatabase.getAllNotifications());
            infinityDatabase.close();

            AppPrefs.logout();

            // go back to main activity
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK discards every activity in the task, so Back
            // cannot return to a signed-in screen. finish() then closes this dialog.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (v.getId() == cancelButton.getId()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NewDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
        localDbHelper = new EpgDatabaseHelper(this);
        logoutHelper = new LocalDataStore(getApplicationContext());
        bindViews();
        bindClickListeners();
    }
}
