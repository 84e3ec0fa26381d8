/*
 * Shows the details of a package the customer is switching to, lets them pick free add-on channels
 * for each room's smartcard, and submits the change. onCreate fills up to four room tiles and a
 * smartcard-to-mirror map from cached smartcard JSON, then reads the intent extras, starts a
 * channel-info request for the icon grid, and fetches the mirror package ID. When that mirror
 * request finishes, the add-ons of room 1 load into the list. Continue or room taps then turn the
 * current picks into per-smartcard JSON objects in addOnsPayload. A confirmation dialog, answered
 * through onActivityResult, leads to PackageChangeTask posting the upgrade, the downgrade or a
 * multi-room downgrade request. Each request URL and body is stored in a field just before its
 * AsyncTask starts, and requestUrl is shared by the mirror and add-ons calls.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.AddOnSelectionAdapter;
import com.zenderia.infinity.fragments.PackageFragment;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

/**
 * Acts as the single click listener for the continue row, room tiles, channel-gain row, back area
 * and icon table, and as the item listener for the add-on list.
 */
public class PackageDetailsTabActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private final String TAG = "PackageDetailsTabActivity";

    private LocalDataStore cacheStore;
    private String customerId, room1SmartCard, room2SmartCard, room3SmartCard, room4SmartCard;
    private String smartCardCustomer, maxPackages, minPrice, mirrorPackageId, requestType, primarySmartCard;
    /**
     * IDs of add-ons priced above zero in the latest add-ons response; buildAddOnsJson keeps an
     * already owned paid add-on only if its ID is in here.
     */
    private List paidPackageIds;
    private String currentSmartCard, productId, productName, downgradeProductName;
    /**
     * Each URL and body is set by the method that starts a task and read by that task's
     * doInBackground; addOnsPayload holds comma-separated room objects, each ending in its
     * SCNumber.
     */
    private String requestUrl, applyUrl, channelInfoUrl, addOnsBody, mirrorBody, applyBody, channelInfoBody, addOnsPayload;
    /**
     * channelList holds the channel rows of the package, oldPackageList the String[] rows passed
     * in the intent, and selectedChannels the add-on IDs picked in the list currently loaded.
     */
    private ArrayList channelList, oldPackageList, selectedChannels;
    private JSONArray addonList;
    private JSONObject addonsResponse, mirrorResponse,applyResponse;
    /**
     * maxPackageCount caps how many add-ons may be picked; it stays 0 until the first add-ons
     * response is parsed, so until then no pick is accepted.
     */
    private int maxPackageCount, minPackages;
    private ProgressDialog progressDialog;
    /**
     * The highlighted room tile gets fullAlpha and every other tile gets dimAlpha.
     */
    private float dimAlpha, fullAlpha;
    /**
     * tapCount is the room index most recently written to addOnsPayload by Continue or set by a
     * room tap; packageCount is the number of cached smartcards.
     */
    private int tapCount = 0, packageCount = 0;
    /**
     * Maps each smartcard number to true for a mirror room and false for a primary one.
     */
    private Map smartCardMirrorMap;

    private TextView lockinText, minText, maxText, channelGainText, packageNameText, productNameText, continueText;
    private TextView room1NameText, room1ModelText, room2NameText, room2ModelText, room3NameText,room3ModelText , room4NameText,room4ModelText;
    private RelativeLayout channelGainLayout;
    private LinearLayout room1Layout, room2Layout, room3Layout, room4Layout;
    private LinearLayout backLayout;
    private TableLayout channelIconsTable;
    private TableRow continueRow;
    private ListView channelListView;
    private ImageView forwardIcon;
    private HorizontalScrollView scrollView;




    /**
     * channelList is created here, before onCreate, so ChannelInfoLoader always has a list to
     * append to.
     */
    public PackageDetailsTabActivity() {
        dimAlpha = 0.4f;
        fullAlpha = 1.0f;
        channelList = new ArrayList();
    }

    private void loadSmartCardRooms() {
        // customerId falls back to an empty string and is put into every request body built later.
        cacheStore = new LocalDataStore(getApplicationContext());
        customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(),"");
        String cacheResponse = cacheStore.getSmartCardsJson();

        // With no cached smartcard JSON, no rooms are shown and smartCardMirrorMap stays null, so
        // the first room selection after the mirror lookup treats the room as not mirror.
        if (cacheResponse != null) {
            smartCardMirrorMap = new HashMap();
            try {
                String categoryCheck;
                JSONArray smartCardsArray = new JSONArray(cacheResponse);
                // The smartcard count decides which room tiles are shown and, in readIntentExtras,
                // whether the button reads Done or Continue.
                packageCount = smartCardsArray.length();
                showRoomLayouts(packageCount);

                for (int s = 0; s < packageCount; s++) {

                    // Each smartcard's product list is scanned to find its package category.
                    JSONArray CommercialProductList = smartCardsArray.getJSONObject(s).getJSONArray("CommercialProductList");
                    for (int p = 0 ; p < CommercialProductList.length(); p++) {
                        categoryCheck = CommercialProductList.getJSONObject(p).getString("CategoryId");
                        // CategoryId 1 or 5 marks the smartcard's package; 5 is stored as mirror
                        if(categoryCheck.equals("1")||categoryCheck.equals("5")){
                            // If a card has several category 1 or 5 entries, the last one wins;
                            // for example 1 then 5 stores true.
                            smartCardMirrorMap.put(smartCardsArray.getJSONObject(s).getJSONObject("SmartCard").getString("Number"), (categoryCheck.equals("5")?true:false));
                        }
                        // First smartcard with CategoryId 1 is used for the downgrade request
                        if(categoryCheck.equals("1")&& primarySmartCard==null){
                            primarySmartCard = smartCardsArray.getJSONObject(s).getJSONObject("SmartCard").getString("Number");
                        }
                    }

                    // Only the first four smartcards fill a room tile; any further card still
                    // counts in packageCount and gets a map entry.
                    if (s == 0) {
                        room1SmartCard = smartCardsArray.getJSONObject(s).getJSONObject("SmartCard").getString("Number");
                        // A null RoomName makes the tile show the smartcard number instead.
                        room1NameText.setText(smartCardsArray.getJSONObject(s).isNull("RoomName") ? room1SmartCard : smartCardsArray.getJSONObject(s).getString("RoomName"));
                        String stbName = smartCardsArray.getJSONObject(s).getJSONObject("SetTopBox").getString("TechnicalProductName");
                        // The last four characters of the set-top box name are dropped, so a
                        // 10-character name shows its first 6; a name shorter than four characters
                        // throws StringIndexOutOfBoundsException, which the JSONException handler
                        // does not catch.
                        room1ModelText.setText((getString(R.string.stb_model)+" " + stbName.substring(0, (stbName.length() - 4))));

                    } else if (s == 1) {
                        room2SmartCard = smartCardsArray.getJSONObject(s).getJSONObject("SmartCard").getString("Number");
                        room2NameText.setText(smartCardsArray.getJSONObject(s).isNull("RoomName") ? room2SmartCard : smartCardsArray.getJSONObject(s).getString("RoomName"));
                        String stbName = smartCardsArray.getJSONObject(s).getJSONObject("SetTopBox").getString("TechnicalProductName");
                        room2ModelText.setText((getString(R.string.stb_model)+" " + stbName.substring(0, (stbName.length() - 4))));
                    } else if (s == 2) {
                        room3SmartCard = smartCardsArray.getJSONObject(s).getJSONObject("SmartCard").getString("Number");
                        room3NameText.setText(smartCardsArray.getJSONObject(s).isNull("RoomName") ? room3SmartCard : smartCardsArray.getJSONObject(s).getString("RoomName"));
                        String stbName = smartCardsArray.getJSONObject(s).getJSONObject("SetTopBox").getString("TechnicalProductName");
                        room3ModelText.setText((getString(R.string.stb_model)+" " + stbName.substring(0, (stbName.length() - 4))));
                    } else if (s == 3) {
                        room4SmartCard = smartCardsArray.getJSONObject(s).getJSONObject("SmartCard").getString("Number");
                        room4NameText.setText(smartCardsArray.getJSONObject(s).isNull("RoomName") ? room4SmartCard : smartCardsArray.getJSONObject(s).getString("RoomName"));
                        String stbName = smartCardsArray.getJSONObject(s).getJSONObject("SetTopBox").getString("TechnicalProductName");
                        room4ModelText.setText((getString(R.string.stb_model)+" " + stbName.substring(0, (stbName.length() - 4))));
                    }

                }
            } catch (JSONException e) {
                // A JSON error stops the scan at that card; rooms filled before it keep their
                // text.
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the add-ons request for one smartcard and starts AddonsLoader, which refills the list
     * and resets the picks when it finishes.
     */
    private void loadAddons(String smartCard,String isMirror)
    {
        String resultPkgId="";
        // The comparison ignores case, so only "true" in any casing selects mirrorPackageId; every
        // other value selects productId.
        resultPkgId=selectPackageId(isMirror.equalsIgnoreCase("true")?true:false);
        requestUrl = "https://api.tvportal.example/api/v2/product/getAddonsForScardAtUpgradeDowngrade/";
        // String concatenation turns a null ID or smartcard into the text "null" inside the body.
        addOnsBody = "{\"customerId\":\""+this.customerId+"\",\"sCNumberField\":\""+smartCard+"\",\"queryProductId\":\""+resultPkgId+"\",\"isMirror\":\""+isMirror+"\",\"mode\":\"ALL\"}";
        // currentSmartCard changes when the request starts, not when it returns; the adapter and
        // isChannelSelected both read it.
        currentSmartCard = smartCard;
        // requestUrl is also used by MirrorLoader, so it must not be changed while a mirror
        // request is still pending.
        new AddonsLoader().execute();
    }

    /**
     * Stores the channel-info request for the package and starts ChannelInfoLoader, which fills
     * the icon grid.
     */
    private void loadChannelInfo(String productId) {
        channelInfoUrl = "https://api.tvportal.example/api/v2/product/ProductToChannelInfo/";
        channelInfoBody = "{\"productId\":\""+ productId+"\"}";
        new ChannelInfoLoader().execute();
    }

    /**
     * Mirror rooms use the package ID from the mirror lookup, which is null until MirrorLoader
     * stores it; primary rooms use the intent's productId.
     */
    private String selectPackageId(boolean isMirror) {
        String resultProductId = "";
        if (isMirror) {
            resultProductId = mirrorPackageId;
        } else {
            resultProductId = productId;
        }
        return resultProductId;
    }

    /**
     * The body uses productId, so this must run after readIntentExtras.
     */
    private void loadMirrorPackage() {
        requestUrl = "https://api.tvportal.example/api/v2/product/getMirrorPackage/";
        mirrorBody = "{\"PackageId\":\""+ productId +"\"}";
        new MirrorLoader().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below follow a fixed order: views must be bound before rooms and texts are
        // set, rooms are loaded first so packageCount is known, and the mirror lookup runs last
        // because its completion starts the room 1 add-ons load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details_tab);
        bindViews();
        bindClickListeners();
        progressDialog = AppUtils.createProgressDialog(this);
        // Dismissing a dialog that is not showing has no effect; the dialog shown next stays up
        // until an AddonsLoader finishes.
        progressDialog.dismiss();
        progressDialog.show();
        loadSmartCardRooms();
        readIntentExtras();
        loadMirrorPackage();
    }

    /**
     * Must run after bindViews, since every listener is attached to a bound view; onClick tells
     * the sources apart by view ID.
     */
    private void bindClickListeners() {
        continueRow.setOnClickListener(this);
        channelListView.setOnItemClickListener(this);
        channelGainLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        channelIconsTable.setOnClickListener(this);
        room1Layout.setOnClickListener(this);
        room2Layout.setOnClickListener(this);
        room3Layout.setOnClickListener(this);
        room4Layout.setOnClickListener(this);
    }

    /**
     * Loads the add-ons of the first room's smartcard by default
     * and highlights the first room.
     */
    private void selectFirstRoom() {
        // With no cached smartcards this is null, so the map lookup misses and the request carries
        // "null" as the smartcard.
        String smc = room1SmartCard;
        // A missing map or value counts as not mirror. The result is the "true"/"false" string
        // that the add-ons body and selectPackageId expect.
        loadAddons(smc, (smartCardMirrorMap != null && Boolean.TRUE.equals(smartCardMirrorMap.get(smc)))?"true":"false");
        // Room 1 is highlighted as the room now being edited.
        room1Layout.setAlpha(fullAlpha);
        room2Layout.setAlpha(dimAlpha);
        room3Layout.setAlpha(dimAlpha);
        room4Layout.setAlpha(dimAlpha);

    }

    /**
     * The tag holds the checkbox drawable ID set in onItemClick; a view with no tag makes the
     * unboxing cast throw NullPointerException.
     */
    private int getTagResource(ImageView img) {
        return (int) img.getTag();
    }

    /**
     * Returns the quoted IDs for one smartcard's AddOns array, without brackets: owned paid
     * add-ons still offered, then the current picks. For example, owned "P1" and pick "F2" give
     * "P1","F2" in quotes; with nothing, it returns an empty string.
     */
    private String buildAddOnsJson(String smartCard) {
        String itemList = "";
        for (int i = 0; i < oldPackageList.size(); i++) {
            // Rows with fewer than five elements are skipped; element 4 holds the smartcard,
            // element 3 the genre, element 2 the price and element 0 the ID.
            if (((String[]) oldPackageList.get(i)).length >= 5) {
                // Only entries of this smartcard with GenreId 2 or 6
                if ((((String[]) oldPackageList.get(i))[4] != null) && (((String[]) oldPackageList.get(i))[3] != null) && ((String[]) oldPackageList.get(i))[4].contains(smartCard)) {
                    if (((String[]) oldPackageList.get(i))[3].equalsIgnoreCase("2") || ((String[]) oldPackageList.get(i))[3].equalsIgnoreCase("6")) {
                        // The price text is parsed before the empty check below.
                        double price=Double.parseDouble(((String[]) oldPackageList.get(i))[2]);
                        if(!((String[]) oldPackageList.get(i))[2].equalsIgnoreCase(""))
                        {
                            // An owned paid add-on is copied only when its ID is in
                            // paidPackageIds, that is, when the latest add-ons response still
                            // offers it above zero; entries priced 0 are not copied here.
                            if(price>0) {

                                if((paidPackageIds!=null) && (paidPackageIds.contains(((String[]) oldPackageList.get(i))[0])))
                                    itemList += "\"" + ((String[]) oldPackageList.get(i))[0] + "\",";
                            }
                        }
                        else
                            itemList += "\"" + ((String[]) oldPackageList.get(i))[0] + "\",";

                    }
                }
            }
        }
        // selectedChannels is null until the first add-ons response, in which case no picks are
        // added.
        if (selectedChannels != null)
            for (int j = 0; j < selectedChannels.size(); j++) {
                itemList += "\"" + selectedChannels.get(j) + "\",";
            }
        // Every ID was written with a trailing comma, so dropping the last character leaves a
        // valid list; "A","B", becomes "A","B".
        itemList = itemList.trim();
        //To Remove Last Comma
        if (itemList.length() > 0) {
            itemList = itemList.substring(0, itemList.length() - 1);
        }
        return itemList;
    }

    /**
     * Returns addOnsPayload without any earlier object of the given smartcard, followed by roomJson.
     */
    private String appendRoomPayload(String roomJson, String smartCard) {
        // Splitting at a comma that has a closing brace before it and an {"AddOns":[ after it
        // keeps each room object whole, so two objects for 111 and 222, replaced for 222, give the
        // 111 object, a comma and the new roomJson.
        String kept = "";
        if (addOnsPayload != null) {
            // The match works because every room object is built with SCNumber as its last field.
            String marker = "\"SCNumber\":\"" + smartCard + "\"}";
            for (String part : addOnsPayload.split("(?<=\\}),(?=\\{\"AddOns\":\\[)")) {
                if (!part.endsWith(marker)) {
                    kept += part + ",";
                }
            }
        }
        // With no earlier payload the result is roomJson alone.
        return kept + roomJson;
    }

    private void readIntentExtras() {
        // This list is replaced by the intent extra below; a missing extra leaves oldPackageList
        // null.
        oldPackageList = new ArrayList();
        Intent extras = getIntent();
        this.productId = extras.getStringExtra("productId");
        this.productName = extras.getStringExtra("productName");
        this.downgradeProductName = extras.getStringExtra("productName2");
        this.minPrice = extras.getStringExtra("productPriceMin");
        this.requestType = extras.getStringExtra("requestType"); //  Upgrade or Downgrade
        this.smartCardCustomer = extras.getStringExtra("scnCustomer");
        this.oldPackageList = (ArrayList) extras.getSerializableExtra("oldPkglist");
        packageNameText.setText("Package ");
        productNameText.setText(this.productName);
        // The null check keeps a missing extra on the downgrade texts; only the exact value
        // "Upgrade" selects the upgrade texts.
        if (requestType!=null && requestType.contentEquals("Upgrade")) {
            channelGainText.setText(getString(R.string.channel_gain));
            // packageCount is 0 when no smartcards were cached, which also shows Done.
            if (packageCount <=1) {
                continueText.setText("Done");
            } else {
                continueText.setText(getString(R.string.conti));
                forwardIcon.setVisibility(View.VISIBLE);
            }
        } else {
            channelGainText.setText(getString(R.string.channel_lost));
            if (packageCount <=1) {
                continueText.setText("Done");
            } else {
                continueText.setText(getString(R.string.raise_request));
            }
        }
        // The channel grid request starts here, before the mirror lookup started in onCreate.
        loadChannelInfo(productId);
    }


    private void bindViews() {
        room1Layout = (LinearLayout) findViewById(R.id.Room_linearLayout);
        room2Layout = (LinearLayout) findViewById(R.id.Room2_linearLayout);
        room3Layout = (LinearLayout) findViewById(R.id.Room3_linearLayout);
        room4Layout = (LinearLayout) findViewById(R.id.Room4_linearLayout);
        room1NameText = (TextView) findViewById(R.id.room_textView);
        room1ModelText = (TextView) findViewById(R.id.roomScn_textView);
        room2NameText = (TextView) findViewById(R.id.room2_textView);
        room2ModelText = (TextView) findViewById(R.id.room2model_textView);
        room3NameText = (TextView) findViewById(R.id.room3_textView);
        room3ModelText = (TextView) findViewById(R.id.room3model_textView);
        room4NameText = (TextView) findViewById(R.id.room4_textView);
        room4ModelText = (TextView) findViewById(R.id.room4model_textView);
        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        minText = (TextView) findViewById(R.id.minTxt);
        maxText = (TextView) findViewById(R.id.maxTxt);
        channelGainLayout = (RelativeLayout) findViewById(R.id.channel_gain_rl);
        channelGainText = (TextView) findViewById(R.id.channel_gain_txtV);
        packageNameText = (TextView) findViewById(R.id.pkg_textView);
        productNameText = (TextView) findViewById(R.id.productName_textView);
        lockinText = (TextView) findViewById(R.id.lockin_textView);
        channelIconsTable = (TableLayout) findViewById(R.id.icons_table);
        channelListView = (ListView) findViewById(R.id.chnls_listView);
        forwardIcon = (ImageView) findViewById(R.id.pkg_frwrd_imageView);
        continueRow = (TableRow) findViewById(R.id.countinue_tableRow);
        continueText = (TextView) findViewById(R.id.countinue_txtV);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
    }

    /**
     * Returns true at the first old-package row whose element 0 contains the current smartcard and
     * whose element 2 contains the given ID; each row needs at least three elements.
     */
    private Boolean isChannelSelected(String chSelected) {
        Boolean check=false;
        for (int i = 0; i < oldPackageList.size(); i++) {
                if ((((String[]) oldPackageList.get(i))[0].contains(currentSmartCard)) && (((String[]) oldPackageList.get(i))[2].contains(chSelected))) {
                    check = true;break;
                }
        }
        return check;
    }

    /**
     * Adds one table row of seven icon slots; channels past the seventh are not drawn, and empty
     * slots show the default image.
     */
    public void populateChannelGrid(ArrayList chList) {
        // Icons are square, a tenth of the display size's y value; a y of 1920 gives 192-pixel
        // icons.
        int iconWidth = CommonUtils.getDisplaySize().y / 10;
        int iconHeight = iconWidth;
        TableRow channelRow = new TableRow(getApplicationContext());
        channelRow.setGravity(Gravity.LEFT);
        for (int i = 0; i < 7; i++) {
            ImageView channelIcon = new ImageView(getApplicationContext());
            try {
                if(chList.size()> i){
                    // Element 0 of each channel row, the ServiceId, names the icon image; a failed
                    // load shows the default image.
                    String imgUrl = "https://media.tvportal.example/uploads/channel/" + ((String[]) chList.get(i))[0] + ".png";
                    Picasso.with(this).load(imgUrl).error(R.drawable.defult_channal_image).into(channelIcon);
                }else{
                    Picasso.with(this).load(R.drawable.defult_channal_image).into(channelIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(this).load(R.drawable.defult_channal_image).into(channelIcon);
            }
            channelIcon.setBackgroundResource(R.drawable.border_channel_icon);
            TableRow.LayoutParams params = new TableRow.LayoutParams(iconWidth, iconHeight);
            params.setMargins(1, 1, 1, 1);
            View v = new View(this);
            // A 6-pixel white spacer goes before each icon, so the row ends up with fourteen
            // children.
            v.setLayoutParams(new TableRow.LayoutParams(6, TableRow.LayoutParams.MATCH_PARENT));
            v.setBackgroundColor(Color.WHITE);
            channelRow.addView(v);
            channelIcon.setLayoutParams(params);
            channelRow.addView(channelIcon);
        }
        // Each call adds another row rather than replacing the previous one.
        channelIconsTable.addView(channelRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Request code 1 comes from showConfirmDialog, 2 from the multi-room downgrade notice in
        // submitPackageChange, and 100 from the login refresh dialog started after a successful
        // change.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            // The confirm dialog must return result code 1 and a result containing "ok" before
            // anything is submitted.
            if (resultCode == 1) {
                String result = intent.getStringExtra("result");
                if (result.contains("ok")) {
                    submitPackageChange();
                }
            }
        } else if (requestCode == 2) {
            // For request code 2 the result code is not checked; only the "ok" text matters.
            String result = intent.getStringExtra("result");
            if (result.contains("ok")) {
                submitDowngradeRequest();
            }
        } else if (requestCode == 100) {
            String result = intent.getStringExtra("result");
            // A refresh that asks for a new login closes the package fragment's host activity as
            // well as this one.
            if (result.contains("refreshLogin")) {
                if (PackageFragment.currentActivity != null) {
                    PackageFragment.currentActivity.finish();
                }
                finish();
            } else {
                if (result.contains("refreshFail")) {
                    Toast.makeText(getApplicationContext(), "Unable to update account details ,Please sign in again to get Updated Details!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Chooses the submit path from requestType: a multi-room downgrade first shows a notice
     * answered under request code 2, while other downgrades and upgrades post addOnsPayload
     * directly.
     */
    private void submitPackageChange() {

        if (requestType.contains("Downgrade")) {
            if(packageCount >1) {
                Intent intent= new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                        intent.putExtra("type", "Downgrade");
                        // The minimum balance shown comes from the productPriceMin extra.
                        intent.putExtra("msg", "To downgrade product in "+productName+", you have to raise request with minimum balance Rs."+minPrice+".");
                        intent.putExtra("productId", productId);
                        intent.putExtra("productName", productName);
                        intent.putExtra("scnCustomer", smartCardCustomer);

                startActivityForResult(intent, 2);

            } else {
                applyUrl = "https://api.tvportal.example/api/v2/product/ApplyDowngrade/";
                // The room objects go into the SmartCardWithPackage array, giving a body like
                // customerId C with a UDObj whose array holds one object per room.
                applyBody = "{\"customerId\":\""+customerId+"\",\"UDObj\":{\"SmartCardWithPackage\":["+ addOnsPayload +"]}}";
                new PackageChangeTask().execute();
            }

        } else if (requestType.contains("Upgrade")) {
            applyUrl = "https://api.tvportal.example/api/v2/product/ApplyUpgradeDowngrade/";
            applyBody = "{\"customerId\":\""+customerId+"\",\"UDObj\":{\"SmartCardWithPackage\":["+ addOnsPayload +"]}}";
            new PackageChangeTask().execute();
        }
    }

    /**
     * Raises a multi-room downgrade request for primarySmartCard, the first card with CategoryId
     * 1; addOnsPayload is not sent, and a null card is sent as "null".
     */
    private void submitDowngradeRequest() {
        if (requestType.contains("Downgrade")) {
            applyUrl = "https://api.tvportal.example/api/v2/product/RaiseMultiroomDowngradeRequest/";
            applyBody = "{\"customerId\":\""+customerId+"\",\"sCNumber\":\""+primarySmartCard+"\",\"downgradePackageId\":\""+productId+"\",\"downgradePackageName\":\""+downgradeProductName+"\"}";
            new PackageChangeTask().execute();
        }
    }


    @Override
    public void onBackPressed() {
        // finish runs before the transition so the slide animation applies to leaving this screen.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Continue either confirms a downgrade or, for any other request type, saves the current
        // room's picks and moves to the next room; room taps jump straight to a room.
        if (view.getId() == continueRow.getId()) {
            if (requestType.contains("Downgrade")) {
                // With one room and no payload yet, the room 1 branch runs synchronously to build
                // the payload before the dialog opens; it also starts an add-ons reload.
                if(packageCount ==1 && addOnsPayload==null) {
                    room1Layout.callOnClick();
                }
                showConfirmDialog();
            } else {
                // The first Continue moves tapCount from 0 to 1 and writes room 1.
                tapCount += 1;
                if (tapCount == 1) {   // Room1 done, move to Room2
                    // The cast unboxes the map value, so a room whose smartcard had no CategoryId
                    // 1 or 5 entry in loadSmartCardRooms throws NullPointerException here. The
                    // same holds for every room tap.
                    boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room1SmartCard);
                    String addOnsData = buildAddOnsJson(room1SmartCard);
                    // The picks in the list at this moment belong to room 1, since AddonsLoader
                    // cleared them when room 1's add-ons loaded.
                    addOnsPayload = "{\"AddOns\":[" + addOnsData + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room1SmartCard+"\"}";
                    room1Layout.setAlpha(dimAlpha);
                    room2Layout.setAlpha(fullAlpha);
                    room3Layout.setAlpha(dimAlpha);
                    room4Layout.setAlpha(dimAlpha);
                    // isShown is true only when the view and all its ancestors are visible;
                    // showRoomLayouts makes room 2 visible when there are two or more smartcards.
                    if (room2Layout.isShown()) {
                        scrollView.smoothScrollTo(room2Layout.getLeft(), room2Layout.getTop());
                        // The cast unboxes the map value, so this lookup needs an entry for room
                        // 2's smartcard.
                        loadAddons(room2SmartCard, (Boolean) smartCardMirrorMap.get(room2SmartCard)==true?"true":"false");
                    } else {
                        // Only one room: a later Continue starts again from room 1.
                        tapCount = 0;
                        showConfirmDialog();
                    }
                } else if (tapCount == 2) {   // Room2 done, move to Room3
                     boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room2SmartCard);
                     String addOnsData = buildAddOnsJson(room2SmartCard);
                    // Later rooms are appended after a comma, giving one object per room in room
                    // order.
                    addOnsPayload +=  "," + "{\"AddOns\":[" + addOnsData + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room2SmartCard+"\"}";
                    room1Layout.setAlpha(dimAlpha);
                    room2Layout.setAlpha(dimAlpha);
                    room3Layout.setAlpha(fullAlpha);
                    room4Layout.setAlpha(dimAlpha);
                    if (room3Layout.isShown()) {
                        scrollView.smoothScrollTo(room3Layout.getLeft(), room3Layout.getTop());
                        loadAddons(room3SmartCard, (Boolean) smartCardMirrorMap.get(room3SmartCard)==true?"true":"false");
                    } else {
                        // With no room 3 the confirmation opens and tapCount stays 2.
                        showConfirmDialog();
                    }
                } else if (tapCount == 3) {   // Room3 done, move to Room4
                    boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room3SmartCard);
                    String addOnsData = buildAddOnsJson(room3SmartCard);
                    addOnsPayload += "," + "{\"AddOns\":[" + addOnsData + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room3SmartCard+"\"}";
                    room1Layout.setAlpha(dimAlpha);
                    room2Layout.setAlpha(dimAlpha);
                    room3Layout.setAlpha(dimAlpha);
                    room4Layout.setAlpha(fullAlpha);
                    if (room4Layout.isShown()) {
                        scrollView.smoothScrollTo(room4Layout.getLeft(), room4Layout.getTop());
                        loadAddons(room4SmartCard, (Boolean) smartCardMirrorMap.get(room4SmartCard)==true?"true":"false");
                    } else {
                        showConfirmDialog();
                    }
                } else if (room4Layout.isShown() && tapCount == 4) {   // Room4 done
                    boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room4SmartCard);
                    String addOnsData = buildAddOnsJson(room4SmartCard);
                    addOnsPayload += "," + "{\"AddOns\":[" + addOnsData + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room4SmartCard+"\"}";
                    showConfirmDialog();
                }
            }
        } else if (view.getId() == room1Layout.getId()) {   // Room1 is Clicked
            // Tapping a room resets tapCount to that room's index. Room 1 rebuilds the payload
            // from scratch, and rooms 2 to 4 replace their own object in it or append it.
            tapCount = 1;
            scrollView.smoothScrollTo(room1Layout.getLeft(), room1Layout.getTop());
            // Picks and paid IDs are cleared only when another smartcard's list is loaded, so the
            // previous room's choices do not land in room 1.
            if (currentSmartCard != null && !currentSmartCard.equals(room1SmartCard)) {
                setSelectedChannels(new ArrayList());
                setPaidPackageIds(null);
            }
            String addOnsData1 = buildAddOnsJson(room1SmartCard);
            boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room1SmartCard);
            addOnsPayload = "{\"AddOns\":[" + addOnsData1 + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room1SmartCard+"\"}";
            // After room 1 is saved, room 2 is highlighted as the next room to edit.
            room1Layout.setAlpha(dimAlpha);
            room2Layout.setAlpha(fullAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(dimAlpha);
            // The tap also reloads room 1's add-ons, which resets the picks when the response
            // arrives.
            loadAddons(room1SmartCard, (Boolean) smartCardMirrorMap.get(room1SmartCard)==true?"true":"false");
        } else if (view.getId() == room2Layout.getId()) {   // Room2 is Clicked
            tapCount = 2;
            scrollView.smoothScrollTo(room2Layout.getLeft(), room2Layout.getTop());
            // No reset happens here, so picks from the list currently loaded go into room 2's
            // object.
            String addOnsData2 = buildAddOnsJson(room2SmartCard);
            boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room2SmartCard);
            // An earlier room 2 object is dropped and this one is added at the end of the payload.
            addOnsPayload = appendRoomPayload("{\"AddOns\":[" + addOnsData2 + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room2SmartCard+"\"}", room2SmartCard);
            room1Layout.setAlpha(dimAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(fullAlpha);
            room4Layout.setAlpha(dimAlpha);
            loadAddons(room2SmartCard, (Boolean) smartCardMirrorMap.get(room2SmartCard)==true?"true":"false");
        } else if (view.getId() == room3Layout.getId()) {   // Room3 is Clicked
            tapCount = 3;
            scrollView.smoothScrollTo(room3Layout.getLeft(), room3Layout.getTop());
            String addOnsData3 = buildAddOnsJson(room3SmartCard);
            boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room3SmartCard);
            addOnsPayload = appendRoomPayload("{\"AddOns\":[" + addOnsData3 + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room3SmartCard+"\"}", room3SmartCard);
            room1Layout.setAlpha(dimAlpha);
            room2Layout.setAlpha(dimAlpha);
            room3Layout.setAlpha(dimAlpha);
            room4Layout.setAlpha(fullAlpha);
            loadAddons(room3SmartCard, (Boolean) smartCardMirrorMap.get(room3SmartCard)==true?"true":"false");
        } else if (view.getId() == room4Layout.getId()) {   // Room4 is Clicked
            tapCount = 4;
            scrollView.smoothScrollTo(room4Layout.getLeft(), room4Layout.getTop());
            String addOnsData4 = buildAddOnsJson(room4SmartCard);
            boolean selectedRoomIsMirror = (Boolean) smartCardMirrorMap.get(room4SmartCard);
            addOnsPayload = appendRoomPayload("{\"AddOns\":[" + addOnsData4 + "],\"IsMirror\":\""+(selectedRoomIsMirror?"true":"false")+"\",\"PackageID\":\""+selectPackageId(selectedRoomIsMirror)+"\",\"SCNumber\":\""+room4SmartCard+"\"}", room4SmartCard);
            // Room 4 has no next room, so the tile highlights are left unchanged.
            loadAddons(room4SmartCard, (Boolean) smartCardMirrorMap.get(room4SmartCard)==true?"true":"false");
        } else if (view.getId() == channelGainLayout.getId()) {
            // Both branches open the same screen and differ only in the type extra; from_pkg comes
            // from preferences and to_pkg is the new package.
            if (requestType.contentEquals("Upgrade")) {
                Intent intent = new Intent(getApplicationContext(), ChannelGainLostTab.class);
                intent.putExtra("type", "Upgrade");
                intent.putExtra("from_pkg", AppPrefs.getString(PrefKeys.getFromPackageKey(),""));
                intent.putExtra("to_pkg", productId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Intent intent = new Intent(getApplicationContext(), ChannelGainLostTab.class);
                intent.putExtra("type", "Downgrade");
                intent.putExtra("from_pkg", AppPrefs.getString(PrefKeys.getFromPackageKey(),""));
                intent.putExtra("to_pkg", productId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else if (view.getId() == backLayout.getId()) {
            onBackPressed();
        } else if (view.getId() == channelIconsTable.getId()) {
            // Tapping the icon grid opens the full channel list of the package.
            Intent intent = new Intent(getApplicationContext(), PackgToChnlinfoTabActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Only exact counts 1 to 4 make tiles visible; no tile is ever hidden here, and any other
     * count leaves every tile as it is.
     */
    private void showRoomLayouts(int PackageCount) {

        if (PackageCount == 1) {
            room1Layout.setVisibility(View.VISIBLE);

        } else if (PackageCount == 2) {
            room1Layout.setVisibility(View.VISIBLE);
            room2Layout.setVisibility(View.VISIBLE);

        } else if (PackageCount == 3) {
            room1Layout.setVisibility(View.VISIBLE);
            room2Layout.setVisibility(View.VISIBLE);
            room3Layout.setVisibility(View.VISIBLE);
        } else if (PackageCount == 4) {
            room1Layout.setVisibility(View.VISIBLE);
            room2Layout.setVisibility(View.VISIBLE);
            room3Layout.setVisibility(View.VISIBLE);
            room4Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any requestType without "Upgrade" gets downgrade wording, and multi-room downgrades say a
     * service request is raised; the answer returns under request code 1.
     */
    private void showConfirmDialog() {
        String msg;
        if (!requestType.contains("Upgrade")) {
            if(packageCount >1) {
                msg = "Are you sure you want to Raise Service Request to downgrade?";
            } else {
                msg = "Are you sure you want to downgrade?";
            }
        } else {
            msg = "To upgrade this package You have minimun Rs. " + minPrice + " Balance.";
        }
        Intent intent = new Intent(this, DialogCustomAlertMsg.class);
        intent.putExtra("type", "package");
        intent.putExtra("msg", msg);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Each item is a String[] of ID, name and price from the add-ons response; only the ID is
        // used.
        String[] value = (String[]) parent.getItemAtPosition(position);
        String channelId = value[0];
        ImageView img = (ImageView) v.findViewById(R.id.check_imageView);
        //UnSelected Channel will be added to selected Channel List |and Checked
        if (isChannelSelected(channelId)) {
            img.setImageResource(R.drawable.checkbox_selected);
            img.setTag(R.drawable.checkbox_selected);
        } else {

            // A new channel is added only while it is not yet selected and the count is below
            // maxPackageCount. Otherwise a tap either unchecks an already checked row or shows
            // the limit toast.
            if (!selectedChannels.contains(channelId) && selectedChannels.size() < maxPackageCount) {
                img.setImageResource(R.drawable.checkbox_selected);
                img.setTag(R.drawable.checkbox_selected);
                selectedChannels.add(channelId);
            } else {
                if (getTagResource(img) == R.drawable.checkbox_selected) {
                    //Remove channel from selected List |And Uncheck
                    img.setImageResource(R.drawable.checkbox_unselect);
                    img.setTag(R.drawable.checkbox_unselect);
                    try {
                        // If the ID is not in the list, indexOf gives -1, remove throws, and the
                        // catch leaves the list unchanged.
                        selectedChannels.remove(selectedChannels.indexOf(channelId));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // maxPackages is the raw string from the add-ons response.
                    Toast.makeText(getApplicationContext(), "You can add only " + maxPackages + " Channels!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Posts channelInfoBody to channelInfoUrl and turns the returned array into channel rows for
     * the label and the icon grid.
     */
    public class ChannelInfoLoader extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The array goes into addonList, which AddonsLoader also writes, so onPostExecute
                // reads whatever was stored last.
                setAddonList(new WSMain().postForArray(channelInfoBody, channelInfoUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (getAddonList() != null) {
                    for (int i = 0; i < getAddonList().length(); i++) {
                        // Row order is ServiceId, channelName, ImageId, GenreId and GenreName;
                        // populateChannelGrid uses element 0.
                        final String[] channelFields = new String[5];
                        JSONObject channelJson = getAddonList().getJSONObject(i);
                        channelFields[0] = channelJson.getString("ServiceId");
                        channelFields[1] = channelJson.getString("channelName");
                        channelFields[2] = channelJson.getString("ImageId");
                        channelFields[3] = channelJson.getString("GenreId");
                        channelFields[4] = channelJson.getString("GenreName");
                        getChannelList().add(channelFields);
                    }
                    // The label counts every channel, although the grid draws at most seven.
                    getLockinText().setText(String.valueOf(getChannelList().size()) + " Channels");
                    populateChannelGrid(getChannelList());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts mirrorBody to requestUrl and stores the mirror package ID used for mirror rooms.
     */
    public class MirrorLoader extends AsyncTask<String, Integer, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                setMirrorResponse(new WSMain().postForObject(mirrorBody, requestUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
               try {
                if (getMirrorResponse() != null) {
                    // A missing MirrorPackageId key throws JSONException, which is caught, so the
                    // ID stays null.
                    setMirrorPackageId(getMirrorResponse().getString("MirrorPackageId"));
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after an error, so the room 1 add-ons load always starts and later
            // dismisses the dialog shown in onCreate.
            triggerRoomSelection();
        }
    }

    /**
     * Posts addOnsBody to requestUrl and fills the list with the free add-ons of currentSmartCard,
     * also recording the paid IDs and the min and max limits.
     */
    public class AddonsLoader extends AsyncTask<String, Integer, Void> {

        protected void onPreExecute() {
            // Every add-ons load shows the shared progress dialog again.
            getProgressDialog().show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                //// pass to add_ons listed to show it in ListView and compute diff in OldSelection
                setAddonsResponse(new WSMain().postForObject(addOnsBody, requestUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is not dismissed once the activity is finishing.
            if (!isFinishing()) {
                if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                    getProgressDialog().dismiss();
                }
            }
            // After the activity is destroyed, the list and texts are left alone.
            if (!isCancelled() && !isDestroyed()) {
                // Every load clears the picks, so each room starts with none.
                setSelectedChannels(new ArrayList());
                try {
                    if (getAddonsResponse() != null) {
                        String minStr = getAddonsResponse().getString("minPackages");
                        maxPackages = getAddonsResponse().getString("maxPackages");
                        setAddonList(getAddonsResponse().getJSONArray("AddonList"));
                        final ArrayList<String[]> addOnList = new ArrayList<String[]>();
                        setPaidPackageIds(new ArrayList<String>());

                        for (int i = 0; i < getAddonList().length(); i++) {  //  Add AddOns packages into chanel list
                            final String[] addOnFields = new String[3];
                            JSONObject json = getAddonList().getJSONObject(i);
                            addOnFields[0] = json.getString("ID");
                            addOnFields[1] = json.getString("Name");
                            addOnFields[2] = json.getString("Price");
                            // A price of 0 puts the add-on in the list and a price above 0 records
                            // its ID; a negative price does neither, and text that does not parse
                            // aborts the rest of the loop.
                            double price=Double.parseDouble(addOnFields[2]);
                            if(price==0) //To Show only FREE packages
                            {
                                addOnList.add(addOnFields);
                            }
                            else if(price>0)
                            {
                                paidPackageIds.add(json.getString("ID"));
                            }
                        }

                        minText.setText(" Min " + minStr);
                        maxText.setText(" Max " + getMaxPackages());
                        AddOnSelectionAdapter adapter = new AddOnSelectionAdapter(getApplicationContext(), addOnList,
                                getOldPackageList(),minStr, getMaxPackages(),getSelectedSmartCard());
                        getChannelListView().setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // A min or max that does not parse as an integer throws, and the catch
                        // keeps the previous counts.
                        setMinPackages(Integer.parseInt(minStr));
                        setMaxPackageCount(Integer.parseInt(getMaxPackages()));

                    } else {
                        Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts applyBody to applyUrl and reports the outcome; a message containing Success opens the
     * login refresh dialog under request code 100.
     */
    public class PackageChangeTask extends AsyncTask<String, Integer, Void> {

        protected void onPreExecute() {
            getProgressDialog().show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // applyUrl and applyBody are set by submitPackageChange or submitDowngradeRequest
                // before this task starts.
                setApplyResponse(new WSMain().postForObject(applyBody,applyUrl));

            } catch (Exception e) {
               e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Void value) {

            super.onPostExecute(value);
            if (!isFinishing()) {
                if (getProgressDialog() != null && getProgressDialog().isShowing()) {
                    getProgressDialog().dismiss();
                }
            }
            try {
                String packagePopupMsg;
                if (getApplyResponse() != null) {
                    JSONObject resultPackage;
                    // Upgrades read the upgrade result key; otherwise the raised-request key is
                    // used if present, else the plain downgrade key. A missing key throws
                    // JSONException, which is caught, and nothing is shown.
                    if (getRequestType().contains("Upgrade")) {
                        resultPackage = getApplyResponse().getJSONObject("PackageUpgradeDowngradeWithResponseAndAuthResult");
                        packagePopupMsg = "Congratulations you have successfully upgraded your package";

                    }else if(getApplyResponse().has("RaiseMultiroomDowngradeRequestResult")){
                        resultPackage = getApplyResponse().getJSONObject("RaiseMultiroomDowngradeRequestResult");
                        packagePopupMsg = "Your Service Request to downgrade has been raised successfully";
                    } else {
                        resultPackage = getApplyResponse().getJSONObject("PackageDowngradeWithResponseAndAuthResult");
                        packagePopupMsg = "Your package has been downgraded successfully";
                    }
                    String msg = resultPackage.getString("Message");
                    if (msg.contains("Success")) {
                        Intent loginRefreshIntent = new Intent(PackageDetailsTabActivity.this, DialogLoginRefresh.class);
                        loginRefreshIntent.putExtra("msg", packagePopupMsg);
                        startActivityForResult(loginRefreshIntent, 100);
                    } else {
                        // Any other message is shown as is in a popup.
                        Intent intent = new Intent(PackageDetailsTabActivity.this, DialogCustomAlertMsg.class);
                        intent.putExtra("type", "popup");
                        intent.putExtra("msg", msg);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Called when the mirror lookup finishes, to start the default room 1 selection.
     */
    private void triggerRoomSelection() {
        selectFirstRoom();
    }

    /**
     * The inner AsyncTask classes read activity state through these getters.
     */
    protected ProgressDialog getProgressDialog(){ return progressDialog;}
    protected ArrayList getOldPackageList(){ return oldPackageList;}
    protected String getRequestType(){ return requestType; }
    protected String getMaxPackages(){ return maxPackages;}
    protected JSONArray getAddonList() { return addonList; }
    protected ListView getChannelListView() { return channelListView;}
    protected JSONObject getAddonsResponse() {return addonsResponse; }
    protected JSONObject getMirrorResponse() { return mirrorResponse;}
    protected JSONObject getApplyResponse() { return applyResponse;}
    protected ArrayList getChannelList() { return channelList;}
    protected TextView getLockinText() { return lockinText;}
    protected String getSelectedSmartCard() { return currentSmartCard;}

    /**
     * Room taps also use setSelectedChannels and setPaidPackageIds to clear the previous room's
     * choices.
     */
    private void setSelectedChannels(ArrayList selectedChannels) { this.selectedChannels = selectedChannels; }
    private void setAddonList(JSONArray addonList) { this.addonList = addonList; }
    private void setMirrorResponse(JSONObject mirrorResponse) { this.mirrorResponse = mirrorResponse;}
    private void setApplyResponse(JSONObject applyResponse) { this.applyResponse = applyResponse;}
    private void setAddonsResponse(JSONObject addonsResponse) { this.addonsResponse = addonsResponse; }
    private void setMinPackages(int minPackage) { this.minPackages = minPackage;}
    private void setMaxPackageCount(int maxPackageCount) { this.maxPackageCount = maxPackageCount;}
    private void setMirrorPackageId(String mirrorPackageId){ this.mirrorPackageId = mirrorPackageId;}
    private void setPaidPackageIds(List paidPackageIds){ this.paidPackageIds = paidPackageIds;}


}
