/*
 * Runs a recharge screen where scrolling a plan list fills the duration, amount and extra-day
 * fields, and a recharge tap on the button or the row accepts only amounts above 200 before
 * opening a payment-mode chooser. When the chooser returns result code 1 with status "0",
 * startTestPayment fills a PaymentParams, fetchHashes computes the payment SDK hashes locally from
 * key and salt, and launchAddCard hands params, config, salt and hashes to AddNewCardActivity.
 * Both child activities are started with request code 100, so onActivityResult handles their
 * results the same way. The payment state (paymentParams, payuConfig, salt, checksum) lives in
 * fields that startTestPayment and fetchHashes write and launchAddCard reads.
 */
package com.zenderia.infinity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.payu.india.Extras.PayUChecksum;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;
import com.payu.paymentparamhelper.siparams.BeneficiaryDetails;
import com.payu.paymentparamhelper.siparams.SIParams;
import com.payu.paymentparamhelper.siparams.SIParamsDetails;
import com.payu.paymentparamhelper.siparams.enums.BeneficiaryAccountType;
import com.payu.paymentparamhelper.siparams.enums.BillingCycle;
import com.payu.paymentparamhelper.siparams.enums.BillingLimit;
import com.payu.paymentparamhelper.siparams.enums.BillingRule;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.addCard.AddNewCardActivity;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.utils.AppUtils;

import java.security.MessageDigest;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Prelogin_Recharge_ltr extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Stays null until startTestPayment assigns it; the same value feeds every checksum in
	 * fetchHashes and is forwarded to AddNewCardActivity as the "salt" extra.
	 */
	String salt = null;
	private EditText durationEditText;
	private EditText amountEditText;
	private EditText extraDayEditText;
	private TextView rechargeButton;
	private TableRow rechargeRow;
	private ListView rechargeListView;
	private ListView amountListView;
	private ListView durationListView;
	private ListView extraListView;
	private View rowView;
	private LinearLayout mainLayout;
	private TextView pkgNameTextView;
	private TableRow ltrRow;
	private String deviceId;
	private ProgressDialog progressDialog;
	private CustomerDetail customerDetail;
	private String offerId;
	private String customerId;
	private int counter = 0;
	private String tag = Prelogin_Recharge_ltr.class.getSimpleName();
	/**
	 * fetchHashes writes siHash and subventionHash as 128-character lowercase hex SHA-512 digests,
	 * or as "ERROR" if hashing fails.
	 */
	private String merchantKey, userCredentials, siHash, subventionHash;
	private Boolean falseFlag = false;
	/**
	 * buildSiParams and buildBillingJson read the billing fields below; startTestPayment
	 * overwrites the cycle, interval, amount and dates before they are used.
	 */
	private BillingCycle billingCycle = BillingCycle.ONCE;
	private int billingInterval = 1;
	private String billingAmount = "1";
	private String billingCurrency = "INR", paymentStartDate = "2021-12-24", paymentEndDate = "2022-12-24", spacer = " ";
	private BillingLimit billingLimit = BillingLimit.ON;
	private BillingRule billingRule = BillingRule.EXACT;
	private String beneficiaryName = "Arjun Rao", beneficiaryAccount = "900000000000000";
	private BeneficiaryAccountType accountType = BeneficiaryAccountType.SAVINGS;
	/**
	 * Initialized from falseFlag and reset to false in startTestPayment; when true, SI params are
	 * attached and fetchHashes also produces siHash.
	 */
	private Boolean useSiParams = falseFlag;
	/**
	 * Static and shared by openPaymentOptions and the check in onActivityResult; launchAddCard
	 * passes the literal 100, which equals it.
	 */
	private static int requestCode = 100;
	private PaymentParams paymentParams;
	private PayuConfig payuConfig;
	private PayUChecksum checksum;

	private void setListeners() {
		rechargeButton.setOnClickListener(this);
		rechargeRow.setOnClickListener(this);
		rechargeListView.setOnScrollListener(this);
		amountListView.setOnScrollListener(this);
		durationListView.setOnScrollListener(this);
		extraListView.setOnScrollListener(this);

	}

	/**
	 * Builds one command hash: a fresh checksum gets key, command, var1 and salt, and the PostData
	 * it returns carries a code, which callers treat as success when it is 0, and the hash in its
	 * result.
	 */
	private PostData buildPostData(String merchantKey, String command, String var, String salt) {
		checksum = null;
		checksum = new PayUChecksum();
		checksum.setKey(merchantKey);
		checksum.setCommand(command);
		checksum.setVar1(var);
		checksum.setSalt(salt);
		return checksum.getHash();
	}

	/**
	 * The string is hashed from its bytes in the platform default charset, so non-ASCII input
	 * hashes as that charset encodes it.
	 */
	private String sha512Hex(String value) {
		StringBuilder hexString;
		try {
			hexString = new StringBuilder();
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			md.update(value.getBytes());
			byte[] mdbytes = md.digest();

			// Adding 0x100 forces a three-digit hex string and substring(1) drops the leading 1,
			// giving two digits per byte. Byte 0x0a gives 266, then "10a", then "0a"; byte -1
			// masks to 255, giving 511, "1ff", "ff". The 64 digest bytes thus yield 128
			// characters.
			for (byte mdbyte : mdbytes)
				hexString.append(Integer.toString((mdbyte & 0xff) + 0x100, 16).substring(1));

			return hexString.toString();
		} catch (Exception e) {
			// Any failure, such as an unavailable algorithm, yields the literal "ERROR" instead of
			// a hash, and callers store it unchanged.
			return "ERROR";
		}
	}

	/**
	 * Reached only from onActivityResult with status 0; it rebuilds paymentParams from scratch on
	 * every call and ends in fetchHashes, which launches AddNewCardActivity.
	 */
	private void startTestPayment() {
		//--------------------------------------Use your key and salt here-----------------------------------------------
		String cycles[] = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY", "ONCE", "ADHOC"};
		merchantKey = "YOUR_MERCHANT_KEY";
		userCredentials = merchantKey + ":46823237";
		// cycles[0] is "DAILY", so valueOf yields BillingCycle.DAILY; a name not in the enum would
		// throw IllegalArgumentException.
		billingCycle = BillingCycle.valueOf(cycles[0]);
		billingInterval = Integer.parseInt("1");
		billingAmount = "1.0";
		paymentStartDate = "2021-12-24";
		paymentEndDate = "2022-12-24";
		useSiParams = false;
		paymentParams = new PaymentParams();

		paymentParams.setKey(merchantKey);
		paymentParams.setAmount(String.valueOf(10));
		paymentParams.setProductInfo("product_info");
		paymentParams.setFirstName("TEST");
		paymentParams.setEmail("xyz@gmail.com");
		paymentParams.setPhone("");
		if (useSiParams) {
			paymentParams.setSiParams(buildSiParams());
		}
		paymentParams.setSubventionAmount(String.valueOf(10));
		paymentParams.setSubventionEligibility("all");
		// The transaction id is the current epoch time in milliseconds, so each payment attempt
		// gets a new id.
		paymentParams.setTxnId("" + System.currentTimeMillis());
		paymentParams.setSurl("https://cbjs.payu.in/sdk/success");
		paymentParams.setFurl("https://cbjs.payu.in/sdk/failure");
		// The notify URL reuses the success URL set just above, so it must be set after setSurl.
		paymentParams.setNotifyURL(paymentParams.getSurl());
		paymentParams.setUdf1("udf1");
		paymentParams.setUdf2("udf2");
		paymentParams.setUdf3("udf3");
		paymentParams.setUdf4("udf4");
		paymentParams.setUdf5("udf5");
		paymentParams.setUserCredentials(userCredentials);
		payuConfig = new PayuConfig();
		payuConfig.setEnvironment(2);
		salt = "YOUR_MERCHANT_SALT";
		// Must run after salt is assigned above, because fetchHashes uses it in every hash it
		// computes.
		fetchHashes(paymentParams, salt);
	}

	private String getAmountText() {
		return amountEditText.getText().toString();
	}

	/**
	 * Non-numeric text such as "abc" or "" parses to 0, which onClick's greater-than-200 check
	 * rejects just like a small amount.
	 */
	private double parseAmount() {
		try {
			return Double.parseDouble(getAmountText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Must run after setContentView in onCreate, since findViewById looks up ids in the inflated
	 * layout; setListeners then relies on these fields being non-null.
	 */
	private void findViews() {
		rechargeButton = findViewById(R.id.recharge_button);	
		rechargeRow = findViewById(R.id.recharge_tr);
		
		pkgNameTextView = findViewById(R.id.pkgName_textView);

		rechargeListView = findViewById(R.id.recharge_listView);
		amountListView = findViewById(R.id.amount_listView);
		durationListView = findViewById(R.id.duration_listView);
		extraListView = findViewById(R.id.extra_listView);

		durationEditText = findViewById(R.id.duration_editText);
		amountEditText = findViewById(R.id.amount_editText);
		extraDayEditText = findViewById(R.id.extra_day_editText);
		ltrRow = findViewById(R.id.ltr_tableRow);
		mainLayout = findViewById(R.id.main_linearLayout);
		rowView = findViewById(R.id.row_view);

	}

	/**
	 * Collects the billing fields into a JSON object whose string form is embedded in the siHash
	 * input. If put throws, the stack trace is printed and the returned object holds only the keys
	 * added before the failure.
	 */
	private JSONObject buildBillingJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("billingAmount", billingAmount);
			object.put("billingCurrency", billingCurrency);
			object.put("billingCycle", billingCycle);
			object.put("billingInterval", billingInterval);
			object.put("paymentStartDate", paymentStartDate);
			object.put("paymentEndDate", paymentEndDate);
			object.put("billingLimit", billingLimit);
			object.put("billingRule", billingRule);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	/**
	 * Builds the payment modes shown by DialogRoomSelectorActivity, each as a String array. The
	 * loop adds an entry only when type is 0, so the list holds exactly one entry, "Credit / Debit
	 * Card".
	 */
	private void openPaymentOptions() {
		
		// Launching the payment option selection dialog
		ArrayList<String[]> paymentModes = new ArrayList<String[]>();
		for(int type=0;type<2;type++){
				if(type==0)paymentModes.add(new String[] { "Credit / Debit Card" });
		}
		Intent intent = new Intent(getApplicationContext(),DialogRoomSelectorActivity.class);
		intent.putExtra("type", "Recharge Via");
		intent.putExtra("recharge_option", paymentModes);
		// The chooser's result comes back through onActivityResult under requestCode.
		startActivityForResult(intent,requestCode);

	}

	/**
	 * Called only when useSiParams is true; it hands the beneficiary fields, the billing fields
	 * and a fixed interval of 1 to the SI objects through their single-letter members.
	 */
	private SIParams buildSiParams() {
		SIParams siParams = new SIParams();
		siParams.k(false);

		BeneficiaryDetails beneficiaryDetails = new BeneficiaryDetails();
		beneficiaryDetails.i(beneficiaryName);
		beneficiaryDetails.f(beneficiaryAccount);
		beneficiaryDetails.g(accountType);

		siParams.h(beneficiaryDetails);

		SIParamsDetails siParamsDetails = new SIParamsDetails();
		siParamsDetails.o(billingLimit);
		siParamsDetails.p(billingRule);
		siParamsDetails.k(billingAmount);
		siParamsDetails.l(billingCurrency);
		siParamsDetails.m(billingCycle);
		siParamsDetails.n(1);
		siParamsDetails.r(paymentStartDate);
		siParamsDetails.q(paymentEndDate);
		siParamsDetails.s("");
		siParams.l(siParamsDetails);

		return siParams;
	}
	/**
	 * Produces the full PayuHashes set locally and then launches AddNewCardActivity. Any hash
	 * whose PostData code is not 0 is left unset, and the flow goes on without it.
	 */
	public void fetchHashes(PaymentParams paymentParams, String salt) {
		PayuHashes payuHashes = new PayuHashes();
		PostData postData;

		// payment Hash
		PostData paymentPostParams = new PostData();

		// The payment hash covers amount, key, transaction id, email, product info, first name,
		// udf1 to udf5 and salt, all taken from paymentParams as they stand at this call.
		checksum = null;
		checksum =  new PayUChecksum();
		checksum.setAmount(paymentParams.getAmount());
		checksum.setKey(paymentParams.getKey());
		checksum.setTxnid(paymentParams.getTxnId());
		checksum.setEmail(paymentParams.getEmail());
		checksum.setSalt(salt);
		checksum.setProductinfo(paymentParams.getProductInfo());
		checksum.setFirstname(paymentParams.getFirstName());
		checksum.setUdf1(paymentParams.getUdf1());
		checksum.setUdf2(paymentParams.getUdf2());
		checksum.setUdf3(paymentParams.getUdf3());
		checksum.setUdf4(paymentParams.getUdf4());
		checksum.setUdf5(paymentParams.getUdf5());
		paymentPostParams =  checksum.getHash();

		if (paymentPostParams.getCode() == 0) {
			payuHashes.setPaymentHash(paymentPostParams.getResult());
		}

		// For subvention the input is key|txnid|amount|productinfo|firstname|email|udf1..udf5,
		// then six empty fields, then salt and the subvention amount, hashed with sha512Hex. For
		// example, a subvention amount of "10" ends the string with "|10".
		if (paymentParams.getSubventionAmount() != null && !paymentParams.getSubventionAmount().isEmpty()) {

			subventionHash = sha512Hex(paymentParams.getKey() + "|" + paymentParams.getTxnId() + "|" + paymentParams.getAmount() + "|" + paymentParams.getProductInfo() + "|" +
					paymentParams.getFirstName() + "|" + paymentParams.getEmail() + "|" + paymentParams.getUdf1() + "|" + paymentParams.getUdf2() + "|" +
					paymentParams.getUdf3() + "|" + paymentParams.getUdf4() + "|" + paymentParams.getUdf5() +
					"||||||" + salt + "|" + paymentParams.getSubventionAmount());

		}

		// The SI hash uses the same leading fields and six empty ones, but places the billing JSON
		// before the salt rather than after it.
		if (paymentParams.getSiParams() != null)
			siHash = sha512Hex(paymentParams.getKey() + "|" + paymentParams.getTxnId() + "|" + paymentParams.getAmount() + "|" + paymentParams.getProductInfo() + "|" +
					paymentParams.getFirstName() + "|" + paymentParams.getEmail() + "|" + paymentParams.getUdf1() + "|" + paymentParams.getUdf2() + "|" +
					paymentParams.getUdf3() + "|" + paymentParams.getUdf4() + "|" + paymentParams.getUdf5() +
					"||||||" + buildBillingJson() + "|" + salt);

		// Missing user credentials fall back to the literal "default", which is also the marker
		// tested below to skip the stored-card hashes.
		String credentials = paymentParams.getUserCredentials() == null ? "default" : paymentParams.getUserCredentials();

		// The next three commands are hashed for every payment. The mobile-SDK details command
		// takes the credentials as var1, while the VAS and merchant-codes commands use "default".
		postData = buildPostData(paymentParams.getKey(), "payment_related_details_for_mobile_sdk", credentials, salt);

		if (postData != null && postData.getCode() == 0) {
			payuHashes.setPaymentRelatedDetailsForMobileSdkHash(postData.getResult());
		}

		postData = buildPostData(paymentParams.getKey(), "vas_for_mobile_sdk", "default", salt);
		if (postData != null && postData.getCode() == 0) {
			payuHashes.setVasForMobileSdkHash(postData.getResult());
		}

		postData = buildPostData(paymentParams.getKey(),"get_merchant_ibibo_codes"			,"default",salt);
		if(postData!=null&&postData.getCode()== 0){
			payuHashes.setMerchantIbiboCodesHash(postData.getResult());
		}

		// The card-management hashes (get, save, delete, edit) are computed only for a real
		// credential, each with the credentials as var1.
		if(!credentials.contentEquals("default")){
			// get user card
			postData = buildPostData(paymentParams.getKey(),"get_user_cards"	,credentials,salt);
			if(postData!=null&&postData.getCode()== 0){
				payuHashes.setStoredCardsHash(postData.getResult());
			}

			// save user card
			postData = buildPostData(paymentParams.getKey(),"save_user_card"	,credentials,salt);
			if(postData!=null&&postData.getCode()== 0){
				payuHashes.setSaveCardHash(postData.getResult());
			}

			//delete user card
			postData = buildPostData(paymentParams.getKey(),"delete_user_card"	,credentials,salt);
			if(postData!=null&&postData.getCode()== 0){
				payuHashes.setDeleteCardHash(postData.getResult());
			}

			//edit user card
			postData = buildPostData(paymentParams.getKey(),"edit_user_card"	,credentials,salt);
			if(postData!=null&&postData.getCode()== 0){
				payuHashes.setEditCardHash(postData.getResult());
			}
		}
		// The offer hashes are computed only when an offer key is set, with the offer key as var1.
		if (paymentParams.getOfferKey() != null) {
			postData = buildPostData(paymentParams.getKey(),"offer_key",paymentParams.getOfferKey(),salt);
			if(postData.getCode() == 0){
				payuHashes.setCheckOfferStatusHash(postData.getResult());
			}
		}
		if (paymentParams.getOfferKey() != null) {
			postData = buildPostData(paymentParams.getKey(), "check_offer_status", paymentParams.getOfferKey(), salt);
			if (postData != null && postData.getCode() == 0) {
				payuHashes.setCheckOfferStatusHash(postData.getResult());
			}
		}
		// The hashes are complete at this point, so the add-card screen receives whatever subset
		// succeeded.
		launchAddCard(payuHashes);
	}

	/**
	 * Returns the row view for adapter position i. Visible rows are reused from the list's
	 * children, while off-screen rows are built fresh by the adapter with no convertView. Example:
	 * a first visible position of 5 with 4 children gives end 8, so i = 7 maps to child index 2,
	 * and i = 9 goes to the adapter.
	 */
	public View getItemView(int i, ListView listView) {
		View item;

		// The first child listItem that was seen
		int start = listView.getFirstVisiblePosition();

		// The last child listItem that was seen
		int end = start + listView.getChildCount() - 1;

		// Is the item at position i visible?
		if (i >= start && i <= end) {
			item = listView.getChildAt(i - start);
		} else {
			// The child listItem is not visible, so it is built with the
			// adapter's getView() method.
			item = listView.getAdapter().getView(i, null, listView);
		}
		return (item);
	}
	
	/**
	 * Reads the row at the given position of rechargeListView and copies its money text into the
	 * duration field, its date text into the amount field and its extra text into the extra-day
	 * field. The amount field set here is what onClick validates.
	 */
	public void fillFieldsFromRow(int firstRowItemPos,String id) {
		
		View v = getItemView(firstRowItemPos, rechargeListView);
		TextView moneyTv = v.findViewById(R.id.money_textView);
		TextView dateTv = v.findViewById(R.id.date_textView);
		TextView extraTv = v.findViewById(R.id.extra_textView);

		durationEditText.setText(moneyTv.getText().toString());
		amountEditText.setText(dateTv.getText().toString());
		extraDayEditText.setText(extraTv.getText().toString());
		
	}
	public void launchAddCard(PayuHashes payuHashes){
		// Start AddNewCardActivity
		Intent intent = new Intent(this, AddNewCardActivity.class);
		intent.putExtra("payuConfig", payuConfig);
		intent.putExtra("payment_params", paymentParams);
		intent.putExtra("salt", salt);
		intent.putExtra("payu_hashes", payuHashes);
		startActivityForResult(intent, 100);
	}
	/**
	 * Only results under requestCode with result code 1 are handled; the "result" extra is parsed
	 * as an integer and status 0 starts the payment. Because AddNewCardActivity is also started
	 * with 100, its results pass through the same check.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == Prelogin_Recharge_ltr.requestCode && resultCode == 1){
			int status = Integer.parseInt(data.getStringExtra("result"));
			if(status == 0)startTestPayment();
		}

	}
	/**
	 * The slide animation is applied after finish so that it governs this activity's exit
	 * transition.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * The recharge button and the recharge row share the same check. Empty text or an amount of
	 * 200 or less shows a toast, and only values above 200, such as 250, open the payment options.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == rechargeButton.getId()) {

			if (getAmountText().length() > 0) {
				if (parseAmount() > 200) {		        		        
					openPaymentOptions();
				}else Toast.makeText(getApplicationContext(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();
			}else Toast.makeText(getApplicationContext(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();

		}else if(v.getId() == rechargeRow.getId()){

			if (getAmountText().length() > 0) {
				if (parseAmount() > 200) {		        		        
					openPaymentOptions();

				}else Toast.makeText(getApplicationContext(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();
			}else Toast.makeText(getApplicationContext(), "Please Select valid amount!", Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Reads the device id only when READ_PHONE_STATE is granted, then takes the customer and offer
	 * ids from the intent extras. A "customerdetail" extra overrides both with its subscribe id
	 * and offer id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so the layout is inflated with the dialog
		// style.
		setTheme(R.style.NewDialog);

		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		if (ContextCompat.checkSelfPermission(Prelogin_Recharge_ltr.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			try {
				deviceId = telephonyManager.getDeviceId();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		// Get the message from the intent
		Intent intent = getIntent();
		customerId = intent.getStringExtra("CustomerId");
		offerId = intent.getStringExtra("offer_id");
		try {
			// If the intent carries no extras, getExtras() is null and the resulting exception is
			// caught here, keeping the ids read above.
			if(getIntent().getExtras().get("customerdetail")!=null) {
				customerDetail = (CustomerDetail) getIntent().getExtras().get("customerdetail");
				customerId = customerDetail!=null?customerDetail.getSubscribe_id():null;
				offerId = customerDetail!=null?customerDetail.getOffer_id():null;
			}
		}
		catch (Exception e){ e.printStackTrace();}
		// Layout inflation, view lookup and listener wiring must run in this order, since each
		// step uses fields set by the one before.
		setContentView(R.layout.prelogin_recharge_ltr);
		findViews();

		// Setting listeners on the recharge row and the lists
		setListeners();

		// Inititalize progress dialog
		progressDialog = AppUtils.createProgressDialog(this);
		// hide progress dialog
		progressDialog.dismiss();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.recharge, menu);
		return true;
	}

	/**
	 * Always returns true, consuming every menu item; the locator item opens Recharge_locator with
	 * the forward slide animation.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home: 
			onBackPressed();
			break;
		case R.id.rec_locator:
			Intent locatorIntent = new Intent(getApplicationContext(), Recharge_locator.class);
			startActivity(locatorIntent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
			break;
		}
		return true;
	}

	/**
	 * Shared by all four lists, but it always reads rechargeListView. When any list stops
	 * scrolling, the fields are filled from rechargeListView's first visible row, and that list
	 * scrolls back to the row so it snaps into place.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			fillFieldsFromRow(rechargeListView.getFirstVisiblePosition(),"recharge_list");
			rechargeListView.smoothScrollToPosition(rechargeListView
					.getFirstVisiblePosition());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
