/*
 * Builds the home screen: a date-filtered banner carousel, a horizontal training-video list,
 * recharge and add-on shortcuts, a chatbot button and optional terms text, mostly driven by
 * Firebase Remote Config values. onCreateView wires the views and then runs initUserState, which
 * creates the JSON cache, before checkHomeBannerFlag starts the banner chain. That chain is
 * loadBannerForFlag, then parseHomeBannerLinks, buildBannerPosts, showBanners and finally
 * BannerPagerAdapter. A tapped banner goes through handleBannerClick to openBannerRedirection,
 * which picks a screen, web view, app or WhatsApp by the post's redirection type. The
 * migrationFlag field is shared: the flag check writes it, it picks which banner source loads, and
 * banner clicks read it to log a migration event.
 */
package com.zenderia.infinity.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.AY;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.WebViewActivity;
import com.zenderia.infinity.adapters.TrainingVideoAdapter;
import com.zenderia.infinity.api.models.watcho_migration.GetInfinityAppSubsForceMigrationDetailsResponse;
import com.zenderia.infinity.api.models.watcho_migration.InfinityAppSubsForceMigrationDetailsResult;
import com.zenderia.infinity.events.AppEvents;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.modals.traningvideo.GetTraningVideo;
import com.zenderia.infinity.modals.traningvideo.Post;
import com.zenderia.infinity.modals.traningvideo.Video;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import zenderia.utilities.LocalDataStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted by MainActivity. Several handlers cast the host activity or the attached Context
 * to MainActivity, so it must not be placed in any other activity.
 */
@SuppressLint("SimpleDateFormat")
public class HomeScreenFragment extends Fragment implements View.OnClickListener {
    /**
     * Context saved in onAttach; handleRechargeRedirect casts it to MainActivity.
     */
    Context context;
    private TextView footerText;
    private RecyclerView recyclerView;

    private String logTag = HomeScreenFragment.class.getSimpleName();
    private String customerId;
    private CardView rechargeInstantCard;
    private View userDetailsCard;
    private ImageView watchoImage;
    private View rechargeForFriendView;

    private LinearLayout bottomLayout;
    private ArrayList bannerItems = new ArrayList();
    private LocalDataStore utilityHelper;
    private JsonObjectCache jsonCache;
    private ArrayList homeScreenPosts = new ArrayList();

    private ProgressDialog progressDialog;
    private TextView activateCricketButton;
    private ArrayList pendingBannerItems = new ArrayList();

    private String termsMessage;
    private int termsShowFlag;
    private TextView termsTextView;
    private BannerPagerAdapter bannerAdapter;
    private ViewPager bannerPager;

    private CircleIndicator bannerIndicator;
    private RelativeLayout bannerContainer;
    /**
     * One dot view per banner, created by addIndicatorDots; onPageSelected indexes it by page
     * position, so its length must match bannerCount.
     */
    private ImageView[] indicatorDots;
    /**
     * Banner total, reset by addIndicatorDots and by every BannerPagerAdapter.getCount call;
     * onPageSelected uses it as its loop bound.
     */
    private int bannerCount;
    private String subscribeFlag;
    /**
     * Scratch value overwritten for each page built in instantiateItem; it only holds the type of
     * the most recently built page.
     */
    private String bannerRedirectionType;
    private ShimmerFrameLayout shimmerContainer;
    /**
     * Starts as an empty instance, so the video adapter still has an object if loadTrainingVideos
     * fails before replacing it.
     */
    GetTraningVideo trainingVideos = new GetTraningVideo();
    RecyclerView videoRecyclerView;
    TrainingVideoAdapter videoAdapter;
    /**
     * Reused by loadTrainingVideos and both banner loaders; each one overwrites it with the Remote
     * Config JSON it has just read.
     */
    private JSONObject bannerJson;
    private ImageView chatbotFab;

    /**
     * Banner source selector: "-1" is the default and "0" both load HOME_BANNER_PROD, while "1"
     * loads WATCHO_HOME_BANNER_PROD and makes banner clicks log a migration event.
     */
    private String migrationFlag = "-1";
    Gallery gallery;

    /**
     * Redirect target read from preferences in onCreate; handleRechargeRedirect clears it once
     * acted on.
     */
    private String pendingRedirectType = "";

    public HomeScreenFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, before any view exists, so handleRechargeRedirect at
        // the end of onCreateView can act on it.
        pendingRedirectType = AppPrefs.getString(PrefKeys.redirectionValue(), "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every menu item, including the inflated refresh item, as handled without doing
        // anything.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lifts all StrictMode thread checks for the calling thread before the Remote Config reads
        // and setup below run.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        View root = inflater.inflate(R.layout.fragment_home_new_screen, container, false);
        setHasOptionsMenu(true);
        // The dialog is created and dismissed straight away; the banner loaders only dismiss it
        // again if something else has shown it.
        progressDialog = AppUtils.createProgressDialog(getActivity());
        progressDialog.dismiss();
        // The shimmer and video list must be found before loadTrainingVideos, which toggles their
        // visibility.
        shimmerContainer = (ShimmerFrameLayout) root.findViewById(R.id.shimmer_view_container);
        videoRecyclerView = root.findViewById(R.id.my_recycler_view);
        shimmerContainer.setVisibility(View.VISIBLE);
        // Must run before the adapter is built further down, because it replaces trainingVideos,
        // and that object is passed to TrainingVideoAdapter.
        loadTrainingVideos();
        this.footerText = (TextView) root.findViewById(R.id.footer_textView);
        this.bottomLayout = (LinearLayout) root.findViewById(R.id.llBottom);
        gallery = root.findViewById(R.id.galleryD2h);
        this.bannerPager = root.findViewById(R.id.viewpager1);
        this.bannerContainer = root.findViewById(R.id.banner_LL);
        this.bannerIndicator = root.findViewById(R.id.indicatorNew);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.userDetailsCard = root.findViewById(R.id.userDetailsCard);
        watchoImage = root.findViewById(R.id.imageView_watcho);
        this.rechargeForFriendView = root.findViewById(R.id.actionRechargeForFriend);
        // Of the recharge shortcuts, only the instant-recharge card stays visible; the friend
        // recharge, plain recharge, recharge container and spacer are hidden.
        this.rechargeForFriendView.setVisibility(View.GONE);
        rechargeInstantCard = root.findViewById(R.id.actionRechargeInstant);
        rechargeInstantCard.setVisibility(View.VISIBLE);


        View rechargeActionView = root.findViewById(R.id.actionRecharge);
        rechargeActionView.setVisibility(View.GONE);

        View rechargeContainer = root.findViewById(R.id.containerRecharge);
        rechargeContainer.setVisibility(View.GONE);

        View spaceView = root.findViewById(R.id.space);
        spaceView.setVisibility(View.GONE);

        userDetailsCard.setVisibility(View.GONE);

        chatbotFab = root.findViewById(R.id.fab_chatbot);
        // Shown only when the SHOW_CHAT_BOT_PROD string is "1" in any letter case; a missing key
        // gives a string other than "1", so the button stays hidden.
        boolean showChatBot = "1".equalsIgnoreCase(FirebaseRemoteConfig.getInstance().getString("SHOW_CHAT_BOT_PROD"));
        chatbotFab.setVisibility(showChatBot ? View.VISIBLE : View.GONE);
        chatbotFab.setOnClickListener(this::onChatbotClick);

        // handle alacarte one click activation button...
        activateCricketButton = root.findViewById(R.id.button_Activate_Cricket_Now);
        // Remote Config boolean; a key with no value reads as false, so the button is hidden by
        // default.
        boolean showCricketOneClick = FirebaseRemoteConfig.getInstance().getBoolean("ALACARTE_ONE_CLICK_VISIBLE_PROD");
        if (showCricketOneClick) {
            activateCricketButton.setVisibility(View.VISIBLE);
        } else {
            activateCricketButton.setVisibility(View.GONE);
        }
        activateCricketButton.setOnClickListener(this::onCricketNowClick);

        rechargeInstantCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs where the recharge was started before the host activity opens the instant
                // recharge flow.
                HashMap<String, Object> pVal = new HashMap<>();
                pVal.put("Source", "Recharge (Home page)");
                AppEvents.Companion.pushEvent(pVal, "Recharge Initiated");
                ((MainActivity) getActivity()).openInstantRecharge();
            }
        });

        // Must come before checkHomeBannerFlag, because it creates the JsonObjectCache that
        // parseHomeBannerLinks writes to; without it the cache write throws and no banners are
        // built.
        initUserState();
        checkHomeBannerFlag();
        // Loads banners again with whatever flag the check left behind. With no HomeBannerFlag
        // entry this is the only load, using the default "-1" and so the home banner set.
        applyMigrationFlag(migrationFlag);

        watchoImage.setOnClickListener(this::onWatchoClick);

        videoRecyclerView.setFocusable(false);
        videoRecyclerView.clearOnScrollListeners();
        videoRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.setNestedScrollingEnabled(false);
        videoAdapter = new TrainingVideoAdapter(trainingVideos.getVideos(), getActivity(), trainingVideos);
        videoRecyclerView.setAdapter(videoAdapter);

        // An empty stored customer ID means nobody is signed in, so the login dialog activity is
        // opened over the home screen.
        if (AppPrefs.getString(PrefKeys.customerIdKey(), "").equalsIgnoreCase("")) {
            Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
            startActivity(intent);
        }

        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).retryPermissions();
        }

        try {
            // Expects JSON holding an int "showText" and a string "text"; only showText 1 reveals
            // the terms view. Malformed or empty config throws JSONException and leaves the view
            // hidden.
            JSONObject termsJson = new JSONObject(FirebaseRemoteConfig.getInstance().getString("TermsAndCondition"));
            termsShowFlag = termsJson.getInt("showText");
            termsMessage = termsJson.getString("text");
            if (termsShowFlag == 1) {
                termsTextView = (TextView) root.findViewById(R.id.termsText);
                termsTextView.setVisibility(View.VISIBLE);
                termsTextView.setText(termsMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs last so the whole view is set up before a pending redirect may replace this
        // fragment.
        handleRechargeRedirect();
        return root;
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the banner array from the "bannerVideo" key of HOME_BANNER_PROD and hands it to the
     * parser. Both the success and the JSON failure path dismiss the progress dialog, but only
     * while the activity is alive and the dialog is showing.
     */
    private void loadHomeBanner() {
        try {
            bannerJson = new JSONObject(FirebaseRemoteConfig.getInstance().getString("HOME_BANNER_PROD"));
            parseHomeBannerLinks(bannerJson.get("bannerVideo").toString());
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends the same source/medium bundle twice, as campaign_details and as app_open.
     */
    private void logCampaignEvent(String source, String medium) {
        Bundle firebaseInfo = new Bundle();
        firebaseInfo.putString("source", source);
        firebaseInfo.putString("medium", medium);
        FirebaseAnalytics mInstance = FirebaseAnalytics.getInstance(getContext());
        mInstance.logEvent("campaign_details", firebaseInfo);
        mInstance.logEvent("app_open", firebaseInfo);
    }

    /**
     * Same flow as loadHomeBanner, but it first logs a campaign event and reads
     * WATCHO_HOME_BANNER_PROD.
     */
    private void loadWatchoHomeBanner() {
        logCampaignEvent("NOTIFICATION_WATCHO", "CALL_TO_WATCHOBANNER");
        try {
            bannerJson = new JSONObject(FirebaseRemoteConfig.getInstance().getString("WATCHO_HOME_BANNER_PROD"));
            parseHomeBannerLinks(bannerJson.get("bannerVideo").toString());
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Scans the saved migration details for an entry named HomeBannerFlag and maps its value onto
     * migrationFlag. Any exception is caught and printed, including a null response, which leaves
     * the flag unchanged.
     */
    private void checkHomeBannerFlag() {

        GetInfinityAppSubsForceMigrationDetailsResponse getInfinityAppSubsForceMigrationDetailsResponse = AppPrefs.getWatchoData();

        try {
            if (getInfinityAppSubsForceMigrationDetailsResponse.getInfinityAppSubsForceMigrationDetailsResult() != null) {
                for (int i = 0; i < getInfinityAppSubsForceMigrationDetailsResponse.getInfinityAppSubsForceMigrationDetailsResult().size(); i++) {
                    // Logs every flag name met during the scan, not only the matching one.
                    CommonUtils.trackEvent("watchoListabc=", ((InfinityAppSubsForceMigrationDetailsResult) getInfinityAppSubsForceMigrationDetailsResponse.getInfinityAppSubsForceMigrationDetailsResult().get(i)).getFlagName());
                    if (((InfinityAppSubsForceMigrationDetailsResult) getInfinityAppSubsForceMigrationDetailsResponse.getInfinityAppSubsForceMigrationDetailsResult().get(i)).getFlagName().trim().equals("HomeBannerFlag")) {
                        CommonUtils.trackEvent("hSF=", ((InfinityAppSubsForceMigrationDetailsResult) getInfinityAppSubsForceMigrationDetailsResponse.getInfinityAppSubsForceMigrationDetailsResult().get(i)).getFlagValue());
                        switch (((InfinityAppSubsForceMigrationDetailsResult) getInfinityAppSubsForceMigrationDetailsResponse.getInfinityAppSubsForceMigrationDetailsResult().get(i)).getFlagValue()) {
                            // Value "0" switches to the home banners only if a ForceFlag entry
                            // exists with a non-empty name and description. Otherwise nothing is
                            // loaded here and the later call in onCreateView loads banners with
                            // the current flag.
                            case "0":
                                InfinityAppSubsForceMigrationDetailsResult subsForceMigrationDetailsResult = findForceFlagResult(getInfinityAppSubsForceMigrationDetailsResponse.getInfinityAppSubsForceMigrationDetailsResult());
                                if (subsForceMigrationDetailsResult != null && !subsForceMigrationDetailsResult.getFlagName().isEmpty() && !subsForceMigrationDetailsResult.getFlagDescription().isEmpty()) {
                                    migrationFlag = "0";
                                    applyMigrationFlag("0");
                                }
                                break;
                            case "1":
                                migrationFlag = "1";
                                applyMigrationFlag("1");
                                break;
                            // Unknown values reload banners with the flag as it stands, for
                            // example "-1" if nothing has set it yet.
                            default:
                                applyMigrationFlag(migrationFlag);
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the banner set for the given flag, then logs the flag value.
     */
    private void applyMigrationFlag(String migrationFlag){
        loadBannerForFlag(migrationFlag);
        CommonUtils.trackEvent("HomeScreen=278", ""+migrationFlag);
    }

    /**
     * Inclusive on both ends: the banner counts as live on its start and end day too. All three
     * dates use the same pattern from PrefKeys, and the current date comes from CommonUtils.
     */
    private Boolean isWithinDateRange(String startDate, String endDate) {
        Date startActualDate = CommonUtils.parseDate(PrefKeys.getDateFormatKey(), startDate);
        Date endActualDate = CommonUtils.parseDate(PrefKeys.getDateFormatKey(), endDate);
        Date compartionDate = CommonUtils.getCalendarDate(PrefKeys.getDateFormatKey());
        return (compartionDate.equals(startActualDate) || compartionDate.after(startActualDate))
                && (compartionDate.equals(endActualDate) || compartionDate.before(endActualDate));
    }

    /**
     * Formats the current date with the pattern that getDaysBetween parses, so the two always
     * agree.
     */
    private String getTodayDate() {
        String date = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        date = simpleDateFormat.format(Calendar.getInstance().getTime());
        return date;
    }

    /**
     * Returns the absolute day difference plus one as text. initUserState passes today as fromDate
     * and the expiry as todayDate: an expiry ten days ahead gives 10 + 1 = 11, while one three
     * days past gives abs(-3 + 1) = 2. Division truncates partial days, and a parse failure, such
     * as an empty expiry, returns "0".
     */
    private String getDaysBetween(String fromDate, String todayDate) {

        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy");

        Date parsedFrom = null;
        Date parsedToday = null;

        int days = 0;
        try {
            parsedFrom = myFormat.parse(fromDate);
            parsedToday = myFormat.parse(todayDate);
            long diff = parsedToday.getTime() - parsedFrom.getTime();
            days = (int) Math.abs((diff / (1000 * 60 * 60 * 24)) + 1);
            return days + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days + "";
    }

    /**
     * Returns the first entry whose trimmed name is "ForceFlag", or null when none matches.
     */
    private InfinityAppSubsForceMigrationDetailsResult findForceFlagResult(List<InfinityAppSubsForceMigrationDetailsResult> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFlagName().trim().equals("ForceFlag")) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Values other than "0", "1" and "-1" load nothing.
     */
    private void loadBannerForFlag(String flag) {
        if (flag.equals("0")) {
            loadHomeBanner();
        } else if (flag.equals("1")) {
            loadWatchoHomeBanner();
        } else if (flag.equals("-1")) {
            loadHomeBanner();
        }
    }

    /**
     * Fills trainingVideos from the WATCHO_VIDEO_PROD JSON using Gson. The list is shown only when
     * the first video has a non-empty URL; a null result, an empty list or a blank first URL hides
     * both the list and the shimmer. A JSON parse failure leaves the shimmer visible.
     */
    private void loadTrainingVideos() {

        try {
            bannerJson = new JSONObject(FirebaseRemoteConfig.getInstance().getString("WATCHO_VIDEO_PROD"));

            trainingVideos = new Gson().fromJson(bannerJson.toString(), GetTraningVideo.class);

            if (trainingVideos != null) {
                if (trainingVideos.getVideos() != null && !trainingVideos.getVideos().isEmpty()) {
                    if (!((Video) trainingVideos.getVideos().get(0)).getVideourl().equalsIgnoreCase("")) {
                        shimmerContainer.setVisibility(View.GONE);
                        videoRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        shimmerContainer.setVisibility(View.GONE);
                        videoRecyclerView.setVisibility(View.GONE);

                    }
                } else {
                    shimmerContainer.setVisibility(View.GONE);
                    videoRecyclerView.setVisibility(View.GONE);

                }

            } else {
                shimmerContainer.setVisibility(View.GONE);
                videoRecyclerView.setVisibility(View.GONE);

            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds one banner page's views; instantiateItem stores it as the page view's tag.
     */
    class BannerViewHolder {
        ImageView bannerImage;
        TextView subscribeText;
    }


    private static void dismissAlertDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // ONE CLICK CRICK.
    private void onCricketNowClick(View view) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("EventSource", "Home Screen");
        DialogHelper.pushCleverTapEvent(prop, "Activate Cricket Now");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("URL", FirebaseRemoteConfig.getInstance().getString("ALACARTE_ONE_CLICK_PROD"));
        intent.putExtra("isWithSource", true);
        startActivity(intent);
    }

    /**
     * Opens the Watcho app if installed, otherwise its Play Store page over https; any failure is
     * caught and only printed.
     */
    private void onWatchoClick(View view) {
        try {
            if (AppUtils.isPackageInstalled("com.watcho", getActivity().getPackageManager())) {
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.watcho");
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.watcho"));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissWhatsappDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onChatbotClick(View view) {
        openWhatsappChatbot();
    }

    /**
     * Routes a banner tap by the post's redirection type: "Activity" starts a screen, "URL" opens
     * the in-app web view, "Browser" opens an external viewer, "APP" swaps in a fragment and
     * "Whatsapp" opens WhatsApp. Any other type does nothing.
     */
    private static void openBannerRedirection(ArrayList mBannerItems, Context mContext, int mPosition) {

        if (mBannerItems != null) {
            LocalDataStore utilityHelper = new LocalDataStore(mContext);
            Bundle bundle = new Bundle();
            CharSequence dt = null;
            try {
                // Today's date as yyyyMMdd for the dt parameter; if formatting throws, dt stays
                // null and the string "null" goes into the query.
                dt = android.text.format.DateFormat.format("yyyyMMdd", new Date().getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Checked first and by case-sensitive substring, so any type containing "Activity"
            // wins over the exact, case-insensitive matches below.
            if (((Post) mBannerItems.get(mPosition)).getRedirectionType().contains("Activity")) {
                if (AppPrefs.isLoggedIn()) {
                    // The redirection URL holds a bare class name that is resolved inside the
                    // app's activities package; an unknown name is caught and nothing opens.
                    String className = "com.zenderia.infinity.activities." + ((Post) mBannerItems.get(mPosition)).getRedirectionURL();
                    try {
                        Class origin = Class.forName(className);
                        Intent intent = new Intent(mContext.getApplicationContext(), origin);
                        mContext.startActivity(intent);
                    } catch (ClassNotFoundException ce) {
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (((Post) mBannerItems.get(mPosition)).getRedirectionType().equalsIgnoreCase("URL")) {
                if (((Post) mBannerItems.get(mPosition)).getRedirectionURL().contains("play.google.com")) {
                    // The package name is everything after the last '=', so a link ending
                    // "id=a.b.c" yields "a.b.c".
                    String packageName = ((Post) mBannerItems.get(mPosition)).getRedirectionURL().substring(((Post) mBannerItems.get(mPosition)).getRedirectionURL().lastIndexOf("=") + 1);
                    openPlayStoreOrApp(mContext, packageName);
                } else {
                    String param;
                    String base64;
                    String source = "mapp";
                    try {
                        Uri uri;
                        // With a stored customer ID, the query string of user, customer, offer,
                        // date and source is run through AY().desENC, base64-encoded in URL-safe
                        // form and appended as "param". Without an ID the URL opens unchanged.
                        if (!AppPrefs.getString(PrefKeys.customerIdKey(), "").isEmpty()) {

                            param = "UserID=" + "" + "&" + "CustomerID=" + AppPrefs.getString(PrefKeys.customerIdKey(), "") + "&offerid=" + ((Post) mBannerItems.get(mPosition)).getOfferID() + "&dt=" + dt + "&source=" + source;
                            byte[] data = new AY().desENC(param).getBytes("UTF-8");
                            base64 = Base64.encodeToString(data, Base64.URL_SAFE);
                            uri = Uri.parse(((Post) mBannerItems.get(mPosition)).getRedirectionURL());
                            uri = uri.buildUpon().appendQueryParameter("param", base64).build();
                        } else {
                            uri = Uri.parse(((Post) mBannerItems.get(mPosition)).getRedirectionURL());
                            uri = uri.buildUpon().build();
                        }
                        Intent intent = new Intent(mContext, ActivityWebView.class);
                        intent.putExtra("web_url", uri.toString());
                        intent.putExtra("fromWhereLinkType", "URL");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(mContext, ActivityWebView.class);
                        intent.putExtra("web_url", ((Post) mBannerItems.get(mPosition)).getRedirectionURL());
                        intent.putExtra("fromWhereLinkType", "URL");
                        mContext.startActivity(intent);
                        e.printStackTrace();
                    }
                }
            } else if (((Post) mBannerItems.get(mPosition)).getRedirectionType().equalsIgnoreCase("Browser")) {
                if (((Post) mBannerItems.get(mPosition)).getRedirectionURL().contains("play.google.com")) {
                    String packageName = ((Post) mBannerItems.get(mPosition)).getRedirectionURL().substring(((Post) mBannerItems.get(mPosition)).getRedirectionURL().lastIndexOf("=") + 1);
                    openPlayStoreOrApp(mContext, packageName);
                } else {
                    String param;
                    String base64;
                    String source = "mapp";
                    try {
                        // Unlike the URL branch, the param is always built, even with an empty
                        // customer ID, and "Link=Internal" is added before "param".
                        param = "UserID=" + "" + "&" + "CustomerID=" + AppPrefs.getString(PrefKeys.customerIdKey(), "") + "&offerid=" + ((Post) mBannerItems.get(mPosition)).getOfferID() + "&dt=" + dt + "&source=" + source;
                        byte[] data = new AY().desENC(param).getBytes("UTF-8");
                        base64 = Base64.encodeToString(data, Base64.URL_SAFE);
                        Uri uri = Uri.parse(((Post) mBannerItems.get(mPosition)).getRedirectionURL());
                        uri = uri.buildUpon().appendQueryParameter("Link", "Internal").appendQueryParameter("param", base64).build();
                        // Hands the link to any app that can view it; if none can, the exception
                        // falls back to the in-app web view.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(mContext, ActivityWebView.class);
                        intent.putExtra("web_url", ((Post) mBannerItems.get(mPosition)).getRedirectionURL());
                        intent.putExtra("fromWhereLinkType", "URL");
                        mContext.startActivity(intent);
                        e.printStackTrace();
                    }
                }
            } else if (((Post) mBannerItems.get(mPosition)).getRedirectionType().equalsIgnoreCase("APP")) {

                Fragment fragment = null;
                try {
                    // The redirection URL names a fragment class in the fragments package. It is
                    // built with its no-argument constructor and replaces the main frame, which
                    // needs mContext to be a MainActivity.
                    Class fragmentClass = Class.forName("com.zenderia.infinity.fragments." + ((Post) mBannerItems.get(mPosition)).getRedirectionURL());
                    try {
                        fragment = (Fragment) fragmentClass.newInstance();
                        Bundle args = new Bundle();
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    if (fragment != null) {
                        FragmentManager fragmentManager = ((MainActivity) mContext).getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.mainFrame, fragment);
                        // Allowing state loss lets the swap go through even after the activity has
                        // saved its state.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (((Post) mBannerItems.get(mPosition)).getRedirectionType().equalsIgnoreCase("Whatsapp")) {
                try {
                    // Limits the intent to the WhatsApp package and checks that it resolves, so a
                    // device without WhatsApp gets a dialog instead of an exception.
                    String whatsAppUrl = FirebaseRemoteConfig.getInstance().getString("WHATSAPP_PROD");
                    Intent watsappintent = new Intent(Intent.ACTION_VIEW);
                    watsappintent.setPackage("com.whatsapp");
                    watsappintent.setData(Uri.parse(whatsAppUrl));
                    if(mContext.getPackageManager().resolveActivity(watsappintent, 0) != null) {
                        mContext.startActivity(watsappintent);
                    }else {
                        // Wraps the not-installed message in black font markup before
                        // Html.fromHtml renders it in the dialog.
                        String link = "<font color='#000000'>" + mContext.getResources().getString(R.string.whatsapp_not_install_message) + "</font>";
                        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                        alertDialog.setMessage(Html.fromHtml(link));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getString(R.string.ok), (dialog, which) -> dismissAlertDialog(dialog, which));
                        alertDialog.show();
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /*********************** FOR CHATBOT IN WHATSAPP  *******************/
    private void openWhatsappChatbot() {
        HashMap<String, Object> pVal = new HashMap<>();
        pVal.put("EventSource", "Home Screen Fab");
        DialogHelper.pushCleverTapEvent(pVal, "Whatsapp Chatbot Initiated");

        String whatsAppUrl = FirebaseRemoteConfig.getInstance().getString("WHATSAPP_PROD");
        Intent watsappintent = new Intent(Intent.ACTION_VIEW);
        watsappintent.setPackage("com.whatsapp");
        watsappintent.setData(Uri.parse(whatsAppUrl));
        if(getActivity().getPackageManager().resolveActivity(watsappintent, 0) != null) {
            startActivity(watsappintent);
        }else {
            String link = "<font color='#000000'>" + getResources().getString(R.string.whatsapp_not_install_message) + "</font>";
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
            alertDialog.setMessage(Html.fromHtml(link));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) -> dismissWhatsappDialog(dialog, which));
            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        }
    }

    /**
     * Supplies one inflated banner page per Post. It also has page-change callbacks that keep the
     * indicatorDots images in step with the selected page.
     */
    class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        Context context;
        LayoutInflater inflater;
        ArrayList<Post> posts = new ArrayList<Post>();


        BannerPagerAdapter(Context mContext, ArrayList<Post> mPosts) {
            posts = mPosts;
            context = mContext;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Side effect: refreshes the fragment's bannerCount every time the pager asks for the
            // count.
            bannerCount = posts.size();
            return posts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int selectedItemPosition) {
            // Resets every dot to the unselected image, then marks the selected one; it relies on
            // addIndicatorDots having created bannerCount dots.
            for (int i = 0; i < bannerCount; i++) {
                indicatorDots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }

            // Change the current position intimation image
            indicatorDots[selectedItemPosition].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View itemView = inflater.inflate(R.layout.fragment_home_banner_pager, container, false);
            BannerViewHolder holder = new BannerViewHolder();
            holder.bannerImage = (ImageView) itemView.findViewById(R.id.img_pager_item);
            holder.subscribeText = (TextView) itemView.findViewById(R.id.subscribe_TV);

            // The subscribe label ends visible only when the post's redirection type is "yes",
            // ignoring case; subscribeFlag does not change that outcome.
            bannerRedirectionType = posts.get(position).getRedirectionType();
            holder.subscribeText.setVisibility(View.INVISIBLE);
            if (subscribeFlag != null && !subscribeFlag.equalsIgnoreCase("")) {
                if (bannerRedirectionType != null && bannerRedirectionType.equalsIgnoreCase("yes")) {
                    holder.subscribeText.setVisibility(View.VISIBLE);
                } else if (bannerRedirectionType != null && bannerRedirectionType.equalsIgnoreCase("no") && subscribeFlag.equalsIgnoreCase("0")) {
                    holder.subscribeText.setVisibility(View.INVISIBLE);
                }
            } else {
                if (bannerRedirectionType != null && bannerRedirectionType.equalsIgnoreCase("yes")) {
                    holder.subscribeText.setVisibility(View.VISIBLE);
                } else {
                    holder.subscribeText.setVisibility(View.INVISIBLE);
                }
            }

            try {
                String url = posts.get(position).getImageUrl();
                // Glide loads the image asynchronously and shows the placeholder until it arrives.
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().placeholder(R.drawable.banner_placeholder))
                        .into(holder.bannerImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setTag(holder);
            container.addView(itemView);
            holder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String imageName = DialogHelper.getLastSegment(posts.get(position).getImageUrl());
                    DialogHelper.logFirebaseEvent("Home Page__All Banners", "BANNER", imageName);
                    HashMap<String, Object> pVal = new HashMap<>();
                    pVal.put("EventSource", "Home Page Banner");
                    pVal.put("Image", imageName);
                    DialogHelper.pushCleverTapEvent(pVal, "Home Page_All Banners");

                    // In migration mode the event name carries the page position, so page 2 logs
                    // "BANNER_WATCHO_CLICK_MIGRATION2".
                    if (getMigrationFlag(HomeScreenFragment.this).equals("1")) {
                        Bundle eventBundle = new Bundle();
                        eventBundle.putString("source", "MA");
                        eventBundle.putString("medium", "Infinity");
                        FirebaseAnalytics mInstance = FirebaseAnalytics.getInstance(context);
                        mInstance.logEvent("BANNER_WATCHO_CLICK_MIGRATION" + position, eventBundle);
                        CommonUtils.trackEvent("dana", "firebase Event BANNER_WATCHO_CLICK_MIGRATION");
                    }
                    HomeScreenFragment.handleBannerClick(posts, context, position);

                }
            });
            return itemView;
        }
    }

    /**
     * Static entry point so the inner adapter can reach the static redirection logic.
     */
    static void handleBannerClick(ArrayList<Post> posts, Context context, int position) {
        openBannerRedirection(posts, context, position);
    }

    private static String getMigrationFlag(HomeScreenFragment fragment) {
        return fragment.migrationFlag;
    }

    /**
     * Adds one dot view per banner to the banner container with 4-pixel side margins; the dots get
     * their images only when onPageSelected runs.
     */
    private void addIndicatorDots() {
        bannerCount = bannerAdapter.getCount();
        indicatorDots = new ImageView[bannerCount];
        if (bannerCount > 0) {
            for (int i = 0; i < bannerCount; i++) {
                indicatorDots[i] = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);
                bannerContainer.addView(indicatorDots[i], params);
            }
        }
    }

    /**
     * Caches the banner array under "homescreen" as homeScreen_json, then builds posts. Any
     * exception, such as bad JSON or a failed cache write, ends the method silently before any
     * banners are built.
     */
    private void parseHomeBannerLinks(String res) {
        CommonUtils.trackEvent(logTag, "parseHomeScreenLink: res:" + res);

        JSONArray data = null;

        try {
            data = new JSONArray(res);

            JSONObject bannerObject = new JSONObject();
            bannerObject.put("homescreen", data);
            jsonCache.saveToCache("homeScreen_json", bannerObject);
            buildBannerPosts(data);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * Acts only on the three recharge redirect values: it removes the preference and clears the
     * field before replacing this fragment with the prelogin recharge screen. Any other value is
     * ignored.
     */
    private void handleRechargeRedirect() {
        MainActivity activity = (MainActivity) context;
        switch (pendingRedirectType) {
            case "quick-recharge":
            case "Recharge":
            case "myaccount/recharge":
                AppPrefs.removeKey(PrefKeys.redirectionValue());
                pendingRedirectType = ""; // avoid opening it again
                activity.replaceFragment(new PreLoginRechargeNowFragment());
                break;
        }
    }

    /**
     * Turns each in-date JSON entry into a Post. OfferID, RedirectionType, RedirectionURL,
     * DisplayImageURL, startDate and endDate are required, and autoLogin is optional. One entry
     * missing a required key throws, and the catch then drops the whole set, so showBanners is
     * never called.
     */
    private void buildBannerPosts(JSONArray data) {
        try {
            ArrayList<Post> bannerPosts = new ArrayList<>();
            homeScreenPosts.clear();

            for (int i = 0; i < data.length(); i++) {
                JSONObject bannerObject = data.getJSONObject(i);
                if (isWithinDateRange(bannerObject.getString("startDate"), bannerObject.getString("endDate"))) {
                    Post post = new Post();
                    post.setOfferID(bannerObject.getString("OfferID"));
                    post.setRedirectionType(bannerObject.getString("RedirectionType"));
                    post.setRedirectionURL(bannerObject.getString("RedirectionURL"));
                    post.setImageUrl(bannerObject.getString("DisplayImageURL"));
                    post.setStartDate(bannerObject.getString("startDate"));
                    post.setEndDate(bannerObject.getString("endDate"));

                    if (bannerObject.has("autoLogin")) {
                        post.setAutoLogin(bannerObject.getBoolean("autoLogin"));
                    }
                    bannerPosts.add(post);
                }
            }

            showBanners(bannerPosts);

        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * Sets up the helpers the banner chain needs and fills the footer. With a known user, it shows
     * the day count from getDaysBetween, which is built from today and the stored expiry date.
     */
    private void initUserState() {

        System.gc();
        utilityHelper = new LocalDataStore(getActivity());
        jsonCache = new JsonObjectCache();
        try {
            customerId = AppPrefs.getString(PrefKeys.customerIdKey(), "");
        } catch (Exception ef) {
        }

        // A null MainActivity.userId hides the bottom bar and expiry footer entirely.
        if (MainActivity.userId == null) {
            bottomLayout.setVisibility(View.GONE);
            footerText.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            footerText.setVisibility(View.VISIBLE);
            String formattedDate = getDaysBetween(getTodayDate(), AppPrefs.getString(PrefKeys.expiryDateKey(), ""));
            footerText.setText("Your account will expire in " + formattedDate + " Days.");

        }

    }

    /**
     * Installs a fresh adapter on the pager, links the circle indicator and adds the dot views. A
     * null or empty list only shows a "No Banner" toast.
     */
    private void showBanners(ArrayList<Post> bannerPosts) {

        try {
            if (bannerPosts != null) {
                if (bannerPosts.size() > 0) {
                    bannerAdapter = new BannerPagerAdapter(getActivity(), bannerPosts);
                    bannerPager.setAdapter(bannerAdapter);
                    bannerPager.setCurrentItem(0);

                    bannerIndicator.setViewPager(bannerPager);
                    bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
                    addIndicatorDots();
                } else {
                    Toast.makeText(getActivity(), "No Banner", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "No Banner", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPlayStoreOrApp(Context context, String app_package_name) {
        Intent intent;
        PackageManager manager = context.getPackageManager();
        intent = manager.getLaunchIntentForPackage(app_package_name);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + app_package_name));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
