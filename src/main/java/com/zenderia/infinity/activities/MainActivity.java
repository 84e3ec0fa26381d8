/*
 * Acts as the signed-out entry screen: a toolbar, a navigation drawer and a single fragment
 * container, mainFrame, whose content changes as drawer items are chosen. onCreate loads the
 * stored user id, sets up the toolbar logo and the drawer, and calls redirectIfLoggedIn, which
 * forwards signed-in users to MainActivity2. Otherwise it adds the home fragment and may forward a
 * "Browser" redirection to a web activity. Each drawer item swaps in a fragment, opens a Remote
 * Config URL in a web fragment, or starts another activity, and most also push analytics events. A
 * separate permission path stores a device id and restarts this activity once, marking the new
 * launch with a "relaunch" extra so the restart does not repeat.
 */
package com.zenderia.infinity.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.CustomerCarePostFragment;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.epg.HDChannelGuideFragment;
import com.zenderia.infinity.fragments.ConsumerCornerFragment;
import com.zenderia.infinity.fragments.HomeScreenFragment;
import com.zenderia.infinity.fragments.PreLoginRechargeCounterFragment;
import com.zenderia.infinity.fragments.PreLoginRechargeNowFragment;
import com.zenderia.infinity.fragments.PrivacyPolicyFragment;
import com.zenderia.infinity.fragments.RechargeOfferFragment;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.DeviceFriendStore;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.TelephonyManagerUtility;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import zenderia.db.EpgDatabaseHelper;
import zenderia.utilities.LocalDataStore;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static so that other activities can read and clear it. onCreate fills it from saved
     * preferences, and a null value means there is no signed-in user, which decides whether the
     * home fragment is added.
     */
    public static String userId = null;
    private EpgDatabaseHelper dbHelper;
    private WeakHashMap fragmentCache;
    private CharSequence originalTitle;
    /**
     * Assigned first in onCreate. redirectIfLoggedIn and the logo checks read through it, so it
     * must be set before either of them runs.
     */
    private AppPreferences userSession;

    /**
     * Created in onCreate. requestPermissions, onRequestPermissionsResult and relaunchWithDeviceId
     * read or write the device id through it, so none of them may run before onCreate.
     */
    DeviceFriendStore deviceIdStore;
    private LocalDataStore sessionHelper;
    /**
     * Incremented only by showFragmentWithBackStack, so it counts the pushes made through that
     * method rather than every fragment change.
     */
    private int backStackDepth = 0;

    /**
     * These three values are read from the launch intent's extras in onCreate, and each defaults
     * to an empty string when its extra is absent.
     */
    private String redirectionType;
    private String utmKeyword;
    private String linkType;

    public ImageView actionBarLogo;


    /**
     * Acts only when the logged-in flag is set. If MainActivity2.userId is still null, it is
     * loaded from preferences and this activity is replaced by MainActivity2. If the id is already
     * set, a launch carrying the "relaunch" extra just finishes, while any other launch opens
     * MainActivity2 on top and keeps this activity behind it. Any exception is printed, and the
     * signed-out screen stays.
     */
    private void redirectIfLoggedIn() {
        try {
            if (AppPrefs.getBoolean(PrefKeys.loggedInKey(), false)) {
                if (MainActivity2.userId == null) {
                    MainActivity2.userId = userSession.getStringOrDefault(getString(R.string.key_user_id), null);
                    Intent mainIntent = new Intent(getApplicationContext(), MainActivity2.class);
                    // SINGLE_TOP reuses MainActivity2 when it is already at the top of the stack,
                    // instead of stacking a second copy.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mainIntent);
                    finish();
                } else {
                    Intent intent = getIntent();
                    if (intent.hasExtra("relaunch")) {
                        this.finish();
                    } else {
                        Intent launch = new Intent(getApplicationContext(), MainActivity2.class);
                        launch.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(launch);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the URL and the code under the keys web_url and LCN, with fromWhereLinkType fixed to
     * "URL". The fragment is pushed on the back stack, so Back returns to the current screen. For
     * example, the channel-finder item passes its LCN_PROD URL with the code "Channel", while the
     * other items pass an empty code.
     */
    private void openWebFragment(String url, String code) {
        GenericWebViewFragment webViewFragment = new GenericWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("fromWhereLinkType", "URL");
        bundle.putString("LCN", code);
        webViewFragment.setArguments(bundle);
        this.showFragmentWithBackStack(webViewFragment);
    }

    /**
     * Maps three drawer items to Remote Config keys and hides an item when its key gives null or
     * an empty string, so an item without a configured URL is not shown. Items not found in the
     * menu are skipped. This method only ever hides items; it never makes one visible again.
     */
    private void hideUnavailableMenuItems(NavigationView navigationView) {
        Map<Integer, String> navigationItems = new HashMap<>();
        navigationItems.put(R.id.nav_streamBox, "STREAM_BOX_URL_PROD");
        navigationItems.put(R.id.nav_magic_stick, "MAGIC_STICK_URL_PROD");
        navigationItems.put(R.id.nav_frag21, "LCN_PROD");

        if (navigationView != null) {
            Menu navigationMenu = navigationView.getMenu();
            if (navigationMenu != null) {
                for (Integer key : navigationItems.keySet()) {
                    MenuItem navigationItem = navigationMenu.findItem(key);
                    if (navigationItem != null) {
                        String urlCode = FirebaseRemoteConfig.getInstance().getString(navigationItems.get(key));
                        if (urlCode == null || urlCode.isEmpty()) {
                            navigationItem.setVisible(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the container content and records the transaction under the fragment's class name,
     * so Back pops to the previous fragment. Unlike replaceFragment, it does not skip a fragment
     * of the same class and does not close the drawer.
     */
    public void showFragmentWithBackStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFrame, fragment)
                .addToBackStack(fragment.getClass().getName()).commit();
        backStackDepth++;
    }

    /**
     * With no stored device id, it asks for phone state, camera and both location permissions
     * under request code 100 and returns, and the answer arrives in onRequestPermissionsResult.
     * With a stored id, it asks again under code 101 only when phone-state permission is missing,
     * and otherwise goes straight to relaunchWithDeviceId.
     */
    public void requestPermissions() {
        if (deviceIdStore.getDeviceId() == null) {
            String[] permissions = new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            ActivityCompat.requestPermissions(this, permissions, 100);
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("Permission Granted  111::::");
            String[] permissions = new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            ActivityCompat.requestPermissions(this, permissions, 101);
        } else {
            relaunchWithDeviceId();
            System.out.println("Permission Denied 111::::");
        }


    }

    /**
     * Returns early when the container already holds a fragment of exactly the same class, so
     * choosing the current screen again does not rebuild it; in that case the drawer is also left
     * open. A real replacement is not added to the back stack and closes the drawer afterwards.
     */
    public void replaceFragment(Fragment fragment) {
        Fragment fragmentInView = getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        if (fragmentInView != null && fragment != null && fragmentInView.getClass().equals(fragment.getClass())) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainFrame, fragment)
                .commit();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
    }


    /**
     * Re-runs the whole permission flow from the beginning, including the device-id check.
     */
    public void retryPermissions() {
        requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of grantResults is checked, and it matches the first permission
        // requested, phone state, so denying camera or location does not change the outcome. Code
        // 100 relaunches only while there is still no device id. Code 101 always relaunches, and
        // then asks again for phone state alone under the same code if an id is now stored and the
        // system suggests showing a rationale.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("Permission Granted ::::");
                    if (deviceIdStore.getDeviceId() == null) {
                        relaunchWithDeviceId();
                    } else {
                        System.out.println("Permission Denied ::::");
                    }
                }
                break;

            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("Permission Granted 12 ::::");
                    relaunchWithDeviceId();
                    if (deviceIdStore.getDeviceId() != null) {
                        System.out.println("Permission  1::::");
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                            String[] phonePermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                            ActivityCompat.requestPermissions(this, phonePermissions, 101);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Always stores the device id read through TelephonyManagerUtility. It then restarts this
     * activity once with a "relaunch" extra. A launch that already carries the extra only stores
     * the id, which stops the restart from repeating.
     */
    public void relaunchWithDeviceId() {
        deviceIdStore.setDeviceId(TelephonyManagerUtility.getDeviceId(this));
        if (getIntent().hasExtra("relaunch") == false) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("relaunch", true);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Does the same as the instant-recharge drawer item, except that this transaction is kept on
     * the back stack under the fragment's simple name, so Back returns to the caller. Any failure
     * during the transaction is only printed.
     */
    public void openInstantRecharge() {
        try {
            PreLoginRechargeNowFragment fragment = new PreLoginRechargeNowFragment();
            Application.logFirebaseEvent("Instant_Recharge_Link");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.mainFrame, fragment);
            transaction.addToBackStack(PreLoginRechargeNowFragment.class.getSimpleName());
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first Back press closes an open drawer. Only when the drawer is closed does Back reach
     * the default handling, which pops the back stack or finishes the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userSession = AppPreferences.getInstanceFor(this);

        //setting the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default icon and title are hidden and custom views are enabled, so the toolbar shows
        // the layout's own actionBarLogo image instead.
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.deep_purple)));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        deviceIdStore = new DeviceFriendStore(Application.getAppContext());

        actionBarLogo = findViewById(R.id.actionBarLogo);
        // isLogoShow returns a Boolean that can be null, so null is checked before unboxing; when
        // the flag is false or null, the image view keeps whatever the layout gives it. A
        // non-empty logo URL is loaded with the bundled logo as both placeholder and error image,
        // and an empty URL uses the bundled logo directly.
        if (userSession.isLogoShow() != null && userSession.isLogoShow()) {
            if (!userSession.getLogoUrl().isEmpty()) {
                Picasso.with(this).
                        load(userSession.getLogoUrl()).
                        placeholder(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .error(ContextCompat.getDrawable(this, R.drawable.d2h_logo))
                        .into(actionBarLogo);
            } else {
                actionBarLogo.setImageResource(R.drawable.d2h_logo);
            }
        }

        final DrawerLayout navigationPane = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, navigationPane, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        navigationPane.setDrawerListener(mDrawerToggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        mDrawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_frag1);
        sessionHelper = new LocalDataStore(getApplicationContext());
        try {
            // If reading the id fails, the error is printed and userId keeps its previous static
            // value, which is null in a fresh process.
            userId = userSession.getStringOrDefault(getString(R.string.key_user_id), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Application application = (Application) getApplication();

        fragmentCache = new WeakHashMap();
        originalTitle = getTitle();

        this.dbHelper = new EpgDatabaseHelper(getApplicationContext());

        // Runs before the home fragment is added. Even when this call finishes the activity, the
        // rest of onCreate still runs, because finish() does not return early.
        redirectIfLoggedIn();


        // The home fragment is added only for a signed-out user and only on the first creation.
        // After a configuration change, the fragment manager restores the fragment that already
        // exists.
        if (userId == null) {
            if (savedInstanceState == null) {
                HomeScreenFragment homeScreenFragment = new HomeScreenFragment();
                FragmentManager fragManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
                fragmentTransaction.replace(R.id.mainFrame, new HomeScreenFragment());
                fragmentTransaction.commit();

            }
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            redirectionType = bundle.getString("redirectionType", "");
            utmKeyword = bundle.getString("UTMKeyword", "");
            linkType = bundle.getString("LinkType", "");
            // The comparison ignores case, so "browser" also triggers the redirect. When the
            // extras are missing, they default to empty strings and no redirect happens.
            if (redirectionType.equalsIgnoreCase("Browser")) {
                Intent intent = new Intent(this, ActivityWebView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("LinkType", linkType);
                intent.putExtra("UTMKeyword", utmKeyword);
                startActivity(intent);
            }

        }

        // Runs last, and reads Remote Config synchronously, so it uses whichever values are active
        // at that moment.
        hideUnavailableMenuItems(navigationView);

    }

    /**
     * Each branch does one of three things. It may set fragment, which is swapped into the
     * container at the end without a back-stack entry; it may open a Remote Config URL in a pushed
     * web fragment; or it may start another activity. Exceptions in the URL branches are printed,
     * so the drawer still closes. Every path closes the drawer and returns true, which shows the
     * tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Fragment fragment = null;
        if (id == R.id.nav_frag1) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("EventSource", "Left Menu");
            DialogHelper.pushCleverTapEvent(eventProperties, "Home");
            fragment = new HomeScreenFragment();
        } else if (id == R.id.nav_frag2) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("EventSource", "Left Menu");
            DialogHelper.pushCleverTapEvent(eventProperties, "TV Guide");
            fragment = new HDChannelGuideFragment();
        } else if (id == R.id.nav_frag3) {
            fragment = new RechargeOfferFragment();
        } else if (id == R.id.nav_frag4) {
            fragment = new PreLoginRechargeNowFragment();
            Application.logFirebaseEvent("Instant_Recharge_Link");
        } else if (id == R.id.nav_frag5) {
            fragment = new PreLoginRechargeCounterFragment();
        } else if (id == R.id.nav_frag6) {
            // Sign-in opens as a separate activity, and fragment stays null, so the container is
            // left unchanged.
            Intent intent = new Intent(this, SignInActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_frag21) {
            try {
                // hideUnavailableMenuItems has already hidden this entry when LCN_PROD was empty
                // at startup.
                String url = FirebaseRemoteConfig.getInstance().getString("LCN_PROD");
                openWebFragment(url, "Channel");
                Application.logFirebaseEvent("Channel_Finder");
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "Channels");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_frag7) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("EventSource", "Left Menu");
            DialogHelper.pushCleverTapEvent(eventProperties, "Customer Care Contact Details");
            fragment = new CustomerCarePostFragment();
        } else if (id == R.id.nav_frag8) {
            try {
                String url = FirebaseRemoteConfig.getInstance().getString("TRAI_TARIFF_PROD");
                openWebFragment(url, "");
                Application.logFirebaseEvent("TRAI_Tariff_Order");
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "TRAI Tariff Order");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_frag10) {
            fragment = new PrivacyPolicyFragment();
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("EventSource", "Left Menu");
            DialogHelper.pushCleverTapEvent(eventProperties, "Privacy Policy");
        } else if (id == R.id.nav_frag17) {
            fragment = new ConsumerCornerFragment();
            Application.logFirebaseEvent("Consumer_Corner");
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("EventSource", "Left Menu");
            DialogHelper.pushCleverTapEvent(eventProperties, "Consumer Corner");
        } else if (id == R.id.nav_frag20) {
            try {
                String url = FirebaseRemoteConfig.getInstance().getString("NODAL_OFFICER_PROD");
                openWebFragment(url, "");
                Application.logFirebaseEvent("Nodal_Officer");
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "Nodal Officer");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_magic_stick) {
            try {
                String url = FirebaseRemoteConfig.getInstance().getString("MAGIC_STICK_URL_PROD");
                openWebFragment(url, "");
                Application.logFirebaseEvent("Book_d2h_Magic_Stick");
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "Book D2h MagicStick");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_streamBox) {
            try {
                String url = FirebaseRemoteConfig.getInstance().getString("BOX_SVC_PLAN_URL_PROD");
                openWebFragment(url, "");
                Application.logFirebaseEvent("Upgrade_to_d2h_Stream");
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "Upgrade to d2h Stream");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_subscription_plan) {
            try {
                String url = FirebaseRemoteConfig.getInstance().getString("SUBSCRIPTION_PLAN_URL_PROD");
                openWebFragment(url, "");
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "Box Upgrade");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_frag24) {
            // this item opens nothing
        } else if (id == R.id.nav_fragemail) {
            try {
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "Found Security Issue");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The subject and recipient travel inside the mailto URI itself. If no app can
                // handle it, the exception from startActivity is printed.
                Uri data = Uri.parse("mailto:?subject=Security Issue&body=&to=security@mail.example");
                intent.setData(data);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (id == R.id.nav_fragcclcn) {
            try {
                String url = FirebaseRemoteConfig.getInstance().getString("CC_WITH_LCN_URL_PROD");
                openWebFragment(url, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_Watcho) {

            try {
                HashMap<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("EventSource", "Left Menu");
                DialogHelper.pushCleverTapEvent(eventProperties, "Watcho");
                // When the package is installed, it is started through its launch intent;
                // otherwise its store listing opens in a viewer. A failure starting either one is
                // only printed.
                if (AppUtils.isPackageInstalled("com.watcho", getPackageManager())) { //App Installed
                    Intent watchoIntent = getPackageManager().getLaunchIntentForPackage("com.watcho");
                    startActivity(watchoIntent);
                } else {  //App Not Installed
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.parse("https://play.google.com/store/apps/details?id=com.watcho");
                    intent.setData(data);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_WatchoCoupons) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("EventSource", "Left Menu");
            DialogHelper.pushCleverTapEvent(eventProperties, "Watcho Coupons");
            startActivity(new Intent(this, WatchoCouponActivity.class));
        } else if (id == R.id.nav_NewConnection) {
            HashMap<String, Object> eventProperties = new HashMap<>();
            eventProperties.put("EventSource", "Left Menu");
            DialogHelper.pushCleverTapEvent(eventProperties, "Get New Connections");
            startActivity(new Intent(this, WOBWebViewActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // Only branches that set fragment reach this step. Unlike openWebFragment, this
        // replacement is not added to the back stack.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.mainFrame, fragment);
            transaction.commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
