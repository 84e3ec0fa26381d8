/*
 * Shows recharge offers fetched from an offer service and turns a chosen price into a logged
 * recharge request. When the view is created, LoadOffersTask fetches LTR and MLTR offers in the
 * background, sorts them by type and region into six lists, and then triggers the LTR tab. Each
 * tab or region tap calls showOffers, which builds a new OfferPagerAdapter over one of those
 * lists. Tapping a price row on a page stores its price in selectedAmount and copies its duration,
 * price and extra into the three input fields, which this fragment and the adapter share. The
 * recharge button needs a logged-in user and an amount above 200 before it opens a payment
 * selector. A reply choosing the first option runs RechargeLogTask, whose server reply opens the
 * checkout screen.
 */
package com.zenderia.infinity.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.activities.CheckoutPreLoginActivity;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.modals.OfferContent;
import com.zenderia.infinity.modals.Offers;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.DeviceFriendStore;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.TelephonyManagerUtility;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

import zenderia.utilities.LocalDataStore;

/**
 * Registered as the click listener for the five tab views and both recharge controls in
 * bindClickListeners, and onClick tells them apart by view id. The rows and extras inside the
 * pager pages use their own anonymous listeners instead.
 */
public class RechargeOfferFragment extends Fragment implements View.OnClickListener {

    private ViewPager offerPager;
    private OfferPagerAdapter pagerAdapter;
    private CircleIndicator indicator;
    /**
     * The five tabs: ltr and mltr pick the offer type, while roi, delhi and south pick the region.
     * A tab counts as selected when its text has the list_background colour, and onClick reads
     * ltrTextView's colour to decide which type is active.
     */
    private TextView roiTextView, delhiTextView, mltrTextView, ltrTextView, southTextView, rechargeButton;
    private TableRow rechargeRow;
    /**
     * Filled by the row listeners in OfferPagerAdapter with the tapped row's duration, price and
     * extra text. Every tab tap and every page creation clears them to empty text.
     */
    private EditText durationInput, amountInput, extraDayInput;
    /**
     * Every parsed offer from both replies, LTR reply first. showOffers uses its size only to
     * check that data exists, and passes it to the adapter, which replaces its own offerContents
     * reference on each page build.
     */
    private ArrayList offers = new ArrayList();
    private String deviceId;
    private LocalDataStore customerInfo;
    private String paymentType;
    /**
     * Holds the price text of the row tapped last, or null when nothing is selected. The recharge
     * path parses it as a double and needs a value above 200, so "349" passes while null or ""
     * shows a toast.
     */
    private String selectedAmount = null;
    /**
     * Shared by openPaymentOptions and onActivityResult. A result is handled only when it comes
     * back with this code.
     */
    private static int paymentRequestCode = 100;
    private ProgressDialog progressDialog;
    /**
     * Per-type and per-region buckets filled by LoadOffersTask. The plain ltr and mltr lists take
     * offers whose region is neither South nor Delhi, and the south and delhi lists take those two
     * regions, compared without regard to case.
     */
    private ArrayList ltrOffers = new ArrayList(), southLtrOffers = new ArrayList(), delhiLtrOffers = new ArrayList(),
            mltrOffers = new ArrayList(), southMltrOffers = new ArrayList(), delhiMltrOffers = new ArrayList();
    /**
     * Counts adapter creations. showOffers increments it only while it is zero, so after the first
     * adapter it stays at 1.
     */
    private int adapterCreatedCount = 0;
    private String logTag = RechargeOfferFragment.class.getSimpleName();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.offers_recharge, container, false);
        indicator = (CircleIndicator) view.findViewById(R.id.indicatorNew);
        DialogHelper.logScreenView(getContext(),"INSTANT_RECHARGE_SCREEN",RechargeOfferFragment.class.getSimpleName());
        // bindViews has to come before bindClickListeners and before the offer task starts,
        // because both use the views it finds.
        bindViews(view);
        setHasOptionsMenu(true);
        PermissionChecker.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE);
        // Kept for RechargeLogTask, which sends it as deviceId inside initial_data.
        deviceId = TelephonyManagerUtility.getDeviceId(getActivity());
        // Supplies the financial account id and email for the log request when no friend customer
        // id is stored.
        customerInfo = new LocalDataStore(getActivity());
        bindClickListeners();
        progressDialog = AppUtils.createProgressDialog(getActivity());
        // Dismissed at once, so it appears only between RechargeLogTask's onPreExecute, which
        // shows it, and its onPostExecute, which dismisses it.
        progressDialog.dismiss();
        // The arguments are positional: onPostExecute puts reply 0 into the LTR buckets and every
        // later reply into the MLTR buckets. The task starts last because its completion calls
        // onClick on ltrTextView, which touches every tab and input.
        new LoadOffersTask().execute("LTR", "MLTR");

        return view;
    }

    /**
     * Loads the offers of each type from the offer service (the same call as RechargeOfferTabActivity's), sorts them
     * into the lists by type and region, and shows the LTR tab. A reply that is not an offer array shows the error.
     */
    private class LoadOffersTask extends AsyncTask<String, Void, String[]> {
        @Override
        protected String[] doInBackground(String... types) {
            // Sends one blocking POST per requested type, in sequence on the worker thread. The
            // reply array keeps the order of the arguments, which onPostExecute relies on.
            String[] replies = new String[types.length];
            for (int i = 0; i < types.length; i++)
                replies[i] = new WSMain().postJson("{\"offerType\":\"" + types[i] + "\"}", "https://offers.example/api/v2/offer/GetALLOfferbyType/");
            return replies;
        }

        @Override
        protected void onPostExecute(String[] replies) {
            // The fragment can be detached while the requests run. getResources and getActivity in
            // the code below need it attached, so in that case the result is dropped.
            if (!isAdded()) return;
            try {
                Gson gson = new Gson();
                for (int i = 0; i < replies.length; i++) {
                    // Reply 0 fills the LTR buckets and any other reply fills the MLTR buckets.
                    // Each trio is ordered plain, South, Delhi to match the index chosen below.
                    ArrayList[] lists = i == 0 ? new ArrayList[]{ltrOffers, southLtrOffers, delhiLtrOffers} : new ArrayList[]{mltrOffers, southMltrOffers, delhiMltrOffers};
                    // A reply that is not a JSON array makes getAsJsonArray throw. Offers already
                    // added from an earlier reply stay in the lists, and the LTR tab is not
                    // selected.
                    for (JsonElement row : JsonParser.parseString(replies[i]).getAsJsonArray()) {
                        Offers offer = gson.fromJson(row, Offers.class);
                        // offerContent is parsed a second time with an explicit element type, so
                        // each entry is an OfferContent, which the adapter later casts its entries
                        // to.
                        offer.setOfferContent(gson.fromJson(row.getAsJsonObject().get("offerContent"), new TypeToken<ArrayList<OfferContent>>() {}.getType()));
                        // Picks the bucket from the region, ignoring case. "SOUTH" gives 1 and
                        // "delhi" gives 2. "ROI" or any other text gives 0, and so does a null
                        // region, because "South".equalsIgnoreCase(null) is false.
                        lists["South".equalsIgnoreCase(offer.getOfferRegion()) ? 1 : "Delhi".equalsIgnoreCase(offer.getOfferRegion()) ? 2 : 0].add(offer);
                        // Every offer also goes into the combined list, whatever its region.
                        offers.add(offer);
                    }
                }
                // Triggers the LTR tab branch of onClick, so the first screen shows the plain LTR
                // bucket with the ltr and roi tabs highlighted.
                onClick(ltrTextView);
            } catch (RuntimeException e) {
                Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * All seven views route to this fragment's onClick, so this must run after bindViews has found
     * them.
     */
    private void bindClickListeners() {
        roiTextView.setOnClickListener(this);
        delhiTextView.setOnClickListener(this);
        southTextView.setOnClickListener(this);
        rechargeRow.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        ltrTextView.setOnClickListener(this);
        mltrTextView.setOnClickListener(this);
    }

    private void bindViews(View view) {
        offerPager = (ViewPager) view.findViewById(R.id.viewpager1);
        roiTextView = (TextView) view.findViewById(R.id.roi_txt_view);
        mltrTextView = (TextView) view.findViewById(R.id.mltr_txt_view);
        ltrTextView = (TextView) view.findViewById(R.id.ltr_txt_view);
        delhiTextView = (TextView) view.findViewById(R.id.delhi_textView);
        southTextView = (TextView) view.findViewById(R.id.south_textView);
        rechargeRow = (TableRow) view.findViewById(R.id.recharge_tr);
        rechargeButton = (TextView) view.findViewById(R.id.recharge_button);
        durationInput = (EditText) view.findViewById(R.id.duration_editText);
        amountInput = (EditText) view.findViewById(R.id.amount_editText);
        extraDayInput = (EditText) view.findViewById(R.id.extra_day_editText);
    }

    private void openPaymentOptions() {
        ArrayList paymentOptions = new ArrayList();

        // Only the i == 0 pass adds an entry, so the selector receives exactly one String[]
        // holding the card option. onActivityResult treats result "0" as that entry.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                paymentOptions.add(new String[]{"Credit / Debit Card"});
            }
        }

        // The selector gets its title under "type" and the option list under "recharge_option".
        // Calling startActivityForResult on the fragment sends the reply back to this fragment's
        // onActivityResult.
        Intent intent = new Intent(getActivity(), DialogRoomSelectorActivity.class);
        intent.putExtra("type", "Recharge Via");
        intent.putExtra("recharge_option", paymentOptions);
        startActivityForResult(intent, paymentRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply with the payment request code and result code 1 is acted on, and any other
        // reply is ignored. The "result" extra is parsed as an integer. A value of 0, the card
        // option, starts the log request with the type "Banking" and the current selectedAmount as
        // text.
        if (requestCode == paymentRequestCode && resultCode == 1) {
            if (Integer.parseInt(data.getStringExtra("result")) == 0) {
                paymentType = "Banking";
                new RechargeLogTask(String.valueOf(selectedAmount), "Banking").execute();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab branch clears the selection and inputs, restyles the tabs and then shows one
        // bucket. The ltr and mltr taps switch the type and also highlight roi, so picking a type
        // always goes back to the plain region bucket.
        if (view.getId() == ltrTextView.getId()) {
            selectedAmount = null;
            extraDayInput.setText("");
            amountInput.setText("");
            durationInput.setText("");
            ltrTextView.setTextColor(getResources().getColor(R.color.list_background));
            ltrTextView.setBackgroundResource(R.drawable.border_round_white);
            roiTextView.setTextColor(getResources().getColor(R.color.list_background));
            roiTextView.setBackgroundResource(R.drawable.border_round_white);
            mltrTextView.setTextColor(Color.WHITE);
            mltrTextView.setBackgroundColor(Color.TRANSPARENT);
            delhiTextView.setTextColor(Color.WHITE);
            delhiTextView.setBackgroundColor(Color.TRANSPARENT);
            southTextView.setTextColor(Color.WHITE);
            southTextView.setBackgroundColor(Color.TRANSPARENT);
            showOffers(ltrOffers);
        }
        if (view.getId() == mltrTextView.getId()) {
            selectedAmount = null;
            extraDayInput.setText("");
            amountInput.setText("");
            durationInput.setText("");
            mltrTextView.setTextColor(getResources().getColor(R.color.list_background));
            mltrTextView.setBackgroundResource(R.drawable.border_round_white);
            // Setting ltrTextView to white is how the roi, delhi and south branches later tell
            // that MLTR is the active type.
            ltrTextView.setTextColor(Color.WHITE);
            ltrTextView.setBackgroundColor(Color.TRANSPARENT);
            roiTextView.setTextColor(getResources().getColor(R.color.list_background));
            roiTextView.setBackgroundResource(R.drawable.border_round_white);
            delhiTextView.setTextColor(Color.WHITE);
            delhiTextView.setBackgroundColor(Color.TRANSPARENT);
            southTextView.setTextColor(Color.WHITE);
            southTextView.setBackgroundColor(Color.TRANSPARENT);
            showOffers(mltrOffers);
        }

        if (view.getId() == roiTextView.getId()) {
            selectedAmount = null;
            extraDayInput.setText("");
            amountInput.setText("");
            durationInput.setText("");
            roiTextView.setTextColor(getResources().getColor(R.color.list_background));
            roiTextView.setBackgroundResource(R.drawable.border_round_white);
            delhiTextView.setTextColor(Color.WHITE);
            delhiTextView.setBackgroundColor(Color.TRANSPARENT);
            southTextView.setTextColor(Color.WHITE);
            southTextView.setBackgroundColor(Color.TRANSPARENT);
            // The roi tab keeps the current type. If ltrTextView's text still has the
            // list_background colour, the plain LTR bucket is shown; otherwise the plain MLTR
            // bucket is.
            int clickedColor = ltrTextView.getTextColors().getDefaultColor();
            if (clickedColor == getResources().getColor(R.color.list_background)) {
                showOffers(ltrOffers);
            } else {
                showOffers(mltrOffers);
            }

        }
        // With LTR active, a delhi tap shows delhiLtrOffers. After an mltr tap, ltrTextView is
        // white, so the same tap shows delhiMltrOffers. From here the checks form one else-if
        // chain, so at most one of delhi, south and recharge runs.
        if (view.getId() == delhiTextView.getId()) {
            selectedAmount = null;
            extraDayInput.setText("");
            amountInput.setText("");
            durationInput.setText("");
            delhiTextView.setTextColor(getResources().getColor(R.color.list_background));
            delhiTextView.setBackgroundResource(R.drawable.border_round_white);
            roiTextView.setTextColor(Color.WHITE);
            roiTextView.setBackgroundColor(Color.TRANSPARENT);
            southTextView.setTextColor(Color.WHITE);
            southTextView.setBackgroundColor(Color.TRANSPARENT);
            int clickedColor = ltrTextView.getTextColors().getDefaultColor();
            if (clickedColor == getResources().getColor(R.color.list_background)) {
                showOffers(delhiLtrOffers);
            } else {
                showOffers(delhiMltrOffers);
            }
        } else if (view.getId() == southTextView.getId()) {
            selectedAmount = null;
            extraDayInput.setText("");
            amountInput.setText("");
            durationInput.setText("");
            southTextView.setTextColor(getResources().getColor(R.color.list_background));
            southTextView.setBackgroundResource(R.drawable.border_round_white);
            roiTextView.setTextColor(Color.WHITE);
            roiTextView.setBackgroundColor(Color.TRANSPARENT);
            delhiTextView.setTextColor(Color.WHITE);
            delhiTextView.setBackgroundColor(Color.TRANSPARENT);
            int clickedColor = ltrTextView.getTextColors().getDefaultColor();
            if (clickedColor == getResources().getColor(R.color.list_background)) {
                showOffers(southLtrOffers);
            } else {
                showOffers(southMltrOffers);
            }
        } else if (view.getId() == rechargeButton.getId() || view.getId() == rechargeRow.getId()) {
            // Checks run in order: a logged-in user (otherwise LoginDialogActivity starts), then a
            // selected amount, then non-empty text, then a value above 200. For example, "200"
            // shows the invalid-amount toast, while "200.5" opens the payment options.
            if (MainActivity2.userId != null) {
                if (selectedAmount != null) {
                    if (selectedAmount.length() > 0) {
                        if(Double.parseDouble(selectedAmount)>200) {
                            openPaymentOptions();
                        }else{
                            Toast.makeText(getActivity(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Select amount!", Toast.LENGTH_SHORT).show();
                }
            } else {
                startActivity(new Intent(getActivity(), LoginDialogActivity.class));
            }
        }
    }

    /**
     * Adds the refresh menu to the host's options menu. The framework calls this because
     * onCreateView calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, the refresh item included, is reported as handled, and no further action
        // follows.
        item.getItemId();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showOffers(ArrayList selectedOffers) {
        try {
            // Nothing happens until at least one offer has loaded, so taps before LoadOffersTask
            // finishes, or after it found no offers, leave the pager as it was. A chosen bucket
            // can still be empty while others are not, which gives a pager with no pages.
            if (this.offers.size() > 0) {
                // The first call creates the adapter and sets adapterCreatedCount to 1. Each later
                // call, once an adapter exists, replaces it with a new one over the chosen bucket.
                if (this.pagerAdapter == null & adapterCreatedCount == 0) {
                    this.pagerAdapter = new OfferPagerAdapter(getActivity(), this.offers, selectedOffers);
                    adapterCreatedCount++;
                } else if (this.pagerAdapter != null & adapterCreatedCount > 0) {
                    this.pagerAdapter = new OfferPagerAdapter(getActivity(), this.offers, selectedOffers);
                }
                // Setting the adapter and going back to page 0 rebuilds the visible pages, so
                // instantiateItem clears any selection again. The indicator is bound again so its
                // dots match the new page count.
                this.offerPager.setAdapter(pagerAdapter);
                this.offerPager.setCurrentItem(0);
                indicator.setViewPager(offerPager);
                pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
            }
        } catch (Exception ex) {
            // An exception while swapping adapters is printed and not passed on.
            ex.printStackTrace();
        }

    }

    /**
     * Shows one page per offer of the bucket it was given. Each page has a base row with the
     * offer's base price and five rows showing the last five entries of the offer's content.
     * Tapping a row selects it and fills the fragment's inputs, and tapping an underlined extra
     * opens a detail dialog. The adapter writes straight into the fragment's selectedAmount and
     * input fields.
     */
    class OfferPagerAdapter extends PagerAdapter {
        /**
         * offerCount holds the entry count of the page built most recently and is the base for the
         * five row indices.
         */
        int offerCount = 0, maxOffers = 6;
        /**
         * offers is the bucket that defines the pages. offerContents and previousContents are
         * reassigned on every page build, so between builds they describe whichever page ViewPager
         * created last, which need not be the page on screen.
         */
        ArrayList offers = new ArrayList(), offerContents = new ArrayList(), previousContents = new ArrayList();
        Context context;
        LayoutInflater inflater;
        /**
         * Each "extra" click sets this flag again, and clears it when the tapped entry has an empty
         * or "null" moreExtra, so only that click opens no dialog.
         */
        boolean extraEnabled = true;

        /**
         * Both lists are kept by reference, so each page reflects the fragment's bucket as it
         * stands when that page is built.
         */
        public OfferPagerAdapter(Context context, ArrayList list, ArrayList offerPackages) {
            this.offers = offerPackages;
            this.offerContents = list;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count is the bucket size. showOffers registers the indicator's observer so
            // its dots follow this count.
            return this.offers.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching and added to the container at the end. The holder is
            // stored as the view's tag and captured by every listener below, so each page's
            // listeners act only on that page's rows.
            View view = inflater.inflate(R.layout.recharge_offer_pager, container, false);
            final OfferRowHolder holder = new OfferRowHolder();
            holder.packageNameText = (TextView) view.findViewById(R.id.package_textView);
            holder.basePriceText = (TextView) view.findViewById(R.id.money_textView_base);
            holder.baseDateText = (TextView) view.findViewById(R.id.date_textView_base);
            holder.baseExtraText = (TextView) view.findViewById(R.id.extra_textView_base);
            holder.baseRowLayout = (LinearLayout) view.findViewById(R.id.recharge_row_ly_base);
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.recharge_row_ly);
            holder.rowLayout1 = (LinearLayout) view.findViewById(R.id.recharge_row_ly1);
            holder.rowLayout2 = (LinearLayout) view.findViewById(R.id.recharge_row_ly2);
            holder.rowLayout3 = (LinearLayout) view.findViewById(R.id.recharge_row_ly3);
            holder.rowLayout4 = (LinearLayout) view.findViewById(R.id.recharge_row_ly4);
            holder.extraText = (TextView) view.findViewById(R.id.extra_textView);
            holder.dateText = (TextView) view.findViewById(R.id.date_textView);
            holder.moneyText = (TextView) view.findViewById(R.id.money_textView);
            holder.extraText1 = (TextView) view.findViewById(R.id.extra_textView1);
            holder.dateText1 = (TextView) view.findViewById(R.id.date_textView1);
            holder.moneyText1 = (TextView) view.findViewById(R.id.money_textView1);
            holder.extraText2 = (TextView) view.findViewById(R.id.extra_textView2);
            holder.dateText2 = (TextView) view.findViewById(R.id.date_textView2);
            holder.moneyText2 = (TextView) view.findViewById(R.id.money_textView2);
            holder.extraText3 = (TextView) view.findViewById(R.id.extra_textView3);
            holder.moneyText3 = (TextView) view.findViewById(R.id.money_textView3);
            holder.dateText3 = (TextView) view.findViewById(R.id.date_textView3);
            holder.extraText4 = (TextView) view.findViewById(R.id.extra_textView4);
            holder.moneyText4 = (TextView) view.findViewById(R.id.money_textView4);
            holder.dateText4 = (TextView) view.findViewById(R.id.date_textView4);
            view.setTag(holder);
            // Building any page clears the selection and inputs for the whole fragment. ViewPager
            // also builds neighbouring pages ahead of time while swiping, so moving to another
            // page can clear an amount chosen on the previous one.
            selectedAmount = null;
            extraDayInput.setText("");
            amountInput.setText("");
            durationInput.setText("");
            holder.baseRowLayout.setBackgroundResource(R.color.transparent);
            holder.rowLayout.setBackgroundResource(R.color.transparent);
            holder.rowLayout1.setBackgroundResource(R.color.transparent);
            holder.rowLayout2.setBackgroundResource(R.color.transparent);
            holder.rowLayout3.setBackgroundResource(R.color.transparent);
            holder.rowLayout4.setBackgroundResource(R.color.transparent);
            // The branch follows the offer's region, ignoring case: ROI, South or Delhi. The
            // region must be non-null, since equalsIgnoreCase is called on it. A page for any
            // other region keeps the layout's default texts and gets no underlines, and only the
            // listeners below are attached.
            if (((Offers) this.offers.get(position)).getOfferRegion().equalsIgnoreCase("ROI")) {
                selectedAmount = null;
                extraDayInput.setText("");
                amountInput.setText("");
                durationInput.setText("");
                holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                holder.rowLayout.setBackgroundResource(R.color.transparent);
                holder.rowLayout1.setBackgroundResource(R.color.transparent);
                holder.rowLayout2.setBackgroundResource(R.color.transparent);
                holder.rowLayout3.setBackgroundResource(R.color.transparent);
                holder.rowLayout4.setBackgroundResource(R.color.transparent);
                // The roi tab's label is replaced by the region text exactly as the service sent
                // it.
                roiTextView.setText(((Offers) this.offers.get(position)).getOfferRegion());
                holder.basePriceText.setText(((Offers) this.offers.get(position)).getBasePrice());
                // previousContents holds the contents of the previous page, or of this page at
                // position 0. The "extra" click handlers read their dialog data from the page that
                // was tapped.
                if (position != 0) {
                    previousContents = ((Offers) this.offers.get((position - 1))).getOfferContent();
                } else {
                    previousContents = ((Offers) this.offers.get(position)).getOfferContent();
                }
                this.offerContents = ((Offers) this.offers.get(position)).getOfferContent();
                // The base row always shows the offer's base price with a fixed "1 Month" and "0
                // Days", and tapping it copies those texts into the inputs.
                holder.baseDateText.setText("1 Month");
                holder.baseExtraText.setText("0 Days");
                holder.packageNameText.setText("Package : " + ((Offers) this.offers.get(position)).getOfferPackageName());
                // Rows read from the end of the content list: rowLayout shows the last entry and
                // rowLayout4 the fifth from last. With 7 entries the rows show indices 6, 5, 4, 3
                // and 2, and entries 0 and 1 are not shown. At least five entries are needed,
                // because with four the last index computed is -1 and get throws.
                offerCount = this.offerContents.size();
                holder.extraText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getExtra());
                holder.moneyText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getPrice());
                holder.extraText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getExtra());
                holder.moneyText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getPrice());
                holder.extraText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getExtra());
                holder.moneyText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getPrice());
                holder.extraText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getExtra());
                holder.moneyText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getPrice());
                holder.extraText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getExtra());
                holder.moneyText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getPrice());
                holder.dateText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getDuration());
                holder.dateText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getDuration());
                holder.dateText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getDuration());
                holder.dateText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getDuration());
                holder.dateText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getDuration());
                // An entry whose moreExtra is present, non-empty and not the text "null" in any
                // case gets an underlined extra. The underline marks an extra that opens a detail
                // dialog, and the text is set again unchanged.
                if (((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra().equalsIgnoreCase("null")) {
                    holder.extraText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getExtra());
                    holder.extraText.setPaintFlags(holder.extraText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                if (((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra().equalsIgnoreCase("null")) {
                    holder.extraText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getExtra());
                    holder.extraText1.setPaintFlags(holder.extraText1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                if (((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra().equalsIgnoreCase("null")) {
                    holder.extraText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getExtra());
                    holder.extraText2.setPaintFlags(holder.extraText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                if (((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra().equalsIgnoreCase("null")) {
                    holder.extraText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getExtra());
                    holder.extraText3.setPaintFlags(holder.extraText3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                if (((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra().equalsIgnoreCase("null")) {
                    holder.extraText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getExtra());
                    holder.extraText4.setPaintFlags(holder.extraText4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            } else {
                // Fills South offers by the same rules as the ROI branch, and the south tab label
                // takes the region text.
                if (((Offers) this.offers.get(position)).getOfferRegion().equalsIgnoreCase("South")) {
                    selectedAmount = null;
                    extraDayInput.setText("");
                    amountInput.setText("");
                    durationInput.setText("");
                    holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout1.setBackgroundResource(R.color.transparent);
                    holder.rowLayout2.setBackgroundResource(R.color.transparent);
                    holder.rowLayout3.setBackgroundResource(R.color.transparent);
                    holder.rowLayout4.setBackgroundResource(R.color.transparent);
                    southTextView.setText(((Offers) this.offers.get(position)).getOfferRegion());
                    holder.basePriceText.setText(((Offers) this.offers.get(position)).getBasePrice());
                    holder.baseDateText.setText("1 Month");
                    holder.baseExtraText.setText("0 Days");
                    holder.packageNameText.setText("Package : " + ((Offers) this.offers.get(position)).getOfferPackageName());
                    if (position != 0) {
                        this.previousContents = ((Offers) this.offers.get((position - 1))).getOfferContent();
                    } else {
                        this.previousContents = ((Offers) this.offers.get(position)).getOfferContent();
                    }
                    this.offerContents = ((Offers) this.offers.get(position)).getOfferContent();
                    offerCount = this.offerContents.size();
                    holder.extraText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getExtra());
                    holder.moneyText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getPrice());
                    holder.extraText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getExtra());
                    holder.moneyText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getPrice());
                    holder.extraText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getExtra());
                    holder.moneyText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getPrice());
                    holder.extraText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getExtra());
                    holder.moneyText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getPrice());
                    holder.extraText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getExtra());
                    holder.moneyText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getPrice());
                    holder.dateText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getDuration());
                    holder.dateText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getDuration());
                    holder.dateText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getDuration());
                    holder.dateText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getDuration());
                    holder.dateText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getDuration());
                    // The South branch also skips a moreExtra of "null". Only this first check is
                    // wrapped in a try/catch.
                    try {
                        if (((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra().equalsIgnoreCase("null")) {
                            holder.extraText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getExtra());
                            holder.extraText.setPaintFlags(holder.extraText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra().equalsIgnoreCase("null")) {
                        holder.extraText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getExtra());
                        holder.extraText1.setPaintFlags(holder.extraText1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    if (((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra().equalsIgnoreCase("null")) {
                        holder.extraText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getExtra());
                        holder.extraText2.setPaintFlags(holder.extraText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    if (((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra().equalsIgnoreCase("null")) {
                        holder.extraText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getExtra());
                        holder.extraText3.setPaintFlags(holder.extraText3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                    if (((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra().equalsIgnoreCase("null")) {
                        holder.extraText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getExtra());
                        holder.extraText4.setPaintFlags(holder.extraText4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                } else {
                    // Fills Delhi offers by the same rules again, and the delhi tab label takes
                    // the region text.
                    if (((Offers) this.offers.get(position)).getOfferRegion().equalsIgnoreCase("Delhi")) {
                        selectedAmount = null;
                        extraDayInput.setText("");
                        amountInput.setText("");
                        durationInput.setText("");
                        holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                        holder.rowLayout.setBackgroundResource(R.color.transparent);
                        holder.rowLayout1.setBackgroundResource(R.color.transparent);
                        holder.rowLayout2.setBackgroundResource(R.color.transparent);
                        holder.rowLayout3.setBackgroundResource(R.color.transparent);
                        holder.rowLayout4.setBackgroundResource(R.color.transparent);
                        holder.basePriceText.setText(((Offers) this.offers.get(position)).getBasePrice());
                        holder.baseDateText.setText("1 Month");
                        holder.baseExtraText.setText("0 Days");
                        delhiTextView.setText(((Offers) this.offers.get(position)).getOfferRegion());
                        holder.packageNameText.setText("Package : " + ((Offers) this.offers.get(position)).getOfferPackageName());
                        this.offerContents = ((Offers) this.offers.get(position)).getOfferContent();
                        if (position != 0) {
                            this.previousContents = ((Offers) this.offers.get((position - 1))).getOfferContent();
                        } else {
                            this.previousContents = ((Offers) this.offers.get(position)).getOfferContent();
                        }
                        offerCount = this.offerContents.size();
                        holder.extraText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getExtra());
                        holder.moneyText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getPrice());
                        holder.extraText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getExtra());
                        holder.moneyText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getPrice());
                        holder.extraText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getExtra());
                        holder.moneyText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getPrice());
                        holder.extraText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getExtra());
                        holder.moneyText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getPrice());
                        holder.extraText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getExtra());
                        holder.moneyText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getPrice());
                        holder.dateText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getDuration());
                        holder.dateText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getDuration());
                        holder.dateText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getDuration());
                        holder.dateText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getDuration());
                        holder.dateText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getDuration());
                        if (((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 1)).getmoreExtra().equalsIgnoreCase("null")) {
                            holder.extraText.setText(((OfferContent) this.offerContents.get(offerCount - 1)).getExtra());
                            holder.extraText.setPaintFlags(holder.extraText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                        if (((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 2)).getmoreExtra().equalsIgnoreCase("null")) {
                            holder.extraText1.setText(((OfferContent) this.offerContents.get(offerCount - 2)).getExtra());
                            holder.extraText1.setPaintFlags(holder.extraText1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                        if (((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 3)).getmoreExtra().equalsIgnoreCase("null")) {
                            holder.extraText2.setText(((OfferContent) this.offerContents.get(offerCount - 3)).getExtra());
                            holder.extraText2.setPaintFlags(holder.extraText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                        if (((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 4)).getmoreExtra().equalsIgnoreCase("null")) {
                            holder.extraText3.setText(((OfferContent) this.offerContents.get(offerCount - 4)).getExtra());
                            holder.extraText3.setPaintFlags(holder.extraText3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                        if (((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra() != null && !((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra().equalsIgnoreCase("") && !((OfferContent) this.offerContents.get(offerCount - 5)).getmoreExtra().equalsIgnoreCase("null")) {
                            holder.extraText4.setText(((OfferContent) this.offerContents.get(offerCount - 5)).getExtra());
                            holder.extraText4.setPaintFlags(holder.extraText4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        }
                    }
                }
            }
            // Every row listener follows one pattern: store the tapped price as selectedAmount,
            // clear the other five highlights on this page, highlight the tapped row, and copy its
            // duration, price and extra into the fragment's inputs. Highlights on other pages are
            // left as they are.
            holder.baseRowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The base price text becomes the amount, so a base price of "300" would pass
                    // the above-200 recharge check.
                    selectedAmount = holder.basePriceText.getText().toString();
                    holder.rowLayout4.setBackgroundResource(R.color.transparent);
                    holder.rowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout1.setBackgroundResource(R.color.transparent);
                    holder.rowLayout2.setBackgroundResource(R.color.transparent);
                    holder.rowLayout3.setBackgroundResource(R.color.transparent);
                    holder.baseRowLayout.setBackgroundResource(R.drawable.recharge_selection_bg);

                    durationInput.setText(holder.baseDateText.getText().toString());
                    amountInput.setText(holder.basePriceText.getText().toString());
                    extraDayInput.setText(holder.baseExtraText.getText().toString());
                }
            });
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the price shown for the last content entry, as set when the page was
                    // built.
                    selectedAmount = holder.moneyText.getText().toString();
                    holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout4.setBackgroundResource(R.color.transparent);
                    holder.rowLayout1.setBackgroundResource(R.color.transparent);
                    holder.rowLayout2.setBackgroundResource(R.color.transparent);
                    holder.rowLayout3.setBackgroundResource(R.color.transparent);
                    holder.rowLayout.setBackgroundResource(R.drawable.recharge_selection_bg);

                    durationInput.setText(holder.dateText.getText().toString());
                    amountInput.setText(holder.moneyText.getText().toString());
                    extraDayInput.setText(holder.extraText.getText().toString());
                }
            });
            holder.rowLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the price of the second-from-last entry. The remaining rows step one
                    // entry further back each.
                    selectedAmount = holder.moneyText1.getText().toString();
                    holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout4.setBackgroundResource(R.color.transparent);
                    holder.rowLayout2.setBackgroundResource(R.color.transparent);
                    holder.rowLayout3.setBackgroundResource(R.color.transparent);
                    holder.rowLayout1.setBackgroundResource(R.drawable.recharge_selection_bg);

                    durationInput.setText(holder.dateText1.getText().toString());
                    amountInput.setText(holder.moneyText1.getText().toString());
                    extraDayInput.setText(holder.extraText1.getText().toString());
                }
            });
            holder.rowLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedAmount = holder.moneyText2.getText().toString();
                    holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout1.setBackgroundResource(R.color.transparent);
                    holder.rowLayout4.setBackgroundResource(R.color.transparent);
                    holder.rowLayout3.setBackgroundResource(R.color.transparent);
                    holder.rowLayout2.setBackgroundResource(R.drawable.recharge_selection_bg);

                    durationInput.setText(holder.dateText2.getText().toString());
                    amountInput.setText(holder.moneyText2.getText().toString());
                    extraDayInput.setText(holder.extraText2.getText().toString());
                }
            });
            holder.rowLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedAmount = holder.moneyText3.getText().toString();
                    holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout1.setBackgroundResource(R.color.transparent);
                    holder.rowLayout2.setBackgroundResource(R.color.transparent);
                    holder.rowLayout4.setBackgroundResource(R.color.transparent);
                    holder.rowLayout3.setBackgroundResource(R.drawable.recharge_selection_bg);

                    durationInput.setText(holder.dateText3.getText().toString());
                    amountInput.setText(holder.moneyText3.getText().toString());
                    extraDayInput.setText(holder.extraText3.getText().toString());
                }
            });
            holder.rowLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedAmount = holder.moneyText4.getText().toString();
                    holder.baseRowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout.setBackgroundResource(R.color.transparent);
                    holder.rowLayout1.setBackgroundResource(R.color.transparent);
                    holder.rowLayout2.setBackgroundResource(R.color.transparent);
                    holder.rowLayout3.setBackgroundResource(R.color.transparent);
                    holder.rowLayout4.setBackgroundResource(R.drawable.recharge_selection_bg);

                    durationInput.setText(holder.dateText4.getText().toString());
                    amountInput.setText(holder.moneyText4.getText().toString());
                    extraDayInput.setText(holder.extraText4.getText().toString());
                }
            });

            // Each underlined extra opens a detail dialog for the same entry of this page's
            // contents that its row shows: rowLayout maps to the last entry and rowLayout4 to the
            // fifth from last. An out-of-range index, or
            // a null moreExtra, throws inside the try and is only printed, because
            // equalsIgnoreCase runs before the null check.
            final ArrayList pageContents = ((Offers) this.offers.get(position)).getOfferContent();
            holder.extraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        OfferPagerAdapter.this.extraEnabled = true;
                        if (((OfferContent) pageContents.get(pageContents.size() - 1)).getmoreExtra().equalsIgnoreCase("null") || ((OfferContent) pageContents.get(pageContents.size() - 1)).getmoreExtra().equalsIgnoreCase("") || ((OfferContent) pageContents.get(pageContents.size() - 1)).getmoreExtra() == null) {
                            OfferPagerAdapter.this.extraEnabled = false;
                        }
                        if (OfferPagerAdapter.this.extraEnabled) {
                            // The dialog shows this entry's duration, price, extra and moreExtra,
                            // the same entry whose extra and price rowLayout displays.
                            OfferPagerAdapter.this.showExtraDialog(((OfferContent) pageContents.get(pageContents.size() - 1)).getDuration(), ((OfferContent) pageContents.get(pageContents.size() - 1)).getPrice(), ((OfferContent) pageContents.get(pageContents.size() - 1)).getExtra(), ((OfferContent) pageContents.get(pageContents.size() - 1)).getmoreExtra());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Uses the second-from-last entry, matching rowLayout1.
            holder.extraText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        OfferPagerAdapter.this.extraEnabled = true;
                        if (((OfferContent) pageContents.get(pageContents.size() - 2)).getmoreExtra().equalsIgnoreCase("null") || ((OfferContent) pageContents.get(pageContents.size() - 2)).getmoreExtra().equalsIgnoreCase("") || ((OfferContent) pageContents.get(pageContents.size() - 2)).getmoreExtra() == null) {
                            OfferPagerAdapter.this.extraEnabled = false;
                        }
                        if (OfferPagerAdapter.this.extraEnabled) {
                            OfferPagerAdapter.this.showExtraDialog(((OfferContent) pageContents.get(pageContents.size() - 2)).getDuration(), ((OfferContent) pageContents.get(pageContents.size() - 2)).getPrice(), ((OfferContent) pageContents.get(pageContents.size() - 2)).getExtra(), ((OfferContent) pageContents.get(pageContents.size() - 2)).getmoreExtra());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Uses the third-from-last entry, matching rowLayout2.
            holder.extraText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        OfferPagerAdapter.this.extraEnabled = true;
                        if (((OfferContent) pageContents.get(pageContents.size() - 3)).getmoreExtra().equalsIgnoreCase("null") || ((OfferContent) pageContents.get(pageContents.size() - 3)).getmoreExtra().equalsIgnoreCase("") || ((OfferContent) pageContents.get(pageContents.size() - 3)).getmoreExtra() == null) {
                            OfferPagerAdapter.this.extraEnabled = false;
                        }
                        if (OfferPagerAdapter.this.extraEnabled) {
                            OfferPagerAdapter.this.showExtraDialog(((OfferContent) pageContents.get(pageContents.size() - 3)).getDuration(), ((OfferContent) pageContents.get(pageContents.size() - 3)).getPrice(), ((OfferContent) pageContents.get(pageContents.size() - 3)).getExtra(), ((OfferContent) pageContents.get(pageContents.size() - 3)).getmoreExtra());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Uses the fourth-from-last entry, matching rowLayout3.
            holder.extraText3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        OfferPagerAdapter.this.extraEnabled = true;
                        if (((OfferContent) pageContents.get(pageContents.size() - 4)).getmoreExtra().equalsIgnoreCase("null") || ((OfferContent) pageContents.get(pageContents.size() - 4)).getmoreExtra().equalsIgnoreCase("") || ((OfferContent) pageContents.get(pageContents.size() - 4)).getmoreExtra() == null) {
                            OfferPagerAdapter.this.extraEnabled = false;
                        }
                        if (OfferPagerAdapter.this.extraEnabled) {
                            OfferPagerAdapter.this.showExtraDialog(((OfferContent) pageContents.get(pageContents.size() - 4)).getDuration(), ((OfferContent) pageContents.get(pageContents.size() - 4)).getPrice(), ((OfferContent) pageContents.get(pageContents.size() - 4)).getExtra(), ((OfferContent) pageContents.get(pageContents.size() - 4)).getmoreExtra());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Uses the fifth-from-last entry, matching rowLayout4.
            holder.extraText4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        OfferPagerAdapter.this.extraEnabled = true;
                        if (((OfferContent) pageContents.get(pageContents.size() - 5)).getmoreExtra().equalsIgnoreCase("null") || ((OfferContent) pageContents.get(pageContents.size() - 5)).getmoreExtra().equalsIgnoreCase("") || ((OfferContent) pageContents.get(pageContents.size() - 5)).getmoreExtra() == null) {
                            OfferPagerAdapter.this.extraEnabled = false;
                        }
                        if (OfferPagerAdapter.this.extraEnabled) {
                            OfferPagerAdapter.this.showExtraDialog(((OfferContent) pageContents.get(pageContents.size() - 5)).getDuration(), ((OfferContent) pageContents.get(pageContents.size() - 5)).getPrice(), ((OfferContent) pageContents.get(pageContents.size() - 5)).getExtra(), ((OfferContent) pageContents.get(pageContents.size() - 5)).getmoreExtra());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Adding the view and returning it as the key is what isViewFromObject's identity
            // check and destroyItem rely on.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Builds a dialog from the extra_popup layout with the holo light theme and fills its four
         * text views in argument order: duration, price, extra, moreExtra. It uses the fragment's
         * activity, so the fragment must be attached when a tap arrives.
         */
        private void showExtraDialog(String duration, String price, String extra, String moreExtra) {
            AlertDialog.Builder builder = new AlertDialog.Builder(RechargeOfferFragment.this.getActivity(), AlertDialog.THEME_HOLO_LIGHT);
            View dialogView = RechargeOfferFragment.this.getActivity().getLayoutInflater().inflate(R.layout.extra_popup, null);
            builder.setView(dialogView);
            TextView durationText = (TextView) dialogView.findViewById(R.id.duration_textView);
            TextView amountText = (TextView) dialogView.findViewById(R.id.amount_textView);
            TextView extraText = (TextView) dialogView.findViewById(R.id.extra_textView);
            TextView moreExtraText = (TextView) dialogView.findViewById(R.id.more_extra_textView);
            durationText.setText(duration);
            amountText.setText(price);
            extraText.setText(extra);
            moreExtraText.setText(moreExtra);
            Dialog alertDialog = builder.create();
            try {
                // A transparent window background lets the popup layout's own background show. If
                // setting it fails, the error is printed and the dialog is still shown.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            alertDialog.show();
        }

        /**
         * Holds the views of one page: the base row, the package name, and five rows that each
         * have a duration, a price and an extra. A number suffix matches the row layout with the
         * same suffix.
         */
        class OfferRowHolder {
            TextView baseDateText;
            TextView baseExtraText;
            TextView basePriceText;
            TextView dateText;
            TextView dateText1;
            TextView dateText2;
            TextView dateText3;
            TextView dateText4;
            TextView extraText;
            TextView extraText1;
            TextView extraText2;
            TextView extraText3;
            TextView extraText4;
            TextView moneyText;
            TextView moneyText1;
            TextView moneyText2;
            TextView moneyText3;
            TextView moneyText4;
            TextView packageNameText;
            LinearLayout rowLayout, rowLayout1, rowLayout2, rowLayout3, rowLayout4, baseRowLayout;
        }

    }

    /*RECHARGE LOG*/
    public class RechargeLogTask extends AsyncTask<String, Void, Void> {
        /**
         * amount is the selected price as text, and paymentTypeName is the label chosen in
         * onActivityResult. Both go into the request and into the checkout intent.
         */
        String amount, paymentTypeName;
        /**
         * The reply ids start empty, so an optional id missing from the reply reaches checkout as
         * an empty string.
         */
        private String rechargeId = "";
        private String wscTransactionId = "";
        private String bwsTransactionId = "";
        private String orderId = "";

        /*PARAMETERIZED CONSTRUCTOR*/
        RechargeLogTask(String amount, String paymentType) {
            this.amount = amount;
            this.paymentTypeName = paymentType;
        }

        /**
         * Holds the parsed reply. It stays null when building or sending the request throws, and
         * onPostExecute treats null as a failed request.
         */
        private JSONObject response;

        /*REQUEST RECHARGE LOG*/
        @Override
        protected Void doInBackground(String... params) {
            try {
                JSONObject json = new JSONObject();
                DeviceFriendStore deviceFriendStore = new DeviceFriendStore(getActivity());
                String customer_id = deviceFriendStore.getFriendCustomerId();

                // When a friend customer id is stored, it becomes customer_id and the user's own
                // id becomes from_customer_id, with customer fields read from the saved
                // CustomerDetail. When it is empty, the user's own id is customer_id and
                // from_customer_id is that empty text.
                if (!customer_id.equalsIgnoreCase("")) {
                    json.put("customer_id", customer_id);
                    json.put("from_customer_id", AppPrefs.getString(PrefKeys.getCustomerIdKey(), ""));
                    String customerDetailsJosn = AppPrefs.getString(PrefKeys.getCustomerDetailKey(), "");
                    // CustomerDetail is parsed with Gson from the JSON string saved in
                    // preferences.
                    CustomerDetail customerDetails = new Gson().fromJson(customerDetailsJosn, CustomerDetail.class);
                    json.put("payment_mode", "BelbeVel");
                    json.put("payment_type", paymentTypeName);
                    json.put("amount", amount);

                    JSONObject initial_data = new JSONObject();
                    initial_data.put("name", customerDetails.getSubscribe_name());
                    initial_data.put("status", customerDetails.getSubscribe_status());
                    initial_data.put("balance", customerDetails.getBalance());
                    initial_data.put("next_recharge_date", customerDetails.getNext_recharge_date());
                    initial_data.put("financial_account_id", customerDetails.getFinancialaccid());
                    initial_data.put("email", customerDetails.getEmail());
                    initial_data.put("amount", amount);
                    initial_data.put("rechargeType", paymentTypeName);
                    initial_data.put("DeviceType", "android");
                    initial_data.put("deviceId", deviceId);
                } else {
                    // In this branch, initial_data takes name, status, balance and next recharge
                    // date from preferences, and account id and email from customerInfo. Balance
                    // defaults to "0" and the other preference values to empty text.
                    json.put("customer_id", AppPrefs.getString(PrefKeys.getCustomerIdKey(), ""));
                    json.put("from_customer_id", customer_id);
                    json.put("payment_mode", "BelbeVel");
                    json.put("payment_type", paymentTypeName);
                    json.put("amount", amount);
                    JSONObject initial_data = new JSONObject();
                    initial_data.put("name", AppPrefs.getString(PrefKeys.getNameKey(), ""));
                    initial_data.put("status", AppPrefs.getString(PrefKeys.getStatusKey(), ""));
                    initial_data.put("balance", AppPrefs.getString(PrefKeys.getBalanceKey(), "0"));
                    initial_data.put("next_recharge_date", AppPrefs.getString(PrefKeys.getNextRechargeDateKey(), ""));
                    initial_data.put("financial_account_id", customerInfo.getFinancialAccountId());
                    initial_data.put("email", customerInfo.getEmail());
                    initial_data.put("amount", amount);
                    initial_data.put("rechargeType", paymentTypeName);
                    initial_data.put("payment_mode", "BelbeVel");
                    initial_data.put("DeviceType", "android");
                    initial_data.put("deviceId", deviceId);
                    json.put("initial_data", initial_data);
                }
                WSMain ws = new WSMain();
                // A blocking POST of the JSON text. postForObject returns the reply as a
                // JSONObject, which is kept for onPostExecute. Any exception in this method is
                // printed and leaves response null.
                response = ws.postForObject(json.toString(), "https://api.recharge-service.example/api/PostMobileIntLog_v2");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        /*HANDLE RECHARGE RESPONSE*/
        @Override
        protected void onPostExecute(Void result) {
            // Results are dropped when Application reports that the current activity is not
            // running, since the toast and startActivity below need a live activity.
            if (Application.isCurrentActivityRunning()) {
                super.onPostExecute(result);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    if (response != null) {
                        response.has("rechargeId");
                        // rechargeId is required: getString throws JSONException when it is
                        // missing. That exception is caught below, so no checkout opens and no
                        // toast appears. The other ids are read only when present.
                        rechargeId = response.getString("rechargeId");
                        if (response.has("BWSTransactionID")) {
                            bwsTransactionId = response.getString("BWSTransactionID");
                        }
                        if (response.has("WSCTransactionID")) {
                            wscTransactionId = response.getString("WSCTransactionID");
                        }
                        if (response.has("OrderId")) {
                            orderId = response.getString("OrderId");
                        }
                        // Checkout receives the payment type, the amount, rechargeId and both
                        // transaction ids. The screen change slides the new screen in from the
                        // right and the old one out to the left.
                        Intent intent = new Intent(getActivity(), CheckoutPreLoginActivity.class);
                        intent.putExtra("type", paymentTypeName);
                        intent.putExtra("amount", amount);
                        intent.putExtra("rechargeId", rechargeId);
                        intent.putExtra("WSCTransactionID", wscTransactionId);
                        intent.putExtra("BWSTransactionID", bwsTransactionId);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        // A null response, whether postForObject returned null or doInBackground
                        // threw, shows the same error toast as a bad offer reply.
                        Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /*SHOW PROGRESS DIALOG*/
        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts. onPostExecute dismisses it if
            // it is still showing.
            progressDialog.show();
            super.onPreExecute();
        }
    }
}
