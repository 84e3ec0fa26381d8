/*
 * Shows long-term recharge offers in a list, lets the user pick one by scrolling, and starts a
 * payment flow for the picked amount. onCreate binds views and listeners, then loadOffers either
 * reuses a cached JSON response or posts a request on a background task. Both paths end in
 * parseOffers, which turns each offer's duration, price and extra fields into rows for
 * populateList. When a scroll stops, the row three below the first visible one fills the edit
 * fields. Tapping recharge checks that amount, opens a payment-method chooser, and
 * onActivityResult starts checkout with the chosen type and the amount.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.adapters.RechargeLtrAdapter;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

public class RechargeLtrTabActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
    private ListView rechargeListView;
    private ListView amountListView;
    private ListView durationListView;
    private ListView extraListView;
    private TextView packageNameView;
    /**
     * Row view last read by fillFieldsFromItem, either a visible child of the list or a view the
     * adapter built just for reading.
     */
    private View selectedItemView;
    private EditText amountEdit;
    private EditText durationEdit;
    private EditText extraDayEdit;
    private TextView rechargeButton;
    private TableRow rechargeRow;
    private LinearLayout headerProgress,backLayout;
    private LinearLayout mainLayout;
    private TableRow ltrRow;
    private View dividerView;
    private ImageButton locationButton;
    /**
     * Written by doInBackground on the worker thread and read in onPostExecute on the main thread.
     */
    private JSONObject responseObject;
    private String packageName;
    /**
     * requestBody is filled by loadOffers before the task runs; serviceUrl is the endpoint it is
     * posted to.
     */
    private String requestBody,serviceUrl = "https://offers.example/api/v2/offer/GetALLOfferbyType/";
    /**
     * Matched in onActivityResult to pick out the result of the payment-method chooser.
     */
    private static int rechargeRequestCode = 100;
    /**
     * Created in loadOffers and used again by the task to store a fresh response.
     */
    private JsonObjectCache cache;
    int scrollCount = 0;
    private int listIndex = 0;
    private int pageIndex = 0;
    /**
     * Cleared at the start of parseOffers and set only after populateList returns without an
     * exception.
     */
    private boolean offersShown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findViews must run before setListeners and loadOffers, since both use the view fields; a
        // cache hit calls parseOffers right away, which already touches the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_ltr_tab);
        findViews();
        setListeners();
        loadOffers();
    }

    private void loadOffers() {
       LocalDataStore localDataStore = new LocalDataStore(getApplicationContext());
       String sCustomerCode = AppPrefs.getString(PrefKeys.getCustomerId(), "");
       String offerId = AppPrefs.getString(PrefKeys.getOfferId(), "");

       // The same key is used by saveToCache in onPostExecute, so a stored response is found on
       // the next load.
       String key = "recharge_ltr_list";
       cache = new JsonObjectCache();
       JSONObject cachedResponse = cache.readFromCache(key);
       // A cache hit skips the network call and the progress header entirely.
       if(cachedResponse!=null){
           parseOffers(cachedResponse);
       } else {
           // For offer id 7 and customer C1 this gives {"offerId":"7","CustomerId":"C1"}.
           requestBody = "{\"offerId\":\"" + offerId + "\",\"CustomerId\":\"" + sCustomerCode + "\"}";
           new LoadRechargeLtrTask().execute();
       }
    }

    /**
     * Posts requestBody to serviceUrl off the main thread and leaves the parsed reply in
     * responseObject for onPostExecute.
     */
    public class LoadRechargeLtrTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg) {
            try {

                WSMain main = new WSMain();
                // Any exception skips this assignment, so responseObject keeps its earlier value,
                // null on a first load.
                responseObject = main.postForObject(requestBody,serviceUrl);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress header is hidden whether or not a response arrived.
            headerProgress.setVisibility(View.GONE);
            try {
                if (responseObject != null) {
                    parseOffers(responseObject);
                    // The cache is written only after all its offers were parsed, and only from a
                    // non-null network response.
                    if (offersShown)
                        cache.saveToCache("recharge_ltr_list", responseObject);
                } else {
                    // On a null response the list stays hidden, because mainLayout is made visible
                    // only in populateList.
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the header shows while the request
            // is in flight.
            headerProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    private void setListeners() {

        rechargeButton.setOnClickListener(this);
        rechargeRow.setOnClickListener(this);
        rechargeListView.setOnScrollListener(this);
        amountListView.setOnScrollListener(this);
        durationListView.setOnScrollListener(this);
        extraListView.setOnScrollListener(this);
        backLayout.setOnClickListener(this);
        locationButton.setOnClickListener(this);

    }

    /**
     * Copies the first three strings of each row into new arrays, gives them to a
     * RechargeLtrAdapter, sizes the list and its table row to seven item heights, and reveals the
     * main layout and divider.
     */
    private void populateList(ArrayList<String[]> dataList) {


        packageNameView.setText(packageName);

        ArrayList<String[]> myList = new ArrayList<String[]>();


        // Each source row needs at least three elements; a shorter one throws here, and
        // parseOffers' catch turns that into the error toast.
        for (int i = 0; i < dataList.size(); i++) {
            String listItem[] = new String[3];
            listItem[0] = dataList.get(i)[0];
            listItem[1] = dataList.get(i)[1];
            listItem[2] = dataList.get(i)[2];
            myList.add(listItem);
        }

        BaseAdapter adapter = new RechargeLtrAdapter(getApplicationContext(),
                myList);

        rechargeListView.setAdapter(adapter);
        // Both sizing calls read the adapter, so they must come after setAdapter; without one they
        // return false and change nothing.
        fitListHeight(rechargeListView);
        fitRowHeight(rechargeListView, ltrRow);
        adapter.notifyDataSetChanged();
        rechargeListView.setSoundEffectsEnabled(true);
        rechargeListView.setSelection(100);

        mainLayout.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);

    }

    /**
     * Raw text of amountEdit, which fillFieldsFromItem fills; it may be empty, which onClick
     * checks before parsing it.
     */
    private String getAmount() {
        return amountEdit.getText().toString();
    }

    private void findViews() {
        rechargeButton = (TextView) findViewById(R.id.recharge_button);
        rechargeRow = (TableRow) findViewById(R.id.recharge_tr);
        packageNameView = (TextView) findViewById(R.id.pkgName_textView);
        rechargeListView = (ListView) findViewById(R.id.recharge_listView);
        amountListView = (ListView) findViewById(R.id.amount_listView);
        durationListView = (ListView) findViewById(R.id.duration_listView);
        extraListView = (ListView) findViewById(R.id.extra_listView);
        durationEdit = (EditText) findViewById(R.id.duration_editText);
        amountEdit = (EditText) findViewById(R.id.amount_editText);
        extraDayEdit = (EditText) findViewById(R.id.extra_day_editText);
        ltrRow = (TableRow) findViewById(R.id.ltr_tableRow);
        headerProgress = (LinearLayout) findViewById(R.id.HeaderProgress);
        mainLayout = (LinearLayout) findViewById(R.id.main_linearLayout);
        dividerView = findViewById(R.id.view1);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        locationButton = (ImageButton) findViewById(R.id.location_button);

    }

    /**
     * Reads offerPackageName and the offerContent array into three-string rows, then shows them. A
     * missing offerContent gives an empty list. A missing duration, price or extra in any offer
     * throws, so the whole parse stops, a toast shows, offersShown stays false and nothing is
     * cached.
     */
    private void parseOffers(JSONObject offers) {
        offersShown = false;

        try {
            JSONArray offerArray = offers.optJSONArray("offerContent");
            // optString does not throw when the name is missing, so a response without a package
            // name still parses.
            packageName = offers.optString("offerPackageName");
            ArrayList<String[]> dataList = new ArrayList<String[]>();
            if (offerArray != null) {
                for (int i = 0; i < offerArray.length(); i++) {
                    JSONObject offer = offerArray.getJSONObject(i);
                    String listItem[] = new String[3];
                    listItem[0] = offer.getString("duration");
                    listItem[1] = offer.getString("price");
                    listItem[2] = offer.getString("extra");
                    dataList.add(listItem);
                }
            }
            populateList(dataList);
            offersShown = true;
        } catch (Exception e) {
            e.getMessage();
            Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds two one-element rows, index 0 Net Banking and index 1 card, and sends them to the
     * chooser. Its reply comes back through onActivityResult under rechargeRequestCode.
     */
    private void openRechargeOptions() {
        ArrayList<String[]> recharge_option = new ArrayList<String[]>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                String obj[] = new String[1];
                obj[0] = "Net Banking";
                recharge_option.add(obj);
            } else if (i == 1) {
                String obj[] = new String[1];
                obj[0] = "Credit / Debit Card";
                recharge_option.add(obj);
            }
        }
        Intent walletIntent = new Intent(getApplicationContext(), DialogRoomSelectorActivity.class);
        walletIntent.putExtra("type", "Recharge Via");
        walletIntent.putExtra(
                "recharge_option",
                recharge_option
        );
        startActivityForResult(walletIntent, rechargeRequestCode);

    }

    /**
     * Registered on all four lists, but it always reads rechargeListView. The list is sized to
     * seven rows, so first visible + 3 is the middle row: with row 10 at the top, item 13 fills
     * the fields. The smooth scroll then snaps the list back to the first visible position.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == SCROLL_STATE_IDLE) {

            fillFieldsFromItem(rechargeListView.getFirstVisiblePosition() + 3, "recharge_list");
            rechargeListView.smoothScrollToPosition(rechargeListView.getFirstVisiblePosition());
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    /**
     * Copies the chosen row's three text views into the three edit fields; amountEdit gets
     * date_textView's text, and that is what getAmount later reads.
     */
    public void fillFieldsFromItem(int position, String listType) {
        clearSelection();
        selectedItemView = getItemView(position, rechargeListView);
        View selectedItemView = this.selectedItemView;
        TextView money_textView = (TextView) selectedItemView.findViewById(R.id.money_textView);
        TextView date_textView = (TextView) selectedItemView.findViewById(R.id.date_textView);
        TextView extra_textView = (TextView) selectedItemView.findViewById(R.id.extra_textView);
        durationEdit.setText(money_textView.getText().toString());
        amountEdit.setText(date_textView.getText().toString());
        extraDayEdit.setText(extra_textView.getText().toString());
    }

    /**
     * Measures every item with measure(0, 0), which is unspecified in both directions, and keeps
     * the height of the last one. The list height becomes (item + divider) * 7: 60 px items with a
     * 2 px divider give 434 px. With no items the item height stays 0, so only seven dividers'
     * worth is set.
     */
    public static boolean fitListHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (listAdapter != null) {
            int count = listAdapter.getCount();
            int listItemHeight = 0;
            for (int i = 0; i < count; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                listItem.getMeasuredHeight();
                listItemHeight = listItem.getMeasuredHeight();

            }

            totalHeight = (listItemHeight
                    + listView.getDividerHeight()) * 7;
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = totalHeight;
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same calculation as fitListHeight, applied to the table row that holds the list so the row
     * is exactly seven items tall.
     */
    public static boolean fitRowHeight(ListView listView, TableRow tableRow) {
        Adapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (listAdapter != null) {
            int count = listAdapter.getCount();
            int listItemHeight = 0;
            for (int i = 0; i < count; i++) {
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                listItemHeight = listItem.getMeasuredHeight();

            }

            totalHeight = (listItemHeight
                    + listView.getDividerHeight()) * 7;
            ViewGroup.LayoutParams layoutParams = tableRow.getLayoutParams();
            layoutParams.height = totalHeight;
            tableRow.setLayoutParams(layoutParams);
            tableRow.requestLayout();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reuses the on-screen child when the position falls inside the visible window, or else asks
     * the adapter for a detached view. With first visible 10 and 7 children, the window is 10 to
     * 16, and position 13 maps to child 3.
     */
    public View getItemView(int position, ListView listView) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getChildCount() + firstPosition - 1;
        if (position < firstPosition || position > lastPosition)
            return listView.getAdapter().getView(position, null, listView);
        return listView.getChildAt(position - firstPosition);
    }

    public void clearSelection() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == rechargeRequestCode) {
            // Result code 1 is the chooser's success code; the chosen index arrives as a string
            // extra.
            if (resultCode == 1) {
                int result = Integer.parseInt(intent.getStringExtra("result"));
                // Index 0 opens NetBanking and 1 opens CardPay, the order the options are listed in.
                if (result == 0) {
                    Intent checkoutIntent = new Intent(getApplicationContext(), CheckoutPreLoginActivity.class);
                    checkoutIntent.putExtra("type", "NetBanking");
                    checkoutIntent.putExtra("amount", getAmount());
                    startActivity(checkoutIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (result == 1) {
                    Intent checkoutIntent = new Intent(getApplicationContext(), CheckoutPreLoginActivity.class);
                    checkoutIntent.putExtra("type", "CardPay");
                    checkoutIntent.putExtra("amount", getAmount());
                    startActivity(checkoutIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The reverse slide pair mirrors the forward transitions used when opening checkout or the
        // locator.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The button and its row act the same. The amount must be non-empty and parse above 200: "250"
     * opens the chooser, while "200" or an empty field shows the toast.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == rechargeButton.getId() || id == rechargeRow.getId()) {
            if (getAmount().length() > 0) {
                if (Double.parseDouble(getAmount()) > 200) {
                    openRechargeOptions();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();
            }
        } else if (id == backLayout.getId()) {
            onBackPressed();
        } else if (id == locationButton.getId()) {
            // The locator is opened as a new screen on top; this activity stays in the back stack.
            startActivity(new Intent(getApplicationContext(), RechargeLocatorTabActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

}
