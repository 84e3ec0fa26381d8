/*
 * Shows stored notifications of one type, "Offer" or "Update", in a RecyclerView, and lets the
 * user delete them or open their targets. Each load calls the static
 * InfinityDatabase.getActiveNotifications with the current time in seconds and the selected type,
 * then refills the shared notifications list and redraws through refreshList. The two tab views
 * switch selectedType before reloading. The adapter calls back into onNotificationAction with an
 * action code. The Room database opened in onCreate serves the delete and insert calls and is
 * closed in onDestroy.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import app.adapters.NotificationAdapter;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.db.NotificationEntity;
import com.zenderia.infinity.utils.AppPreferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements NotificationAdapter.NotificationClickListener {

    private RecyclerView notificationRecyclerView;
    private TextView noDataText,offerTab,updateTab;
    private InfinityDatabase database;
    /**
     * Shared by the tab listeners, the action callback and refreshList, and handed to each new
     * NotificationAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private List notifications = new ArrayList();
    private NotificationAdapter adapter;

    /**
     * Type passed to every reload; it starts as "Offer" so the first load in onCreate matches the
     * offer tab.
     */
    private String selectedType="Offer";

    private ImageView actionBarLogo;

    /**
     * Action codes from the adapter: 1 deletes the row and drops it from the list, 2 inserts the
     * given notification and reloads the current type, 3 opens its target. Any other code does
     * nothing.
     */
    @Override
    public void onNotificationAction(NotificationEntity notification, int action) {

        if(action == 1){

            // remove the notification
            database.notificationDao().delete(notification);

            // The database delete alone would not change the screen, so the in-memory entry is
            // removed too before the adapter is rebuilt.
            notifications.remove(notification);

            refreshList();

        } else if(action == 2){

            // Cleared first so the reload below replaces the old entries instead of appending
            // duplicates.
            notifications.clear();

            database.notificationDao().insert(notification);

            // The time is passed in seconds: milliseconds divided by 1000, so 5,250 ms becomes 5.
            notifications.addAll(InfinityDatabase.getActiveNotifications(System.currentTimeMillis()/1000,selectedType));

            refreshList();

        } else if(action == 3){

            // open the notification's target
            String redirectionName = notification.getRedirectionName();
            String redirectionType  = notification.getRedirectionType();
            String utmKeyword  = notification.getUtmKeyword();

            Bundle params = new Bundle();
            params.putString("source", "MA_Notification");
            params.putString("medium", "In_APP");

            // The campaign key is added, and the campaign_details and app_open events logged, only
            // for a non-empty keyword; the CTA click event below is logged either way.
            if(!utmKeyword.isEmpty()){
                params.putString("campaign", utmKeyword);
                FirebaseAnalytics.getInstance(this).logEvent("campaign_details", params);
                FirebaseAnalytics.getInstance(this).logEvent("app_open", params);
            }

            FirebaseAnalytics.getInstance(this).logEvent("NOTIFICATION_CTA_CLICK_EVENT", params);

            // A type of "Browser", matched in any letter case, opens the link in ActivityWebView.
            // Any other or null type hands the redirection data back to the caller through
            // setResult with RESULT_OK. Both paths finish this screen.
            if(redirectionType!=null && redirectionType.equalsIgnoreCase("Browser")){
                Intent intent = new Intent(NotificationActivity.this, ActivityWebView.class);
                intent.putExtra("LinkType", redirectionName);
                intent.putExtra("UTMKeyword", utmKeyword);
                startActivity(intent);
                finish();
            }else {
                Intent intent = new Intent();
                intent.putExtra("redirectionType", redirectionType);
                intent.putExtra("LinkType", redirectionName);
                intent.putExtra("UTMKeyword", utmKeyword);
                intent.putExtra("isComeFromInApp", 1);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Builds a fresh adapter and layout manager on every call instead of notifying the old
     * adapter, so callers only need to change notifications and call this. An empty list hides the
     * RecyclerView and shows noDataText instead.
     */
    private void refreshList(){
        if(notifications!=null && notifications.size() > 0){
            adapter = new NotificationAdapter(notifications,this);
            notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            notificationRecyclerView.setAdapter(adapter);

            notificationRecyclerView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }else{
            noDataText.setVisibility(View.VISIBLE);
            notificationRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        AppPreferences appPref = AppPreferences.getInstanceFor(this);

        actionBarLogo = (ImageView) findViewById(R.id.actionBarLogo);
        // The logo is set only when the preference is explicitly true; a null value counts as off.
        // An empty URL uses the bundled logo, and a failed download falls back to it through
        // Picasso's error drawable.
        if(appPref.isLogoShow()!=null && appPref.isLogoShow()){
           if(!appPref.getLogoUrl().isEmpty()) {
                Picasso.with(NotificationActivity.this)
                        .load(appPref.getLogoUrl())
                        .placeholder(ContextCompat.getDrawable(NotificationActivity.this, R.drawable.d2h_logo))
                        .error(ContextCompat.getDrawable(NotificationActivity.this, R.drawable.d2h_logo))
                        .into(actionBarLogo);
            }else{
               actionBarLogo.setImageResource(R.drawable.d2h_logo);
           }
        }

        //Toolbar will now take on default Action Bar characteristics
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.deep_purple)));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        //back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        notificationRecyclerView = (RecyclerView) findViewById(R.id.notification_rv);
        noDataText = (TextView) findViewById(R.id.no_data_tv);
        offerTab = (TextView) findViewById(R.id.offer_tv);
        updateTab = (TextView) findViewById(R.id.update_tv);

        //db
        database = Room.databaseBuilder(Application.getAppContext(),
                InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries()
                .addMigrations(InfinityDatabase.migration1To2)
                .fallbackToDestructiveMigration()
                .build();

        // The database built above allows main-thread queries, which the DAO calls in
        // onNotificationAction need because they run on the UI thread. It applies migration1To2
        // and rebuilds the schema destructively when no migration path fits.
        notifications.addAll(InfinityDatabase.getActiveNotifications(System.currentTimeMillis()/1000,selectedType));

        refreshList();

        //offer tab onclick listener
        offerTab.setOnClickListener(
                (view) -> {
                    offerTab.setBackgroundResource(R.drawable.button_selected_notification);
                    updateTab.setBackgroundResource(R.drawable.button_unselected_notification);

                    offerTab.setTextColor(Color.parseColor("#FFFFFF"));
                    updateTab.setTextColor(Color.parseColor("#6e3694"));

                    // Set before the reload because getActiveNotifications filters by it.
                    selectedType="Offer";

                    notifications.clear();
                    notifications.addAll(InfinityDatabase.getActiveNotifications(System.currentTimeMillis()/1000,selectedType));

                    refreshList();
                }
        );

        //update tab onclick listener
        updateTab.setOnClickListener(
                (view) -> {

                    updateTab.setBackgroundResource(R.drawable.button_selected_notification);
                    offerTab.setBackgroundResource(R.drawable.button_unselected_notification);

                    updateTab.setTextColor(Color.parseColor("#FFFFFF"));
                    offerTab.setTextColor(Color.parseColor("#6e3694"));

                    selectedType="Update";

                    notifications.clear();
                    notifications.addAll(InfinityDatabase.getActiveNotifications(System.currentTimeMillis()/1000,selectedType));

                    refreshList();
                }
        );

    }


    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and just finishes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the database.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

}
