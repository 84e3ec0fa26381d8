/*
 * Shows a subscriber's set-top boxes, up to four, as room tiles paired with detail panels, built
 * from product JSON read through LocalDataStore. onCreate binds views, wires listeners and calls
 * fetchProductList. That method fills the panels, records each box's number and smart card in the
 * stbN fields, and builds the rooms list of {box number, room name} pairs. Selection state is
 * selectedRoom plus currentIndex into rooms. Swipes, arrows and tile taps reach
 * highlightSelectedRoom through showRoomAt, which dims the other tiles and starts a WarrantyTask
 * while the panel still reads N/A. A rename goes through a dialog started for a result, then
 * RenameRoomTask posts the new name and writes it into roomView on success.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.SwipeTouchListener;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

/**
 * Serves as the click, spinner and touch listener for its own views, so onClick, onItemSelected
 * and onTouch each tell the source apart by comparing view ids.
 */
public class ProductInfoTabActivity extends Activity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Room tiles for slots 1 to 4; slot 1 always holds the category "1" box, and the other boxes
     * follow in JSON order.
     */
    private LinearLayout Room1_linearLayout, Room2_linearLayout,
            Room3_linearLayout, Room4_linearLayout;
    /**
     * Detail panels matching the room tiles slot for slot; highlighting and click handling treat
     * RoomN and stbN as one pair.
     */
    private LinearLayout stb1_linearLayout, stb2_linearLayout,
            stb3_linearLayout, stb4_linearLayout;
    /**
     * HeaderProgress is shown by each task's onPreExecute and hidden by its onPostExecute;
     * vpc_linearLayout is toggled only by the slot 1 warranty text.
     */
    private LinearLayout vpc_linearLayout, multi_room_product_linearLayout,
            HeaderProgress, back_layout;
    /**
     * Rename icons, one per slot; only the selected slot's icon is visible, and a tap on one opens
     * the rename dialog for that slot.
     */
    private ImageView room_name_img, room2_name_img, room3_name_img, room4_name_img;
    /**
     * Name labels and "STB Model Type" labels; slot 1's model label is roomScn_textView, and
     * room_textView is the slot 1 target for a rename.
     */
    private TextView  room_textView, roomScn_textView, room3model_textView,
            room2model_textView, room4model_textView;


    /**
     * Slot 2 label that a successful rename writes to when roomView points here.
     */
    private TextView room2_textView;


    private TextView room3_textView;


    private TextView room4_textView;

    private TextView stb1_textView, stb2_textView, stb3_textView,
            stb4TextView;


    /**
     * Panel fields for slot 1; stb1_ws_tv starts as "N/A", and that text is what decides whether a
     * warranty fetch is started.
     */
    private TextView stb1_modelType_tv, stb1_model_no_tv,
            stb1_scn_tv, stb1_rf_tv, stb1_ws_tv;
    private TextView stb2_modelType_tv, stb2_model_no_tv,
            stb2_scn_tv, stb2_rf_tv, stb2_ws_tv;
    private TextView stb3_modelType_tv, stb3_model_no_tv,
            stb3_scn_tv, stb3_rf_tv, stb3_ws_tv;
    /**
     * Slot 4 fields, filled only when the JSON has at least four rooms and one of them is category
     * "1".
     */
    private TextView stb4_modelType_tv, stb4_model_no_tv, stb4_scn_tv, stb4_rf_tv,
            stb4_ws_tv;
    /**
     * vpcView and multiRoomProductView get a bold " Click here" appended in bindViews;
     * upgrade_product_tv is hidden there, yet it still gets a click handler.
     */
    private TextView vpcView, upgrade_product_tv,
            multiRoomProductView;
    /**
     * Swipe target showing the current room's name; its text comes from room[1] of the entry at
     * currentIndex.
     */
    private TextView room_name_txtv;
    private ImageView left_imageView, right_imageView;
    /**
     * Position in rooms of the room on screen; swipes and arrows keep it between 0 and
     * rooms.size() - 1, and selectRoomByName resets it.
     */
    private int currentIndex = 0;
    /**
     * Alpha for tiles and panels that are not selected; activeAlpha below marks the selected pair.
     */
    private float dimAlpha = 0.4f;
    private float activeAlpha = 1.0f;
    private Spinner stbModelNo_spinner;
    private HorizontalScrollView topHorizontalScrollView, bottomHorizontalScrollView;

    /**
     * customerId comes from AppPrefs in fetchProductList. sCNumber is set by the rename-icon click
     * and read when the rename request and its success message are built. selectedRoom holds a box
     * number, not a room name.
     */
    private String customerId, sCNumber, selectedRoom, renameRequestBody, warrantyRequestBody;
    /**
     * Box numbers per slot; a slot that was not filled keeps null.
     */
    private String stb1Number, stb2Number, stb3Number, stb4Number;
    private String stb1SmartCard, stb2SmartCard, stb3SmartCard, stb4SmartCard;
    /**
     * Written on the task worker thread and read in onPostExecute; a null value means the last
     * request failed.
     */
    private JSONObject warrantyDetail, renameResponse;
    /**
     * Endpoints that WarrantyTask and RenameRoomTask post to through WSMain.postForObject.
     */
    private String warrantyAuth = "https://service.example/api/v2/user/getDeviceWarrantyDetail/", renameAuth = "https://service.example/api/v2/user/updateRoomName/";
    /**
     * The label that a successful rename updates; it is chosen by the rename-icon click that
     * opened the dialog.
     */
    private TextView roomView;
    /**
     * Raw list of String[2] entries {box number, room name} in product JSON order, filled once in
     * fetchProductList; its order can differ from slot order, which is why selection goes by box
     * number.
     */
    ArrayList rooms = new ArrayList();
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before bindListeners and fetchProductList, since both use the view
        // fields it assigns.
        setContentView(R.layout.activity_product_info_tab);
        bindViews();
        bindListeners();
        fetchProductList();
    }


    private void bindViews() {
        Room1_linearLayout = (LinearLayout) findViewById(R.id.Room_linearLayout);
        Room2_linearLayout = (LinearLayout) findViewById(R.id.Room2_linearLayout);
        Room3_linearLayout = (LinearLayout) findViewById(R.id.Room3_linearLayout);
        Room4_linearLayout = (LinearLayout) findViewById(R.id.Room4_linearLayout);
        stb1_linearLayout = (LinearLayout) findViewById(R.id.stb1_linearLayout);
        stb2_linearLayout = (LinearLayout) findViewById(R.id.stb2_linearLayout);
        stb3_linearLayout = (LinearLayout) findViewById(R.id.stb3_linearLayout);
        stb4_linearLayout = (LinearLayout) findViewById(R.id.stb4_linearLayout);
        room_name_img = (ImageView) findViewById(R.id.room_name_img);
        room2_name_img = (ImageView) findViewById(R.id.room2_name_img);
        room3_name_img = (ImageView) findViewById(R.id.room3_name_img);
        room4_name_img = (ImageView) findViewById(R.id.room4_name_img);
        HeaderProgress = (LinearLayout) findViewById(R.id.HeaderProgress);
        vpc_linearLayout = (LinearLayout) findViewById(R.id.vpc_linearLayout);
        multi_room_product_linearLayout = (LinearLayout) findViewById(R.id.multi_room_product_linearLayout);
        room_textView = (TextView) findViewById(R.id.room_textView);
        roomScn_textView = (TextView) findViewById(R.id.roomScn_textView);
        room2_textView = (TextView) findViewById(R.id.room2_textView);
        room2model_textView = (TextView) findViewById(R.id.room2model_textView);
        room3_textView = (TextView) findViewById(R.id.room3_textView);
        room3model_textView = (TextView) findViewById(R.id.room3model_textView);
        room4_textView = (TextView) findViewById(R.id.room4_textView);
        room4model_textView = (TextView) findViewById(R.id.room4model_textView);
        stb1_textView = (TextView) findViewById(R.id.stb1_textView);
        stb2_textView = (TextView) findViewById(R.id.stb2_textView);
        stb3_textView = (TextView) findViewById(R.id.stb3_textView);
        stb4TextView = (TextView) findViewById(R.id.stb4_textView);
        stb1_modelType_tv = (TextView) findViewById(R.id.stb1_modelType_tv);
        stb1_model_no_tv = (TextView) findViewById(R.id.stb1_model_no_tv);
        stb1_scn_tv = (TextView) findViewById(R.id.stb1_scn_tv);
        stb1_rf_tv = (TextView) findViewById(R.id.stb1_rf_tv);
        stb1_ws_tv = (TextView) findViewById(R.id.stb1_ws_tv);
        stb2_modelType_tv = (TextView) findViewById(R.id.stb2_modelType_tv);
        stb2_model_no_tv = (TextView) findViewById(R.id.stb2_model_no_tv);
        stb2_scn_tv = (TextView) findViewById(R.id.stb2_scn_tv);
        stb2_rf_tv = (TextView) findViewById(R.id.stb2_rf_tv);
        stb2_ws_tv = (TextView) findViewById(R.id.stb2_ws_tv);
        stb3_modelType_tv = (TextView) findViewById(R.id.stb3_modelType_tv);
        stb3_model_no_tv = (TextView) findViewById(R.id.stb3_model_no_tv);
        stb3_scn_tv = (TextView) findViewById(R.id.stb3_scn_tv);
        stb3_rf_tv = (TextView) findViewById(R.id.stb3_rf_tv);
        stb3_ws_tv = (TextView) findViewById(R.id.stb3_ws_tv);
        stb4_modelType_tv = (TextView) findViewById(R.id.stb4_modelType_tv);
        stb4_model_no_tv = (TextView) findViewById(R.id.stb4_model_no_tv);
        stb4_scn_tv = (TextView) findViewById(R.id.stb4_scn_tv);
        stb4_rf_tv = (TextView) findViewById(R.id.stb4_rf_tv);
        stb4_ws_tv = (TextView) findViewById(R.id.stb4_ws_tv);
        room_name_txtv = (TextView) findViewById(R.id.room_name_txtv);
        left_imageView = (ImageView) findViewById(R.id.left_imageView);
        right_imageView = (ImageView) findViewById(R.id.right_imageView);
        vpcView = (TextView) findViewById(R.id.vpc_textView);
        upgrade_product_tv = (TextView) findViewById(R.id.upgrade_product_tv);
        // Hidden from the start; nothing else in the code makes it visible again.
        upgrade_product_tv.setVisibility(View.GONE);
        multiRoomProductView = (TextView) findViewById(R.id.multi_room_product_tv);
        stbModelNo_spinner = (Spinner) findViewById(R.id.stbModelNo_spinner);
        topHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        bottomHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView2);
        back_layout = (LinearLayout) findViewById(R.id.back_layout);
        String vpc = " Click here";
        // append keeps the label's existing text, so only the appended " Click here" gets the
        // color and bold style.
        vpcView.append(styledRoomText(vpc, getResources().getColor(R.color.list_background)));
        String multiRoom = " Click here";
        multiRoomProductView.append(styledRoomText(multiRoom, getResources().getColor(R.color.list_background)));
    }

    /**
     * Matches on the box number in room[0]. A null argument matches nothing, so the selection
     * stays as it was. With duplicate numbers the loop does not stop, so the last match ends up
     * selected.
     */
    private void selectRoomByName(String stbNumber) {
        for (int i = 0; i < rooms.size(); i++) {
            String[] room = (String[]) rooms.get(i);
            if (room[0].equals(stbNumber)) {
                currentIndex = i;
                showRoomAt(i);
            }
        }
    }


    private void showRoomAt(int index) {
        // selectedRoom is set before highlightSelectedRoom, because that method decides which slot
        // to light up from selectedRoom.
        room_name_txtv.setText(((String[]) rooms.get(index))[1]);
        setSelectedRoom(((String[]) rooms.get(index))[0]);
        highlightSelectedRoom();
    }

    /**
     * Clears every rename icon so that the highlight code can show only the selected slot's icon.
     */
    private void hideRoomImages() {
        room_name_img.setVisibility(View.GONE);
        room2_name_img.setVisibility(View.GONE);
        room3_name_img.setVisibility(View.GONE);
        room4_name_img.setVisibility(View.GONE);
    }

    /**
     * Counts of 0 or above 4 make no layout visible here, so with five rooms none of the tiles is
     * shown by this call.
     */
    private void showRoomLayouts(int roomCount) {
        if (roomCount == 1) {
            Room1_linearLayout.setVisibility(View.VISIBLE);
            stb1_linearLayout.setVisibility(View.VISIBLE);
        } else if (roomCount == 2) {
            Room1_linearLayout.setVisibility(View.VISIBLE);
            Room2_linearLayout.setVisibility(View.VISIBLE);
            stb1_linearLayout.setVisibility(View.VISIBLE);
            stb2_linearLayout.setVisibility(View.VISIBLE);
        } else if (roomCount == 3) {
            Room1_linearLayout.setVisibility(View.VISIBLE);
            Room2_linearLayout.setVisibility(View.VISIBLE);
            Room3_linearLayout.setVisibility(View.VISIBLE);
            stb1_linearLayout.setVisibility(View.VISIBLE);
            stb2_linearLayout.setVisibility(View.VISIBLE);
            stb3_linearLayout.setVisibility(View.VISIBLE);
        } else if (roomCount == 4) {
            Room1_linearLayout.setVisibility(View.VISIBLE);
            Room2_linearLayout.setVisibility(View.VISIBLE);
            Room3_linearLayout.setVisibility(View.VISIBLE);
            Room4_linearLayout.setVisibility(View.VISIBLE);
            stb1_linearLayout.setVisibility(View.VISIBLE);
            stb2_linearLayout.setVisibility(View.VISIBLE);
            stb3_linearLayout.setVisibility(View.VISIBLE);
            stb4_linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetch subscriber product list info
     */
    private void fetchProductList() {
        LocalDataStore localDataStore = new LocalDataStore(
                getApplicationContext());
        // An empty string is the fallback when no customer id is stored; it goes into every
        // request body unchanged.
        customerId = AppPrefs.getString(
                PrefKeys.getCustomerIdKey(), "");
        JSONArray productObj = null;
        // Overwritten for each category "1" room before it is used, so the starting value is never
        // shown.
        String isSetTopBoxHD = "true";

        String productData = localDataStore.getProductData();

        // With no stored data the method ends here: rooms stays empty, nothing is selected, and
        // swipes and arrows do nothing.
        if (productData != null) {

            try {
                productObj = new JSONArray(productData);
                // One JSON entry per room. Each entry must hold SetTopBox, SmartCard,
                // CommercialProductList and IsRecordingEnabled; a missing key throws and skips the
                // rest of the block.
                int roomCount = productObj.length();

                showRoomLayouts(roomCount);

                // stb1index records which JSON entry filled slot 1, so the second pass can skip
                // it.
                Boolean isStb1 = false;
                int stb1index = 0;

                for (int i = 0; i < roomCount; i++) {

                    // add room accordingly
                    String[] room = new String[2];
                    room[0] = productObj.getJSONObject(i)
                            .getJSONObject("SetTopBox").getString("Number");
                    // A missing RoomName falls back to the box number. A JSON null comes back from
                    // optString as the text "null" and is replaced by "Room" below.
                    String roomName = productObj.getJSONObject(i).optString("RoomName", room[0]);
                    if (roomName.equals("null")) {
                        roomName = "Room";
                    }
                    room[1] = roomName;

                    rooms.add(room);

                    JSONArray productList = productObj.getJSONObject(i)
                            .getJSONArray("CommercialProductList");
                    // Each product of the room is checked; several category "1" products, in one
                    // room or across rooms, leave slot 1 and stb1index with the last one
                    // processed.
                    for (int j = 0; j < productList.length(); j++) {

                        if (productList.getJSONObject(j).getString("CategoryId")
                                .equals("1")) {

                            roomScn_textView.setText("STB Model Type -" + getModelType(productObj.getJSONObject(i)
                                    .getJSONObject("SetTopBox").getString("IsHD")));
                            stb1_textView.setText("STB-1 " + productList.getJSONObject(j)
                                    .getString("CategoryName"));
                            isSetTopBoxHD = productObj.getJSONObject(i)
                                    .getJSONObject("SetTopBox").getString("IsHD");
                            stb1_modelType_tv.setText(getModelType(isSetTopBoxHD));
                            stb1Number = productObj.getJSONObject(i)
                                    .getJSONObject("SetTopBox").getString("Number");

                            String modelNo = productObj.getJSONObject(i)
                                    .getJSONObject("SetTopBox")
                                    .getString("TechnicalProductName");
                            // The last four characters are cut off, so the value needs at least
                            // four characters; for example "ABCD1234" is shown as "ABCD".
                            modelNo = modelNo.substring(0,modelNo.length() - 4);
                            stb1_model_no_tv.setText(modelNo);
                            stb1SmartCard = productObj.getJSONObject(i)
                                    .getJSONObject("SmartCard").getString("Number");
                            stb1_scn_tv.setText(stb1SmartCard);
                            stb1_rf_tv.setText(toYesNo(productObj
                                    .getJSONObject(i).getString("IsRecordingEnabled")));

                            // A placeholder that highlightSelectedRoom reads as "no warranty reply
                            // yet", which triggers a fetch.
                            stb1_ws_tv.setText("N/A");
                            stb1index = i;
                            isStb1 = true;
                        }
                    }


                }

                // Without a category "1" box, slots 2 to 4 stay empty and stb1Number stays null.
                // In that case the selection below does nothing, and no later selection matches a
                // slot.
                if (isStb1 == true) {
                    // Counts the slots already filled, starting at 1 for the primary box. It hides
                    // the rooms list field inside this block.
                    int rooms = 1;

                    for (int i = 0; i < roomCount; i++) {

                        JSONArray productList = productObj.getJSONObject(i)
                                .getJSONArray("CommercialProductList");

                        // The primary box is skipped here because the first pass already placed it
                        // in slot 1.
                        if (i != stb1index) {

                            if (rooms == 1) {

                                room2model_textView.setText("STB Model Type -" + getModelType(productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox").getString("IsHD")));

                                // Uses the first product of the room for the label, so a room with
                                // an empty product list throws here.
                                stb2_textView.setText("STB-2 " + productList.getJSONObject(0)
                                        .getString("CategoryName"));
                                stb2Number = productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox").getString("Number");

                                stb2_modelType_tv.setText(getModelType(productObj
                                        .getJSONObject(i).getJSONObject("SetTopBox")
                                        .getString("IsHD")));
                                String modelNo = productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox")
                                        .getString("TechnicalProductName");
                                modelNo = modelNo.substring(0,modelNo.length() - 4);
                                stb2_model_no_tv.setText(modelNo);
                                stb2SmartCard = productObj.getJSONObject(i)
                                        .getJSONObject("SmartCard").getString("Number");
                                stb2_scn_tv.setText(stb2SmartCard);
                                stb2_rf_tv.setText(toYesNo(productObj
                                        .getJSONObject(i).getString("IsRecordingEnabled")));
                                stb2_ws_tv.setText("N/A");
                                rooms++;
                            } else if (rooms == 2) {
                                room3model_textView.setText("STB Model Type -" + getModelType(productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox").getString("IsHD")));
                                stb3_textView.setText("STB-3 " + productList.getJSONObject(0)
                                        .getString("CategoryName"));
                                stb3Number = productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox").getString("Number");
                                stb3_modelType_tv.setText(getModelType(productObj
                                        .getJSONObject(i).getJSONObject("SetTopBox")
                                        .getString("IsHD")));
                                String modelNo = productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox")
                                        .getString("TechnicalProductName");
                                modelNo = modelNo.substring(0,modelNo.length() - 4);
                                stb3_model_no_tv.setText(modelNo);
                                stb3SmartCard = productObj.getJSONObject(i)
                                        .getJSONObject("SmartCard").getString("Number");
                                stb3_scn_tv.setText(stb3SmartCard);
                                stb3_rf_tv.setText(toYesNo(productObj
                                        .getJSONObject(i).getString("IsRecordingEnabled")));
                                stb3_ws_tv.setText("N/A");

                                rooms++;
                            } else if (rooms == 3) {
                                // The third non-primary room fills slot 4; after that rooms is 4,
                                // no branch matches, and any further rooms are not shown.
                                room4model_textView.setText("STB Model Type -" + getModelType(productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox").getString("IsHD")));
                                stb4TextView.setText("STB-4 " + productList.getJSONObject(0)
                                        .getString("CategoryName"));
                                stb4Number = productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox").getString("Number");
                                stb4_modelType_tv.setText(getModelType(productObj
                                        .getJSONObject(i).getJSONObject("SetTopBox")
                                        .getString("IsHD")));
                                String modelNo = productObj.getJSONObject(i)
                                        .getJSONObject("SetTopBox")
                                        .getString("TechnicalProductName");
                                modelNo = modelNo.substring(0,modelNo.length() - 4);
                                stb4_model_no_tv.setText(modelNo);
                                stb4SmartCard = productObj.getJSONObject(i)
                                        .getJSONObject("SmartCard").getString("Number");
                                stb4_scn_tv.setText(stb4SmartCard);
                                stb4_rf_tv.setText(toYesNo(productObj
                                        .getJSONObject(i).getString("IsRecordingEnabled")));
                                stb4_ws_tv.setText("N/A");
                                rooms++;

                            }

                        }

                    }
                }

                // This makes room 1 the starting selection, which also triggers its warranty
                // fetch, and moves currentIndex to the primary box's position.
                selectRoomByName(stb1Number);

                // Shows the multi-room link while fewer than four boxes are present.
                if (productObj.length() < 4) {

                    multi_room_product_linearLayout.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                // Panels filled before the failing key keep their values, while the initial
                // selection below is skipped.
                e.printStackTrace();
            }

        }
    }

    /**
     * Rename room information
     */
    private void renameRoom(String newRoomName) {
        // JSONObject.quote adds the surrounding quotes and escapes the name; customerId and
        // sCNumber are placed between literal quotes as they are.
        renameRequestBody = "{\"customerId\":\"" + customerId + "\", \"sCNumberField\":\"" + sCNumber + "\", \"roomName\":" + JSONObject.quote(newRoomName) + "}";

        // The request body goes through a field that the task reads in doInBackground, so it must
        // be assigned before execute.
        new RenameRoomTask(newRoomName).execute();
    }


    /**
     * Returns a span that colors and bolds the whole of roomText; it is static and reads no
     * activity state.
     */
    public static Spanned styledRoomText(String roomText, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder(roomText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
        // With INCLUSIVE_INCLUSIVE, text inserted at either end of the span also takes the color.
        sb.setSpan(colorSpan, 0, roomText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(boldSpan, 0, roomText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Make the text bold
        return sb;
    }

    /**
     * Return STB type HD/SD
     */
    private String getModelType(String isHd) {
        // Only the exact text "true" gives HD; "false", "1" or "TRUE" all give SD.
        String type = "SD";
        if (isHd.equals("true")) {
            type = "HD";
        }
        return type;
    }

    private String toYesNo(String value) {
        // Same exact "true" test as getModelType; any other value is shown as "No".
        String toYesNo = "No";
        if (value.equals("true")) {
            toYesNo = "Yes";
        }
        return toYesNo;
    }

    /**
     * Get warranty info for the given smart card
     */
    private void fetchWarranty(String scn) {
        // The body is kept in a field because WarrantyTask reads warrantyRequestBody instead of
        // its execute arguments.
        warrantyRequestBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":\"" + scn + "\"}";

        new WarrantyTask().execute();
    }

    /**
     * The text goes to the box that was asked about, even if another box is selected when the
     * reply arrives. The "out of warranty" check that shows the VPC link only runs for slot
     * 1. A null stb number ahead of the match throws, and that exception is caught by the caller.
     */
    private void applyWarrantyText(String stbNumber, String productWarranty) {
        if (stb1Number.equals(stbNumber)) {
            stb1_ws_tv.setText(productWarranty);
            // The VPC link is shown or hidden by an exact substring match on this phrase in the
            // service text.
            if (productWarranty.contains("Out of warranty/ Chargeable")) {
                vpc_linearLayout.setVisibility(View.VISIBLE);
            } else {
                vpc_linearLayout.setVisibility(View.GONE);
            }
        } else if (stb2Number.equals(stbNumber)) {
            stb2_ws_tv.setText(productWarranty);
        } else if (stb3Number.equals(stbNumber)) {
            stb3_ws_tv.setText(productWarranty);
        } else if (stb4Number.equals(stbNumber)) {
            stb4_ws_tv.setText(productWarranty);
        }
    }

    private void bindListeners() {
        vpcView.setOnClickListener(this);
        upgrade_product_tv.setOnClickListener(this);
        multiRoomProductView.setOnClickListener(this);
        stbModelNo_spinner.setOnItemSelectedListener(this);
        topHorizontalScrollView.setOnTouchListener(this);
        bottomHorizontalScrollView.setOnTouchListener(this);
        right_imageView.setOnClickListener(this);
        left_imageView.setOnClickListener(this);
        Room1_linearLayout.setOnClickListener(this);
        Room2_linearLayout.setOnClickListener(this);
        Room3_linearLayout.setOnClickListener(this);
        Room4_linearLayout.setOnClickListener(this);
        stb1_linearLayout.setOnClickListener(this);
        stb2_linearLayout.setOnClickListener(this);
        stb3_linearLayout.setOnClickListener(this);
        stb4_linearLayout.setOnClickListener(this);
        room_name_img.setOnClickListener(this);
        room2_name_img.setOnClickListener(this);
        room3_name_img.setOnClickListener(this);
        room4_name_img.setOnClickListener(this);
        back_layout.setOnClickListener(this);
        // A right swipe moves forward in rooms and a left swipe moves back. The bounds checks stop
        // at either end; with an empty list, size() - 1 is -1, so neither direction moves.
        room_name_txtv.setOnTouchListener(new SwipeTouchListener(getApplicationContext()) {
            @Override
            public void onSwipeRight() {
                if (currentIndex < rooms.size() - 1) {
                    currentIndex = currentIndex + 1;
                    showRoomAt(currentIndex);
                }
            }

            @Override
            public void onSwipeLeft() {
                if (currentIndex > 0) {
                    currentIndex = currentIndex - 1;
                    showRoomAt(currentIndex);
                }
            }

        });
    }


    /**
     * Expects selectedRoom to be set already, as showRoomAt does. Slots are compared in order 1 to
     * 4, and the first slot whose number matches is lit while all others are dimmed. When this
     * runs during onCreate, layout has not happened yet, so getLeft() is 0 and the scroll goes to
     * the start.
     */
    private void highlightSelectedRoom() {
        if (getSelectedRoom().equals(stb1Number)) {
            topHorizontalScrollView.smoothScrollTo(stb1_linearLayout.getLeft(), stb1_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb1_linearLayout.getLeft(), stb1_linearLayout.getTop());
            hideRoomImages();
            room_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(activeAlpha);
            Room2_linearLayout.setAlpha(dimAlpha);
            Room3_linearLayout.setAlpha(dimAlpha);
            Room4_linearLayout.setAlpha(dimAlpha);
            stb1_linearLayout.setAlpha(activeAlpha);
            stb2_linearLayout.setAlpha(dimAlpha);
            stb3_linearLayout.setAlpha(dimAlpha);
            stb4_linearLayout.setAlpha(dimAlpha);

            // After a reply or "Not Available" is written, the text no longer has "N/A", so
            // selecting the box again does not start another request.
            if (stb1_ws_tv.getText().toString().contains("N/A")) {
                fetchWarranty(stb1SmartCard);
            }

        } else if (getSelectedRoom().equals(stb2Number)) {
            topHorizontalScrollView.smoothScrollTo(stb2_linearLayout.getLeft(), stb2_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb2_linearLayout.getLeft(), stb2_linearLayout.getTop());
            hideRoomImages();
            room2_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(dimAlpha);
            Room2_linearLayout.setAlpha(activeAlpha);
            Room3_linearLayout.setAlpha(dimAlpha);
            Room4_linearLayout.setAlpha(dimAlpha);
            stb1_linearLayout.setAlpha(dimAlpha);
            stb2_linearLayout.setAlpha(activeAlpha);
            stb3_linearLayout.setAlpha(dimAlpha);
            stb4_linearLayout.setAlpha(dimAlpha);

            if (stb2_ws_tv.getText().toString().contains("N/A")) {
                fetchWarranty(stb2SmartCard);
            }
        } else if (getSelectedRoom().equals(stb3Number)) {
            topHorizontalScrollView.smoothScrollTo(stb3_linearLayout.getLeft(), stb3_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb3_linearLayout.getLeft(), stb3_linearLayout.getTop());
            hideRoomImages();
            room3_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(dimAlpha);
            Room2_linearLayout.setAlpha(dimAlpha);
            Room3_linearLayout.setAlpha(activeAlpha);
            Room4_linearLayout.setAlpha(dimAlpha);
            stb1_linearLayout.setAlpha(dimAlpha);
            stb2_linearLayout.setAlpha(dimAlpha);
            stb3_linearLayout.setAlpha(activeAlpha);
            stb4_linearLayout.setAlpha(dimAlpha);

            if (stb3_ws_tv.getText().toString().contains("N/A")) {
                fetchWarranty(stb3SmartCard);
            }
        } else if (getSelectedRoom().equals(stb4Number)) {
            topHorizontalScrollView.smoothScrollTo(stb4_linearLayout.getLeft(), stb4_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb4_linearLayout.getLeft(), stb4_linearLayout.getTop());
            hideRoomImages();
            room4_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(dimAlpha);
            Room2_linearLayout.setAlpha(dimAlpha);
            Room3_linearLayout.setAlpha(dimAlpha);
            Room4_linearLayout.setAlpha(activeAlpha);
            stb1_linearLayout.setAlpha(dimAlpha);
            stb2_linearLayout.setAlpha(dimAlpha);
            stb3_linearLayout.setAlpha(dimAlpha);
            stb4_linearLayout.setAlpha(activeAlpha);

            if (stb4_ws_tv.getText().toString().contains("N/A")) {
                fetchWarranty(stb4SmartCard);
            }
        }

    }

    /**
     * Stores a box number; highlightSelectedRoom and WarrantyTask both read it.
     */
    public void setSelectedRoom(String selectedRoomNo) {
        this.selectedRoom = selectedRoomNo;
    }

    public String getSelectedRoom() {
        return this.selectedRoom;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the rename dialog's request code 105 with result code 1; the alert dialog
        // started with 101 is not handled here.
        if (requestCode == 105 && (resultCode == 1)) {
            String newRoomName = data.getStringExtra("newRoomName");
            // renameRoom relies on the sCNumber and roomView values set by the icon click that
            // opened the dialog.
            renameRoom(newRoomName);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        // Applies the slide animation to the transition started by finish.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Dispatches by view id. Tile or panel taps select a slot, icon taps start a rename, and
        // arrows step through rooms.
        if (v.getId() == multiRoomProductView.getId()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://provider.example/multiroom-connection.php"));
            startActivity(intent);
        } else if (v.getId() == vpcView.getId()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/vpc.php"));
            startActivity(browserIntent);
        } else if (v.getId() == upgrade_product_tv.getId()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example"));
            startActivity(browserIntent);
        } else if (v.getId() == Room1_linearLayout.getId() || v.getId() == stb1_linearLayout.getId()) {
            topHorizontalScrollView.smoothScrollTo(stb1_linearLayout.getLeft(), stb1_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb1_linearLayout.getLeft(), stb1_linearLayout.getTop());
            hideRoomImages();
            room_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(activeAlpha);
            Room2_linearLayout.setAlpha(dimAlpha);
            Room3_linearLayout.setAlpha(dimAlpha);
            Room4_linearLayout.setAlpha(dimAlpha);
            stb1_linearLayout.setAlpha(activeAlpha);
            stb2_linearLayout.setAlpha(dimAlpha);
            stb3_linearLayout.setAlpha(dimAlpha);
            stb4_linearLayout.setAlpha(dimAlpha);
            // selectRoomByName moves currentIndex and runs highlightSelectedRoom, and that call
            // starts slot 1's warranty fetch while its panel reads N/A.
            selectRoomByName(stb1Number);
        } else if (v.getId() == Room2_linearLayout.getId() || v.getId() == stb2_linearLayout.getId()) {
            topHorizontalScrollView.smoothScrollTo(stb2_linearLayout.getLeft(), stb2_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb2_linearLayout.getLeft(), stb2_linearLayout.getTop());
            hideRoomImages();
            room2_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(dimAlpha);
            Room2_linearLayout.setAlpha(activeAlpha);
            Room3_linearLayout.setAlpha(dimAlpha);
            Room4_linearLayout.setAlpha(dimAlpha);
            stb1_linearLayout.setAlpha(dimAlpha);
            stb2_linearLayout.setAlpha(activeAlpha);
            stb3_linearLayout.setAlpha(dimAlpha);
            stb4_linearLayout.setAlpha(dimAlpha);
            // When stb2Number is null, selectRoomByName finds no match and the earlier selection
            // is kept, though the tiles above have already been re-dimmed.
            selectRoomByName(stb2Number);
            if (stb2_ws_tv.getText().toString().contains("N/A")) {
                fetchWarranty(stb2SmartCard);
            }
        } else if (v.getId() == Room3_linearLayout.getId() || v.getId() == stb3_linearLayout.getId()) {
            topHorizontalScrollView.smoothScrollTo(stb3_linearLayout.getLeft(), stb3_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb3_linearLayout.getLeft(), stb3_linearLayout.getTop());
            hideRoomImages();
            room3_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(dimAlpha);
            Room2_linearLayout.setAlpha(dimAlpha);
            Room3_linearLayout.setAlpha(activeAlpha);
            Room4_linearLayout.setAlpha(dimAlpha);
            stb1_linearLayout.setAlpha(dimAlpha);
            stb2_linearLayout.setAlpha(dimAlpha);
            stb3_linearLayout.setAlpha(activeAlpha);
            stb4_linearLayout.setAlpha(dimAlpha);

            selectRoomByName(stb3Number);
            if (stb3_ws_tv.getText().toString().contains("N/A")) {
                fetchWarranty(stb3SmartCard);
            }
        } else if (v.getId() == Room4_linearLayout.getId() || v.getId() == stb4_linearLayout.getId()) {
            topHorizontalScrollView.smoothScrollTo(stb4_linearLayout.getLeft(), stb4_linearLayout.getTop());
            bottomHorizontalScrollView.smoothScrollTo(stb4_linearLayout.getLeft(), stb4_linearLayout.getTop());
            hideRoomImages();
            room4_name_img.setVisibility(View.VISIBLE);
            Room1_linearLayout.setAlpha(dimAlpha);
            Room2_linearLayout.setAlpha(dimAlpha);
            Room3_linearLayout.setAlpha(dimAlpha);
            Room4_linearLayout.setAlpha(activeAlpha);
            stb1_linearLayout.setAlpha(dimAlpha);
            stb2_linearLayout.setAlpha(dimAlpha);
            stb3_linearLayout.setAlpha(dimAlpha);
            stb4_linearLayout.setAlpha(activeAlpha);

            selectRoomByName(stb4Number);
            if (stb4_ws_tv.getText().toString().contains("N/A")) {
                fetchWarranty(stb4SmartCard);
            }
        } else if (v.getId() == room_name_img.getId()) {
            // The number comes from the panel text, which fetchProductList set from the SmartCard
            // entry of the same slot.
            sCNumber = stb1_scn_tv.getText().toString();
            roomView = room_textView;

            Intent roomNameIntent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            roomNameIntent.putExtra("type", "updateRoom");
            // The result comes back in onActivityResult under request code 105, where the rename
            // request is sent.
            startActivityForResult(roomNameIntent, 105);

        } else if (v.getId() == room2_name_img.getId()) {
            sCNumber = stb2_scn_tv.getText().toString();
            roomView = room2_textView;

            Intent roomNameIntent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            roomNameIntent.putExtra("type", "updateRoom");
            startActivityForResult(roomNameIntent, 105);

        } else if (v.getId() == room3_name_img.getId()) {
            sCNumber = stb3_scn_tv.getText().toString();
            roomView = room3_textView;

            Intent roomNameIntent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            roomNameIntent.putExtra("type", "updateRoom");
            startActivityForResult(roomNameIntent, 105);
        } else if (v.getId() == room4_name_img.getId()) {
            sCNumber = stb4_scn_tv.getText().toString();
            roomView = room4_textView;

            Intent roomNameIntent = new Intent(getApplicationContext(),
                    DialogRechargeTypeActivity.class);
            roomNameIntent.putExtra("type", "updateRoom");
            startActivityForResult(roomNameIntent, 105);

        } else if (v.getId() == back_layout.getId()) {
            // Returns through onBackPressed, which finishes the activity, then sets the slide
            // animation again.
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        } else if (v.getId() == right_imageView.getId()) {
            // Pre-increment, so the room shown is the next one; the check keeps the index within
            // rooms.
            if (currentIndex < (rooms.size() - 1)) {
                showRoomAt(++currentIndex);
            }
        } else if (v.getId() == left_imageView.getId()) {
            if (currentIndex > 0) {
                int index = --currentIndex;
                showRoomAt(index);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (parent.getId() == stbModelNo_spinner.getId()) {

            // A spinner change re-applies the current highlight and may start a warranty fetch for
            // the selected box.
            highlightSelectedRoom();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

        }
        // Reports every menu item as handled, including items other than home.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener runs before the scroll view handles the event, so these values are the
        // position before this touch is applied.
        int scrollX = v.getScrollX();
        int scrollY = v.getScrollY();

        //sync the movement of the two custom horizontal scroll views
        if (v.getId() == topHorizontalScrollView.getId()) // top scroll view was scrolled, force to sync matching position in bottom scroll view
        {
            bottomHorizontalScrollView.scrollTo(scrollX, scrollY);
        } else if (v.getId() == bottomHorizontalScrollView.getId()) // bottom scroll view was scrolled, force to sync the top scroll view
        {
            topHorizontalScrollView.scrollTo(scrollX, scrollY);
        }

        // Returning false lets the touched scroll view go on handling the gesture itself.
        return false;
    }

    /**
     * The varargs parameter is not used. The task reads warrantyRequestBody and warrantyAuth from
     * the activity. Any exception clears warrantyDetail, so a failed request shows "Not
     * Available".
     */
    public class WarrantyTask extends AsyncTask<String, Void, Void> {
        /**
         * Captured when fetchWarranty builds the task, right after the selection has been set, so
         * a later change of selection does not redirect the reply.
         */
        private final String stbNumber = getSelectedRoom();

        @Override
        protected Void doInBackground(String... sCNumbers) {
            try {
                WSMain service = new WSMain();
                // Any failure inside the call, network or parse, leaves warrantyDetail null, and
                // onPostExecute turns that into "Not Available".
                warrantyDetail = service.postForObject(warrantyRequestBody, warrantyAuth);
            } catch (Exception e) {
                warrantyDetail = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void scnwWarranty) {
            super.onPostExecute(scnwWarranty);
            // Skips every view update once the activity is destroyed or the task is cancelled.
            if (!isDestroyed() && !isCancelled()) {
                // Hidden as soon as any task finishes, so when requests overlap the first reply
                // removes the spinner.
                HeaderProgress.setVisibility(View.GONE);
                try {
                    if (warrantyDetail != null) {
                        // This replaces the field with its inner object. A later task overwrites
                        // or clears the field before reading it.
                        warrantyDetail = warrantyDetail.getJSONObject("DeviceWarrantyDetail");
                        // A reply without these keys throws into the catch below, and the panel
                        // keeps its previous text.
                        String productWarranty = warrantyDetail.getString("ProductWarranty");
                        applyWarrantyText(stbNumber, productWarranty);
                    } else {
                        applyWarrantyText(stbNumber, "Not Available");
                    }

                } catch (Exception e) {
                    // The message is read and discarded; the failure leaves no other trace.
                    e.getMessage();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown before the request starts, in the order the framework calls it on the main
            // thread.
            HeaderProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }
    }

    /**
     * Holds the new name for the success message and the label update; the request body comes from
     * renameRequestBody, set by renameRoom.
     */
    public class RenameRoomTask extends AsyncTask<String, Void, Void> {
        String newRoomName;

        public RenameRoomTask(String newRoomName) {
            this.newRoomName = newRoomName;
        }

        @Override
        protected Void doInBackground(String... params) {
            // Blocks the worker until a debugger is fully attached; without a debugger this step
            // is skipped.
            if (Debug.isDebuggerConnected()) {
                Debug.waitForDebugger();
            }
            try {
                WSMain wsMain = new WSMain();
                // Any failure leaves renameResponse null, which leads to the toast below.
                renameResponse = wsMain.postForObject(renameRequestBody, renameAuth);
            } catch (Exception e) {
                renameResponse = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isDestroyed() && !isCancelled()) {
                HeaderProgress.setVisibility(View.GONE);
                try {
                    if (renameResponse != null) {

                        // Both keys must be present. A missing one throws into the catch, and then
                        // neither dialog nor toast appears.
                        String msg = renameResponse.getString("message");
                        // Only a ResponseCode of exactly "0" counts as success.
                        if (renameResponse.getString("ResponseCode").contentEquals(
                                "0")) {

                            Intent refreshIntent = new Intent(
                                    getApplicationContext(),
                                    DialogLoginRefresh.class);
                            refreshIntent.putExtra(
                                    "msg",
                                    "Room with SCN " + sCNumber
                                            + " has been renamed to " + newRoomName + ".");

                            startActivity(refreshIntent);

                            // The label is updated locally after the dialog is started; the rooms
                            // list and room_name_txtv keep the old name.
                            roomView.setText(newRoomName);
                        } else {

                            Intent alertIntent = new Intent(
                                    getApplicationContext(),
                                    DialogCustomAlertMsg.class);
                            alertIntent.putExtra("type", "room_update");
                            alertIntent.putExtra("msg", msg);
                            // Started with request code 101, which onActivityResult does not act
                            // on.
                            startActivityForResult(alertIntent, 101);
                        }
                    } else {
                        // Shown when the post failed or returned nothing, in the form that
                        // renameResponse is null.
                        Toast.makeText(getApplicationContext(), "Error in Service Response.",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            HeaderProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
}
