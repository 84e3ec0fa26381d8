/*
 * Shows a subscriber's rooms and set-top boxes, built from a package list cached as JSON in app
 * preferences: one parent base package fills slot 1, and up to three child base packages fill
 * slots 2 to 4 in list order. onCreate must run toolbar setup, view binding and listener wiring
 * before loadSubscriberPackages, because that method writes into the bound views and creates the
 * progress dialog that fetchStbWarranty later shows. loadStoredSettings then creates the
 * LocalDataStore that saveLastUpdateTime needs. Tapping a room or its box highlights that slot,
 * keeps both horizontal strips scrolled to it, and fetches warranty and model details over the
 * network while the slot still shows the "N/A" placeholder. The link rows open an in-app browser
 * screen, and the room images open a dialog screen for a result.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.SwipeTouchListener;
import com.zenderia.infinity.api.GetStbDetailsApi;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.GetStbDetailsApiResponse;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Package;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import zenderia.utilities.LocalDataStore;

public class ProductInfo_Activity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        View.OnTouchListener {

    /**
     * Created in loadStoredSettings; saveLastUpdateTime writes through it, so that method must not
     * run first.
     */
    private LocalDataStore settingsHelper;
    /**
     * Created in loadSubscriberPackages and shown by fetchStbWarranty; each network callback
     * dismisses it.
     */
    private ProgressDialog progressDialog;


    /**
     * Slot views are numbered 1 to 4: slot 1 holds the parent package's box, and slots 2 to 4 hold
     * the first three child packages in the order they are parsed.
     */
    private LinearLayout roomLayout, room2Layout, room3Layout, room4Layout, stb1Layout, stb2Layout, stb3Layout, stb4Layout,
            vpcLayout, multiRoomLayout, upgradeLayout;
    private TextView roomNameText, roomLabel, room2Label, room2Model, room3Label, room3Model, room4Label, room4Model,
            stb1Name, stb2Name, stb3Name, stb4Name, stb1ModelType, stb1ModelNo, stb1Scn, stb1Rf, stb1Ws,
            stb2ModelType, stb2ModelNo, stb2Scn, stb2Rf, stb2Ws, stb3ModelType, stb3ModelNo, stb3Scn, stb3Rf, stb3Ws,
            stb4ModelType, stb4ModelNo, stb4Scn, stb4Rf, stb4Ws;

    /**
     * roomScnLabel shows slot 1's "STB Model Type -" text; roomInfoTitle switches between
     * single-room and multi-room wording.
     */
    private TextView roomScnLabel, roomInfoTitle;
    private ImageView rightArrow, leftArrow;
    private String storedValue;
    private String storedSettingValue;

    /**
     * Set together with selectedScn just before the room dialog is started, so they record which
     * room the dialog was opened for.
     */
    private TextView selectedRoomView;
    private String selectedScn;
    private Activity activity;
    /**
     * The selected slot's room and box layouts get fullAlpha; every other slot is dimmed to 0.4.
     */
    private float fullAlpha = 1.0f;
    private float dimAlpha = 0.4f;
    /**
     * Both the left arrow and a left swipe on the room name decrease this by one, but only while
     * it is above 0.
     */
    private int currentRoomIndex = 0;
    /**
     * True when the stored setting value is an empty string; storedSettingValue is read only in
     * the other case.
     */
    private boolean settingsEmpty = false;
    private TextView vpcLink;
    private TextView upgradeLink;
    private TextView multiRoomLink;

    /**
     * Top and bottom strips are kept at the same scroll offset by onTouch.
     */
    private HorizontalScrollView scrollViewTop, scrollViewBottom;

    private ImageView roomImg, room2Img, room3Img, room4Img;

    private Tracker tracker;

    /**
     * For every slot, the VC number is shown as the box's SCN and is matched against
     * selectedStbId. The SMS ID is what fetchStbWarranty sends to the details API.
     */
    private String stb1VcNo;
    private String stb1SmsId;

    private String room2VcNo;
    private String room2SmsId;
    /**
     * The slot type fields hold "HD" or "SD", as returned by getStbModelType.
     */
    String room2Type;

    private String room3VcNo;
    private String room3SmsId;
    String room3Type;

    private String room4VcNo;
    private String room4SmsId;
    String room4Type;

    /**
     * Compared against each slot's VC number in highlightSelectedStb to decide which slot to
     * highlight.
     */
    private String selectedStbId;
    String stb1Type;
    private String customerId;

    /**
     * Parses the cached package list and fills the slot views. Only packages whose addon type is
     * "BP" are used, with parent/child flag "P" or "C", both compared ignoring case. Model number,
     * RF and warranty start as "N/A"; that placeholder later makes a tap fetch the real warranty.
     * For example, one parent and two children give allRooms = 3, so slots 1 to 3 are made visible
     * and the title becomes "Multi-Room Information".
     */
    private void loadSubscriberPackages() {
        customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        // Dismissed at once, so nothing shows while the packages are parsed. It is created here so
        // that fetchStbWarranty has a dialog to show later.
        progressDialog = AppUtils.createProgressDialog(ProductInfo_Activity.this);
        progressDialog.dismiss();

        List<Package> packages = null;
        try {
            // With the empty default, packages stays null and no slot, visibility or title is
            // changed.
            String subscriberPkg = AppPrefs.getString(PrefKeys.getSubscriberPackagesKey(), "");
            if (subscriberPkg != null && subscriberPkg.length() > 0) {
                Gson gson = new Gson();
                // Malformed JSON throws JsonSyntaxException, which is caught below; packages then
                // stays null and the whole fill is skipped.
                packages = Arrays.asList(gson.fromJson(subscriberPkg, Package[].class));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (packages != null) {
            try {
                int parentCounter = 0;
                int childCounter = 0;
                // Starts false, so the first HD box hides the upgrade row. The flag is shared by
                // all four slot branches, so the order of boxes does not change the result once
                // any SD box is seen.
                boolean anySd = false;
                for (int i = 0; i < packages.size(); i++) {
                    Package subscriberPackage = packages.get(i);
                    // Null entries are skipped and add to neither counter.
                    if (subscriberPackage != null) {
                        String pkgType = subscriberPackage.getAddonType();
                        String parentChild = subscriberPackage.getParentChild();
                        // A null addon type or flag throws here and jumps to the outer catch.
                        // Packages already processed keep their values, but showRoomLayouts and
                        // the title update are then skipped.
                        if (pkgType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("P")) {
                            // Each parent rewrites slot 1, so with two parents slot 1 shows the
                            // later one, while both still count toward allRooms.
                            ++parentCounter;
                            stb1Type = getStbModelType(subscriberPackage.getPackageVCNo());
                            roomScnLabel.setText("STB Model Type -" + stb1Type);
                            if (stb1Type.equalsIgnoreCase("HD") && !anySd) {
                                // Upgrade stays visible once any box is SD; it is hidden only
                                // while every box processed so far is HD.
                                upgradeLayout.setVisibility(View.GONE);
                            } else {
                                anySd = true;
                                upgradeLayout.setVisibility(View.VISIBLE);
                            }
                            stb1Name.setText(subscriberPackage.getPackageName());
                            stb1ModelType.setText(stb1Type);
                            // "N/A" is a placeholder that highlightSelectedStb and onClick check
                            // for before calling fetchStbWarranty.
                            stb1ModelNo.setText("N/A");

                            stb1VcNo = subscriberPackage.getPackageVCNo();

                            stb1Scn.setText(stb1VcNo);
                            // Appending "" turns the SMS ID into a String whatever its type; a
                            // null ID becomes the text "null".
                            stb1SmsId = subscriberPackage.getPackageSMSID() + "";
                            stb1Ws.setText("N/A");
                            stb1Rf.setText("N/A");
                        } else if (pkgType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("C")) {
                            // The child count picks the slot: 1 goes to slot 2, 2 to slot 3, and 3
                            // to slot 4. A fourth child fills no slot but still raises the count.
                            ++childCounter;
                            if (childCounter == 1) {
                                room2Type = getStbModelType(subscriberPackage.getPackageVCNo());
                                room2Model.setText("STB Model Type -" + room2Type);
                                stb2Name.setText(subscriberPackage.getPackageName());
                                room2VcNo = subscriberPackage.getPackageVCNo();

                                room2SmsId = subscriberPackage.getPackageSMSID() + "";

                                stb2Scn.setText(room2VcNo);
                                stb2ModelType.setText(room2Type);
                                if (room2Type.equalsIgnoreCase("HD") && !anySd) {
                                    upgradeLayout.setVisibility(View.GONE);
                                } else {
                                    anySd = true;
                                    upgradeLayout.setVisibility(View.VISIBLE);
                                }
                                stb2ModelNo.setText("N/A");
                                stb2Rf.setText("N/A");
                                stb2Ws.setText("N/A");
                            } else if (childCounter == 2) {
                                room3Type = getStbModelType(subscriberPackage.getPackageVCNo());
                                // Like slots 2 and 4, slot 3's model label gets the
                                // "STB Model Type -" prefix.
                                room3Model.setText("STB Model Type -" + room3Type);
                                stb3Name.setText(subscriberPackage.getPackageName());
                                room3VcNo = subscriberPackage.getPackageVCNo();

                                room3SmsId = subscriberPackage.getPackageSMSID() + "";

                                stb3Scn.setText(room3VcNo);
                                stb3ModelType.setText(room3Type);
                                if (room3Type.equalsIgnoreCase("HD") && !anySd) {
                                    upgradeLayout.setVisibility(View.GONE);
                                } else {
                                    anySd = true;
                                    upgradeLayout.setVisibility(View.VISIBLE);
                                }
                                stb3ModelNo.setText("N/A");
                                stb3Rf.setText("N/A");
                                stb3Ws.setText("N/A");
                            } else if (childCounter == 3) {
                                room4Type = getStbModelType(subscriberPackage.getPackageVCNo());
                                room4Model.setText("STB Model Type -" + room4Type);
                                stb4Name.setText(subscriberPackage.getPackageName());
                                room4VcNo = subscriberPackage.getPackageVCNo();

                                room4SmsId = subscriberPackage.getPackageSMSID() + "";

                                stb4Scn.setText(room4VcNo);
                                stb4ModelType.setText(room4Type);
                                if (room4Type.equalsIgnoreCase("HD") && !anySd) {
                                    upgradeLayout.setVisibility(View.GONE);
                                } else {
                                    anySd = true;
                                    upgradeLayout.setVisibility(View.VISIBLE);
                                }
                                stb4ModelNo.setText("N/A");
                                stb4Rf.setText("N/A");
                                stb4Ws.setText("N/A");
                            }
                        }
                    }
                }
                // Example: one parent and four children give 5, and showRoomLayouts has no branch
                // for 5, so it makes no layout visible.
                int allRooms = parentCounter + childCounter;
                showRoomLayouts(allRooms);
                if (allRooms > 1) {
                    roomInfoTitle.setText("Multi-Room Information");
                } else {
                    roomInfoTitle.setText("Room Information");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the warranty text and model into the slot numbered requestFor, from 1 to 4. Any other
     * number changes nothing.
     */
    private void setRoomDetails(String warrantyStatus, String stbModel, int requestFor) {
        switch (requestFor) {
            case 1:
                stb1Ws.setText(warrantyStatus);
                stb1ModelNo.setText(stbModel);
                break;

            case 2:
                stb2Ws.setText(warrantyStatus);
                stb2ModelNo.setText(stbModel);
                break;

            case 3:
                stb3Ws.setText(warrantyStatus);
                stb3ModelNo.setText(stbModel);
                break;

            case 4:
                stb4Ws.setText(warrantyStatus);
                stb4ModelNo.setText(stbModel);
                break;
        }
    }

    /**
     * Looks up one box by its SMS ID and writes the result into slot requestFor through
     * setRoomDetails. Each callback path writes to the slot, and every value it writes lacks the
     * "N/A" warranty placeholder. A slot is therefore fetched at most once per screen, even after
     * an error, because "Not Available" does not contain "N/A".
     */
    private void fetchStbWarranty(String stbId, final int requestFor) {
        progressDialog.show();
        // A one-element-per-value array lets the anonymous callback overwrite values captured from
        // this method. The defaults remain in place on error or on an empty result.
        final String[] statusResponse = {"Not Available", "N/A"};
        ResponseCallback serviceListener = new ResponseCallback() {
            public void onStbDetailsLoaded(List stbDetailsList) {
                progressDialog.dismiss();
                if (stbDetailsList != null && stbDetailsList.size() > 0) {
                    // Only the first result is used; any further entries in the list are ignored.
                    GetStbDetailsApiResponse.Result response = (GetStbDetailsApiResponse.Result) stbDetailsList.get(0);
                    String status = response.getsTBWarrantyStatus();
                    // "OW", in any letter case, means out of warranty. Every other status,
                    // including an empty one, is shown as "In warranty".
                    if (status.equalsIgnoreCase("OW")) {
                        statusResponse[0] = "Out of warranty/ Chargeable";
                    } else {
                        statusResponse[0] = "In warranty";
                    }
                    statusResponse[1] = response.getsTBModel();
                }
                setRoomDetails(statusResponse[0], statusResponse[1], requestFor);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                setRoomDetails(statusResponse[0], statusResponse[1], requestFor);
            }

            @Override
            public void onRestResponse(Object response) {
                // The REST response is expected to be the details list and is passed to the same
                // handler as a direct load.
                onStbDetailsLoaded((List) response);
            }
        };
        GetStbDetailsApi.getStbDetails(stbId, serviceListener);
    }

    /**
     * Clears the JSON object cache and stores the current time. settingsHelper must already exist,
     * so this runs after loadStoredSettings.
     */
    private void saveLastUpdateTime() {
        new JsonObjectCache().clearCache();
        settingsHelper.setLastUpdateTime(currentTimestamp());
    }

    /**
     * Uses the default locale and time zone, with zero-padded fields and a 24-hour clock.
     */
    public String currentTimestamp() {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        return sdfDate.format(calendar.getTime());
    }

    public String getSelectedStbId() {
        return selectedStbId;
    }

    /**
     * Makes all of text bold and sets its colour. With INCLUSIVE_INCLUSIVE, text later inserted at
     * either edge of the span also takes the style. An empty string gives zero-length spans.
     */
    public static Spanned makeHighlightedText(String text, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan textColor = new ForegroundColorSpan(color);
        StyleSpan textStyle = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(textColor, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(textStyle, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Checks selectedStbId against slot 1 to 4 VC numbers in order, and the first match wins. It
     * applies the same scroll, image, alpha and warranty-fetch steps as the matching room branch
     * in onClick. If no slot matches, nothing changes.
     */
    private void highlightSelectedStb() {
        if (stb1VcNo.equals(getSelectedStbId())) {
            // Both strips scroll to the box's left edge so that the room row and the box row line
            // up.
            scrollViewTop.smoothScrollTo(stb1Layout.getLeft(), stb1Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb1Layout.getLeft(), stb1Layout.getTop());
            hideAllRoomImages();
            roomImg.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(fullAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(dimAlpha);

            stb1Layout.setAlpha(fullAlpha);
            stb2Layout.setAlpha(dimAlpha);
            stb3Layout.setAlpha(dimAlpha);
            stb4Layout.setAlpha(dimAlpha);
            // The fetch runs only while the warranty field still holds the placeholder, so details
            // already loaded are not requested again.
            if (stb1Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(stb1SmsId, 1);
        } else if (room2VcNo.equals(getSelectedStbId())) {
            scrollViewTop.smoothScrollTo(stb2Layout.getLeft(), stb2Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb2Layout.getLeft(), stb2Layout.getTop());
            hideAllRoomImages();
            room2Img.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(dimAlpha);
            room2Layout.setAlpha(fullAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(dimAlpha);

            stb1Layout.setAlpha(dimAlpha);
            stb2Layout.setAlpha(fullAlpha);
            stb3Layout.setAlpha(dimAlpha);
            stb4Layout.setAlpha(dimAlpha);
            if (stb2Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(room2SmsId, 2);
        } else if (room3VcNo.equals(getSelectedStbId())) {
            scrollViewTop.smoothScrollTo(stb3Layout.getLeft(), stb3Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb3Layout.getLeft(), stb3Layout.getTop());
            hideAllRoomImages();
            room3Img.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(dimAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(fullAlpha);
            room4Layout.setAlpha(dimAlpha);

            stb1Layout.setAlpha(dimAlpha);
            stb2Layout.setAlpha(dimAlpha);
            stb3Layout.setAlpha(fullAlpha);
            stb4Layout.setAlpha(dimAlpha);
            if (stb3Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(room3SmsId, 3);
        } else if (room4VcNo.equals(getSelectedStbId())) {
            scrollViewTop.smoothScrollTo(stb4Layout.getLeft(), stb4Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb4Layout.getLeft(), stb4Layout.getTop());
            hideAllRoomImages();
            room4Img.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(dimAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(fullAlpha);

            stb1Layout.setAlpha(dimAlpha);
            stb2Layout.setAlpha(dimAlpha);
            stb3Layout.setAlpha(dimAlpha);
            stb4Layout.setAlpha(fullAlpha);
            if (stb4Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(room4SmsId, 4);
        }
    }

    private void addListeners() {

        vpcLink.setOnClickListener(this);
        upgradeLink.setOnClickListener(this);
        multiRoomLink.setOnClickListener(this);
        // onClick handles a tap on a room or its box (warranty look-up) and on a room's image (rename)
        for (View v : new View[] {roomLayout, room2Layout, room3Layout, room4Layout, stb1Layout, stb2Layout, stb3Layout, stb4Layout,
                roomImg, room2Img, room3Img, room4Img}) v.setOnClickListener(this);

        // Each strip's touches copy its scroll offset to the other strip; see onTouch.
        scrollViewTop.setOnTouchListener(this);
        scrollViewBottom.setOnTouchListener(this);

        rightArrow.setOnClickListener(this);
        leftArrow.setOnClickListener(this);

        roomLayout.setOnClickListener(this);
        room2Layout.setOnClickListener(this);
        room3Layout.setOnClickListener(this);
        room4Layout.setOnClickListener(this);

        stb1Layout.setOnClickListener(this);
        stb2Layout.setOnClickListener(this);
        stb3Layout.setOnClickListener(this);
        stb4Layout.setOnClickListener(this);

        roomImg.setOnClickListener(this);
        room2Img.setOnClickListener(this);
        room3Img.setOnClickListener(this);
        room4Img.setOnClickListener(this);

        // A left swipe on the room name does the same as the left arrow: it steps currentRoomIndex
        // down while it is above 0.
        roomNameText.setOnTouchListener(new SwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSwipeLeft() {
                if (currentRoomIndex > 0) {
                    currentRoomIndex -= 1;
                    onRoomChanged(currentRoomIndex);
                }

            }

        });

    }

    /**
     * Must run before addListeners and loadSubscriberPackages, since both use the fields bound
     * here.
     */
    private void bindViews() {
        roomLayout = findViewById(R.id.Room_linearLayout);
        room2Layout = findViewById(R.id.Room2_linearLayout);
        room3Layout = findViewById(R.id.Room3_linearLayout);
        room4Layout = findViewById(R.id.Room4_linearLayout);
        stb1Layout = findViewById(R.id.stb1_linearLayout);
        stb2Layout = findViewById(R.id.stb2_linearLayout);
        stb3Layout = findViewById(R.id.stb3_linearLayout);
        stb4Layout = findViewById(R.id.stb4_linearLayout);

        roomImg = findViewById(R.id.room_name_img);
        room2Img = findViewById(R.id.room2_name_img);
        room3Img = findViewById(R.id.room3_name_img);
        room4Img = findViewById(R.id.room4_name_img);

        vpcLayout = findViewById(R.id.vpc_linearLayout);
        upgradeLayout = findViewById(R.id.upgrade_product_linearLayout);
        multiRoomLayout = findViewById(R.id.multi_room_product_linearLayout);

        // The multi-room row starts hidden, and nothing in this screen shows it again.
        multiRoomLayout.setVisibility(View.GONE);

        roomLabel = findViewById(R.id.room_textView);
        roomScnLabel = findViewById(R.id.roomScn_textView);
        room2Label = findViewById(R.id.room2_textView);
        room2Model = findViewById(R.id.room2model_textView);
        room3Label = findViewById(R.id.room3_textView);
        room3Model = findViewById(R.id.room3model_textView);
        room4Label = findViewById(R.id.room4_textView);
        room4Model = findViewById(R.id.room4model_textView);
        stb1Name = findViewById(R.id.stb1_textView);
        stb2Name = findViewById(R.id.stb2_textView);
        stb3Name = findViewById(R.id.stb3_textView);
        stb4Name = findViewById(R.id.stb4_textView);

        stb1ModelType = findViewById(R.id.stb1_modelType_tv);
        stb1ModelNo = findViewById(R.id.stb1_model_no_tv);
        stb1Scn = findViewById(R.id.stb1_scn_tv);
        stb1Rf = findViewById(R.id.stb1_rf_tv);
        stb1Ws = findViewById(R.id.stb1_ws_tv);

        stb2ModelType = findViewById(R.id.stb2_modelType_tv);
        stb2ModelNo = findViewById(R.id.stb2_model_no_tv);
        stb2Scn = findViewById(R.id.stb2_scn_tv);
        stb2Rf = findViewById(R.id.stb2_rf_tv);
        stb2Ws = findViewById(R.id.stb2_ws_tv);

        stb3ModelType = findViewById(R.id.stb3_modelType_tv);
        stb3ModelNo = findViewById(R.id.stb3_model_no_tv);
        stb3Scn = findViewById(R.id.stb3_scn_tv);
        stb3Rf = findViewById(R.id.stb3_rf_tv);
        stb3Ws = findViewById(R.id.stb3_ws_tv);

        stb4ModelType = findViewById(R.id.stb4_modelType_tv);
        stb4ModelNo = findViewById(R.id.stb4_model_no_tv);
        stb4Scn = findViewById(R.id.stb4_scn_tv);
        stb4Rf = findViewById(R.id.stb4_rf_tv);
        stb4Ws = findViewById(R.id.stb4_ws_tv);

        roomNameText = findViewById(R.id.room_name_txtv);
        leftArrow = findViewById(R.id.left_imageView);
        rightArrow = findViewById(R.id.right_imageView);

        vpcLink = findViewById(R.id.vpc_textView);
        upgradeLink = findViewById(R.id.upgrade_product_tv);
        multiRoomLink = findViewById(R.id.multi_room_product_tv);
        scrollViewTop = findViewById(R.id.horizontalScrollView1);
        scrollViewBottom = findViewById(R.id.horizontalScrollView2);

        // Appends a bold, coloured " Click here" after the text the layout already gives the vpc
        // and multi-room links.
        vpcLink.append(makeHighlightedText(" Click here", getResources().getColor(R.color.list_background)));
        multiRoomLink.append(makeHighlightedText(" Click here", getResources().getColor(R.color.list_background)));

        roomInfoTitle = findViewById(R.id.addonType_textView);
    }

    /**
     * Returns "HD" when the VC number is in the preference-held HD set, and "SD" otherwise. For
     * example, a VC number absent from that set, or an empty set, gives "SD", which keeps the
     * upgrade row visible.
     */
    private String getStbModelType(String stbVcNo) {
        String modelType;
        if (AppPrefs.getHdVcs().contains(stbVcNo)) {
            modelType = "HD";
        } else {
            modelType = "SD";
        }
        return modelType;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays a slide-out animation for this screen closing; it is called after finish so it
        // applies to this exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Installs the layout's toolbar as the action bar and sets a custom back arrow with no title
     * or logo. If no action bar is available afterwards, the display options are skipped.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() == null) {
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
    }

    /**
     * The toolbar's home arrow acts like the back key. Every item, handled or not, reports true as
     * consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                onBackPressed();

                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Redraws the highlight for selectedStbId; the index argument is not used in the lookup.
     */
    private void onRoomChanged(int roomIndex) {
        highlightSelectedStb();
    }

    /**
     * Hidden before one slot's image is shown again, so only the selected room's image is visible
     * and can be tapped.
     */
    private void hideAllRoomImages() {
        roomImg.setVisibility(View.GONE);
        room2Img.setVisibility(View.GONE);
        room3Img.setVisibility(View.GONE);
        room4Img.setVisibility(View.GONE);

    }

    /**
     * Dismisses the dialog created in loadSubscriberPackages, so it must run after that method.
     * Any exception while reading leaves the fields as they were.
     */
    private void loadStoredSettings() {
        settingsHelper = new LocalDataStore(getApplicationContext());
        progressDialog.dismiss();
        try {
            storedValue = settingsHelper.getStoredValue();

            // An empty stored setting only sets the flag. A non-empty one is also copied into
            // storedSettingValue.
            if (settingsHelper.getStoredSettingValue().equalsIgnoreCase("")) {
                settingsEmpty = true;
            } else {
                settingsEmpty = false;
                storedSettingValue = settingsHelper.getStoredSettingValue();
            }
            storedValue = settingsHelper.getStoredValue();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the first N room and box slots for N from 1 to 4. It never hides anything, so for 0 or
     * above 4, and for slots beyond N, the layout's own visibility stays.
     */
    private void showRoomLayouts(int allRooms) {
        if (allRooms == 1) {
            roomLayout.setVisibility(View.VISIBLE);
            stb1Layout.setVisibility(View.VISIBLE);
        } else if (allRooms == 2) {
            roomLayout.setVisibility(View.VISIBLE);
            room2Layout.setVisibility(View.VISIBLE);
            stb1Layout.setVisibility(View.VISIBLE);
            stb2Layout.setVisibility(View.VISIBLE);
        } else if (allRooms == 3) {
            roomLayout.setVisibility(View.VISIBLE);
            room2Layout.setVisibility(View.VISIBLE);
            room3Layout.setVisibility(View.VISIBLE);
            stb1Layout.setVisibility(View.VISIBLE);
            stb2Layout.setVisibility(View.VISIBLE);
            stb3Layout.setVisibility(View.VISIBLE);
        } else if (allRooms == 4) {
            roomLayout.setVisibility(View.VISIBLE);
            room2Layout.setVisibility(View.VISIBLE);
            room3Layout.setVisibility(View.VISIBLE);
            room4Layout.setVisibility(View.VISIBLE);
            stb1Layout.setVisibility(View.VISIBLE);
            stb2Layout.setVisibility(View.VISIBLE);
            stb3Layout.setVisibility(View.VISIBLE);
            stb4Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The call order is fixed by shared state: views are bound before they are filled, the
     * progress dialog is created before settings dismiss it, and settingsHelper is created before
     * the update time is saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        activity = this;

        Application application = (Application) getApplication();
        tracker = application.getAnalyticsTracker();

        setupToolbar();
        bindViews();
        addListeners();
        loadSubscriberPackages();
        loadStoredSettings();
        saveLastUpdateTime();

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View container, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles every tap registered in addListeners, dispatching by view id. Link rows open
     * BrowserForProductInfoActivity with a page address, room and box taps select a slot, and room
     * images open the room dialog.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == multiRoomLink.getId()) {
            Intent intent = new Intent(
                    ProductInfo_Activity.this, BrowserForProductInfoActivity.class);
            intent.setData(android.net.Uri.parse("https://provider.example/multiroom-connection.php")); // the page, as the tablet screen opens it
            startActivity(intent);
        } else if (v.getId() == vpcLink.getId()) {
            Intent intent = new Intent(
                    ProductInfo_Activity.this, BrowserForProductInfoActivity.class);
            intent.setData(android.net.Uri.parse("https://www.provider.example/vpc.php")); // the page, as the tablet screen opens it
            startActivity(intent);
        } else if (v.getId() == upgradeLink.getId()) {
            Intent intent = new Intent(
                    ProductInfo_Activity.this, BrowserForProductInfoActivity.class);
            intent.setData(android.net.Uri.parse("https://www.provider.example")); // the page, as the tablet screen opens it
            startActivity(intent);
        } else if (v.getId() == roomLayout.getId() || v.getId() == stb1Layout.getId()) {
            scrollViewTop.smoothScrollTo(stb1Layout.getLeft(), stb1Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb1Layout.getLeft(), stb1Layout.getTop());
            hideAllRoomImages();
            roomImg.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(fullAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(dimAlpha);

            stb1Layout.setAlpha(fullAlpha);
            stb2Layout.setAlpha(dimAlpha);
            stb3Layout.setAlpha(dimAlpha);
            stb4Layout.setAlpha(dimAlpha);
            if (stb1Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(stb1SmsId, 1);
        } else if (v.getId() == room2Layout.getId() || v.getId() == stb2Layout.getId()) {
            scrollViewTop.smoothScrollTo(stb2Layout.getLeft(), stb2Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb2Layout.getLeft(), stb2Layout.getTop());
            hideAllRoomImages();
            room2Img.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(dimAlpha);
            room2Layout.setAlpha(fullAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(dimAlpha);

            stb1Layout.setAlpha(dimAlpha);
            stb2Layout.setAlpha(fullAlpha);
            stb3Layout.setAlpha(dimAlpha);
            stb4Layout.setAlpha(dimAlpha);
            if (stb2Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(room2SmsId, 2);
        } else if (v.getId() == room3Layout.getId() || v.getId() == stb3Layout.getId()) {
            scrollViewTop.smoothScrollTo(stb3Layout.getLeft(), stb3Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb3Layout.getLeft(), stb3Layout.getTop());
            hideAllRoomImages();
            room3Img.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(dimAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(fullAlpha);
            room4Layout.setAlpha(dimAlpha);

            stb1Layout.setAlpha(dimAlpha);
            stb2Layout.setAlpha(dimAlpha);
            stb3Layout.setAlpha(fullAlpha);
            stb4Layout.setAlpha(dimAlpha);
            if (stb3Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(room3SmsId, 3);
        } else if (v.getId() == room4Layout.getId() || v.getId() == stb4Layout.getId()) {
            scrollViewTop.smoothScrollTo(stb4Layout.getLeft(), stb4Layout.getTop());
            scrollViewBottom.smoothScrollTo(stb4Layout.getLeft(), stb4Layout.getTop());
            hideAllRoomImages();
            room4Img.setVisibility(View.VISIBLE);

            roomLayout.setAlpha(dimAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(fullAlpha);

            stb1Layout.setAlpha(dimAlpha);
            stb2Layout.setAlpha(dimAlpha);
            stb3Layout.setAlpha(dimAlpha);
            stb4Layout.setAlpha(fullAlpha);
            if (stb4Ws.getText().toString().contains("N/A"))
                fetchStbWarranty(room4SmsId, 4);
        } else if (v.getId() == rightArrow.getId()) {

        } else if (v.getId() == leftArrow.getId()) {
            if (currentRoomIndex > 0) {
                currentRoomIndex -= 1;
                onRoomChanged(currentRoomIndex);
            }
        } else if (v.getId() == roomImg.getId()) {
            // Records the room's SCN and label view before starting the dialog with type
            // "updateRoom", using request code 105. Each of the four image branches differs only
            // in which slot it records.
            selectedScn = stb1Scn.getText().toString();
            selectedRoomView = roomLabel;
            Intent intent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            intent.putExtra("type", "updateRoom");
            startActivityForResult(intent, 105);
        } else if (v.getId() == room2Img.getId()) {
            selectedScn = stb2Scn.getText().toString();
            selectedRoomView = room2Label;
            Intent intent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            intent.putExtra("type", "updateRoom");
            startActivityForResult(intent, 105);
        } else if (v.getId() == room3Img.getId()) {
            selectedScn = stb3Scn.getText().toString();
            selectedRoomView = room3Label;
            Intent intent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            intent.putExtra("type", "updateRoom");
            startActivityForResult(intent, 105);
        } else if (v.getId() == room4Img.getId()) {
            selectedScn = stb4Scn.getText().toString();
            selectedRoomView = room4Label;
            Intent intent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            intent.putExtra("type", "updateRoom");
            startActivityForResult(intent, 105);
        }
    }

    /**
     * Sends a screen-view hit to the analytics tracker each time the screen resumes, not only when
     * it is first created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tracker.setScreenName("Product Info Screen");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * Copies the touched strip's current offset to the other strip. The offset is read before this
     * event scrolls the view, so the copy shows the position from before the event. Returning
     * false leaves the event to the scroll view, which keeps its own scrolling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = view.getScrollX();
        int y = view.getScrollY();

        if (view.getId() == scrollViewTop.getId()) {
            scrollViewBottom.scrollTo(x, y);
        } else if (view.getId() == scrollViewBottom.getId()) {
            scrollViewTop.scrollTo(x, y);
        }
        return false;
    }
}
