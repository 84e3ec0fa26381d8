/*
 * Runs a help screen that opens other screens and raises service requests for the signed-in user's
 * smart cards. onCreateView binds the views, reads the user's identity and room list from
 * SignInStatus, and loads a banner from JsonObjectCache or the network. A click either opens
 * another activity directly or starts a dialog activity for a result. onActivityResult then fills
 * the shared request fields (msgType, sCNumberField, postValueForComplain, postValueForResponse)
 * and starts one of the AsyncTasks. Each task posts through WSMain into the shared json field,
 * stores the reply in the inbox table through DBHelper and shows it in another dialog, so the
 * fields must be set before execute() is called.
 */
package com.zenderia.infinity.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenderia.infinity.Faq;
import com.zenderia.infinity.R;
import com.zenderia.infinity.Relocation;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.FeedbackActivity;
import com.zenderia.infinity.activities.InboxActivity;
import com.zenderia.infinity.activities.RechargeOutletDialog;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.ImageLoader;
import com.zenderia.infinity.utils.JsonObjectCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenderia.db.DBHelper;
import zenderia.db.EPGData;
import zenderia.utilities.CustomAlert;
import zenderia.utilities.SignInStatus;

/**
 * Both listener interfaces are handled here: clicks go to the single onClick dispatcher, while the
 * spinner callbacks at the end have empty bodies.
 */
public class HelpFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private SignInStatus user_info;
	private TextView help_up_btn, ac_bal_btn, rec_failure_btn, clickToCall_btn, email_btn, feedback_btn, relocation_btn, d2h_info_btn, nodalOfc_btn;
	private TextView upgrade_hw_btn, multiroom_btn, error_e16_btn, error_e107_btn;
	private ProgressDialog progress;
	private EditText help_etxt;
	private TableRow banner_tr ;
	/**
	 * Last reply from whichever request task finished most recently; helpService, upgradeHardware,
	 * MultiRoomService and getProgressToFix all write and read this one field.
	 */
	private JSONObject json;
	public EPGData data;
	private DBHelper myDb;
	/**
	 * Request bodies and URLs are read by the tasks on their worker thread, so each must be
	 * assigned before the matching task is executed.
	 */
	private String postValueForComplain, postUrlForComplain;
	private String postUrlForResponse, postValueForResponse;
	private String postValueForBanner, postUrlForBanner;
	private String postUrlForMultiroom, postUrlForUpgrade;
	/**
	 * msgType becomes the type column of each inbox row written by insertDateintoInbox.
	 */
	private String msgType, message, CustomerId=null;
	private String response;
	private CustomAlert alert;
	public ImageLoader imageLoader;
	private JsonObjectCache jsonObject_cache;
	private JSONArray jsonArr;
	/**
	 * Smart card numbers parsed from the room list by AssignScn; it stays null when the user has
	 * no stored room list.
	 */
	private String[] scnlist;
	/**
	 * Card used in request bodies: it starts as the user's own card and is overwritten by a room
	 * choice, while base_sCNumberField keeps the original for multiroom and upgrade requests.
	 */
	private String sCNumberField ;
	private String base_sCNumberField ;
	private String RTN1 ;
	/**
	 * Value of the first banner's "for" key; goToPropperLink reads it when the banner row is
	 * tapped.
	 */
	private String BannerLink=null;
	private ArrayList<String[]> list;
	private final int REQUEST_FOR_SCN = 101;
	/**
	 * Holds the issue label across the room selector round trip, because onActivityResult receives
	 * only the chosen card number.
	 */
	private String requestType;
	private static final int MULTI_ROOM_REQUEST_CODE = 8011;
	private static final int CLICK_TO_CALL_REQUEST_CODE = 8012;
	private static final int UPGRADE_HARDWARE_REQUEST_CODE = 8013;
	private final int REQUEST_FOR_FIX_ALERT = 102;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: invokeElement must bind the views before addListener and
		// setUserInformation use them, and setUserInformation creates user_info, imageLoader and
		// the cache that AssignScn and GetHelpBanner need.
		View v = inflater.inflate(R.layout.fragment_help, container, false);
		setHasOptionsMenu(true);
		invokeElement(v);
		addListener();
		setUserInformation();
		AssignScn();
		GetHelpBanner();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void invokeElement(View v) {
		help_etxt = (EditText)v.findViewById(R.id.help_editText);
		banner_tr = (TableRow)v.findViewById(R.id.banner_tableRow);
		help_up_btn = (TextView)v.findViewById(R.id.help_up_btn);
		error_e16_btn = (TextView)v.findViewById(R.id.error_e16_btn);
		error_e107_btn = (TextView)v.findViewById(R.id.error_e107_btn);
		multiroom_btn = (TextView)v.findViewById(R.id.multiroom_btn);
		upgrade_hw_btn = (TextView)v.findViewById(R.id.upgrade_hw_btn);
		ac_bal_btn = (TextView)v.findViewById(R.id.ac_bal_btn);
		rec_failure_btn = (TextView)v.findViewById(R.id.rec_failure_btn);
		clickToCall_btn = (TextView)v.findViewById(R.id.click_cl_btn);
		email_btn = (TextView)v.findViewById(R.id.email_btn);
		feedback_btn = (TextView)v.findViewById(R.id.comp_feed_btn);
		// Overrides whatever label the layout gives this button.
		feedback_btn.setText("Compliments,Feedback & Rating");
		relocation_btn = (TextView)v.findViewById(R.id.relocation_btn);
		d2h_info_btn = (TextView)v.findViewById(R.id.d2hinfo_btn);
		nodalOfc_btn = (TextView)v.findViewById(R.id.nodel_btn);
	}

	private void addListener() {
		help_up_btn.setOnClickListener(this);
		error_e16_btn.setOnClickListener(this);
		error_e107_btn.setOnClickListener(this);
		multiroom_btn.setOnClickListener(this);
		upgrade_hw_btn.setOnClickListener(this);
		ac_bal_btn.setOnClickListener(this);
		rec_failure_btn.setOnClickListener(this);
		clickToCall_btn.setOnClickListener(this);
		email_btn.setOnClickListener(this);
		feedback_btn.setOnClickListener(this);
		relocation_btn.setOnClickListener(this);
		d2h_info_btn.setOnClickListener(this);
		nodalOfc_btn.setOnClickListener(this);
		help_etxt.setOnClickListener(this);
		banner_tr.setOnClickListener(this);
		// The GO key opens the FAQ screen with the typed text as "Search_txt"; returning false
		// leaves the event to default handling as well.
		help_etxt.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				AppUtils.log("HelpFragment","IME_ACTION: "+actionId);
				if(actionId==EditorInfo.IME_ACTION_GO){
					String value = help_etxt.getText().toString();
					Intent faqIntent = new Intent(getActivity(), Faq.class);
					faqIntent.putExtra("Search_txt",value);
					startActivity(faqIntent);
					getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
				return false;
			}
		});
	}

	private void setUserInformation() {
		alert = new CustomAlert();
		user_info = new SignInStatus(getActivity());
		myDb = new DBHelper(getActivity());
		imageLoader = new ImageLoader(getActivity());
		jsonObject_cache = new JsonObjectCache();
		// The dialog is created and hidden at once, so the request tasks can simply show and
		// dismiss it later.
		progress = AppUtils.createProgressDialog(getActivity());
		progress.dismiss();
		// Assignments run in order inside one try: if getHD returns null, equalsIgnoreCase throws,
		// the catch discards it, and the button stays visible while the ids already read are kept.
		try {
			CustomerId = user_info.getUserId();
			RTN1 = user_info.getUserRTN1();
			sCNumberField = user_info.getUsersCNumberField();
			base_sCNumberField = user_info.getUsersCNumberField();
			String isHD = user_info.getHD();
			// Any casing of "true" hides the upgrade button; INVISIBLE keeps its space in the
			// layout.
			if(isHD.equalsIgnoreCase("true")){
				upgrade_hw_btn.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Turns the stored room JSON into scnlist by taking SmartCard.Number from each element; for
	 * example [{"SmartCard":{"Number":"A"}},{"SmartCard":{"Number":"B"}}] gives {"A","B"}.
	 */
	private void AssignScn() {
		String room_json_arr_str = user_info.getMyD2hRoomListJsonArray();
		if(room_json_arr_str!=null){
			JSONArray room_json_arr;
			try {
				room_json_arr = new JSONArray(room_json_arr_str);
				scnlist = new String[room_json_arr.length()];
				for(int j = 0; j<scnlist.length;j++) {
					JSONObject room_json =room_json_arr.getJSONObject(j);
					scnlist[j] = room_json.getJSONObject("SmartCard").getString("Number");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The URLs are reset on each click because the click-to-call result replaces
		// postUrlForComplain; this puts the complaint URL back before the next request.
		postUrlForResponse = "https://service.example/api/v2/complaint/sendMobileCommandToSpecificDevice/";
		postUrlForComplain = "https://service.example/api/v2/complaint/logComplaintWithResponseIDFor/";
		postUrlForMultiroom = "https://service.example/api/v2/complaint/RaiseMultiroomRequest/";
		postUrlForUpgrade = "https://service.example/api/v2/complaint/RaiseUpgradeRequest/";

		if(v.getId()==help_up_btn.getId()) {
			startActivity(new Intent(getActivity(), com.zenderia.infinity.Faq.class));
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		else if(v.getId() == error_e16_btn.getId()){
			// Error, balance and recharge buttons first ask for a room; the issue label travels
			// through requestType until the REQUEST_FOR_SCN result arrives.
			roomSelectionOption("E16-4 Error");

		}
		else if(v.getId() == error_e107_btn.getId()){
			roomSelectionOption("E107-4 Error");
		}
		else if(v.getId() == multiroom_btn.getId()){
			// Confirmation dialogs: only a RESULT_OK reply makes onActivityResult send the
			// request, using the user's base card rather than a chosen room.
			Intent intent = new Intent( getActivity(), RechargeOutletDialog.class );
			intent.putExtra("message","Are you sure to add another connection ?");
			startActivityForResult(intent, MULTI_ROOM_REQUEST_CODE);
		}
		else if(v.getId() == upgrade_hw_btn.getId()){
			Intent intent = new Intent( getActivity(), RechargeOutletDialog.class );
			intent.putExtra("message","Are you sure to upgrade your hardware?");
			startActivityForResult(intent, UPGRADE_HARDWARE_REQUEST_CODE);
		}
		else if(v.getId() == ac_bal_btn.getId()){
			roomSelectionOption("Account Balance Issue");
		}
		else if(v.getId() == rec_failure_btn.getId()){
			roomSelectionOption("Recharge Failure");
		}
		else if(v.getId() == clickToCall_btn.getId()){
			Intent intent = new Intent( getActivity(), RechargeOutletDialog.class );
			intent.putExtra("message","Are you sure to click for call?");
			startActivityForResult(intent, CLICK_TO_CALL_REQUEST_CODE);

		}
		else if(v.getId() == email_btn.getId()){
			getEmailOption();
		}
		else if(v.getId() == feedback_btn.getId()){
			Intent intent = new Intent(getActivity(), FeedbackActivity.class);
			intent.putExtra("CustomerId", CustomerId);
			startActivity(intent);
		}
		else if(v.getId() == relocation_btn.getId()){
			startActivity(new Intent(getActivity(), Relocation.class));
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		else if(v.getId() == d2h_info_btn.getId()){
			Intent intent = new Intent( getActivity(), DialogCustomAlertMsg.class );
			intent.putExtra("type", "D2H");
			intent.putExtra("msg", "For details visit our website: www.service.example \nEmail your queries to support@service.example or Call us at 55501 55501 or SMS ICALL to 555000 to get a call back.");
			// Request code 1 is shared: onActivityResult starts helpService when the returned
			// "result" contains "not_solve".
			startActivityForResult(intent, 1);
		}
		else if(v.getId() == nodalOfc_btn.getId()){
			Intent intent = new Intent( getActivity(), DialogCustomAlertMsg.class );
			intent.putExtra("type", "Alert");
			intent.putExtra("msg", "This functionality will be implemented soon.");
			startActivityForResult(intent, 1);
		}
		else if(v.getId() == help_etxt.getId()){
			// Tapping the search box shows the caret; searching itself happens on the GO key in
			// addListener.
			help_etxt.setCursorVisible(true);
		}
		else if(v.getId() == banner_tr.getId()){
			goToPropperLink();
		}

	}

	/**
	 * Maps the banner's "for" value, compared ignoring case, to a displayView position. Unknown
	 * values and a null link do nothing. "Help" maps to position 5, which is
	 * PreLoginRechargeCounterFragment in displayView.
	 */
	private void goToPropperLink() {
		if(BannerLink != null ){
			if(BannerLink.equalsIgnoreCase("EPG")){
				displayView(1);
			}
			else if(BannerLink.equalsIgnoreCase("D2H Cinema")){
				displayView(2);
			}
			else if(BannerLink.equalsIgnoreCase("Recharge")){
				displayView(4);
			}
			else if(BannerLink.equalsIgnoreCase("Addon")){
				displayView(7);
			}
			else if(BannerLink.equalsIgnoreCase("Product")){
				displayView(6);
			}
			else if(BannerLink.equalsIgnoreCase("Help")){
				displayView(5);
			}

		}
	}

	/**
	 * Swaps the fragment in R.id.mainFrame for the one at this position, replacing this help
	 * screen; positions outside 0 to 8 only log.
	 */
	private void displayView(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new HomeScreenPostLoginFragment();
			break;
		case 1:
			fragment = new TvGuideFragment();
			break;
		case 2:
			fragment = new Myd2hFragment();
			break;
		case 3:
			fragment = new RechargeOfferFragment();
			break;
		case 4:
			fragment = new RechargeNowFragment();
			break;
		case 5:
			fragment = new PreLoginRechargeCounterFragment();
			break;
		case 6:
			fragment = new PackageFragment();
			break;
		case 7:
			fragment = new AddonsFragment();
			break;
		case 8:
			fragment = new HelpFragment();
			break;
		default:
			break;
		}

		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			// commit() schedules the replace, so it takes effect after this call returns.
			fragmentManager.beginTransaction().replace(R.id.mainFrame, fragment).commit();
		} else {
			// error in creating fragment
			AppUtils.log("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * The room selector answers with resultCode 1 and a "RoomScnNo" extra, which the
	 * REQUEST_FOR_SCN branch passes on to CallRequestWithScn.
	 */
	private void roomSelectionOption(String type) {
		requestType = type;
		Intent intent = new Intent(getActivity(), DialogRoomSelectorActivity.class).putExtra("type", "Room_option");
		startActivityForResult(intent, REQUEST_FOR_SCN);
	}

	/**
	 * Lists scnlist in a dialog that cannot be dismissed by tapping outside; a pick at index 0 to
	 * 3 replaces sCNumberField, and any pick then sends the request for that card.
	 */
	private void getScn(final String type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("Please Select Smart Card Number ");
		builder.setCancelable(false);
		builder.setItems(scnlist, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(which==0){
					sCNumberField = scnlist[which];
				}
				else if(which==1){
					sCNumberField = scnlist[which];
				}
				else if(which==2){
					sCNumberField = scnlist[which];
				}
				else if(which==3){
					sCNumberField = scnlist[which];
				}
				CallRequestWithScn(type);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	/**
	 * Builds JSON bodies by string concatenation and chooses the path by substring match on the
	 * label; for "E16-4 Error" with customer C1 and card S1 the command body is
	 * {"customerId":"C1","sCNumber":"S1","commandName":"Reauthorize"}.
	 */
	private void CallRequestWithScn(String type) {
		msgType = type;
		if(msgType.contains("E16-4 Error")){
			postValueForResponse = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\",\"commandName\":\"Reauthorize\"}";
			postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\",\"complaint_for\":\"E16\"}";
			// The error and recharge paths send nothing yet: the fix alert must return "ok" before
			// getProgressToFix posts the command, and the complaint body is held for a later
			// "not_solve" answer.
			getAlertToFix(type);

		}
		else if(msgType.contains("E107-4 Error")){
			postValueForResponse = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\",\"commandName\":\"Refresh\"}";
			postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\",\"complaint_for\":\"E107\"}";
			getAlertToFix(type);
		}
		else if(msgType.contains("Multiroom Request")){

			postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\"}";
			new MultiRoomService().execute();
		}
		else if(msgType.contains("Upgrade Hardware")){

			postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\"}";
			new upgradeHardware().execute();
		}
		else if(msgType.contains("Account Balance Issue")){
			// The balance issue skips the fix command and logs a complaint at once through
			// helpService.
			postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\",\"complaint_for\":\"BalanceMismatch\"}";
			new helpService().execute();
		}

		else if(msgType.contains("Recharge Failure")){
			postValueForResponse = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\",\"commandName\":\"UpdateMyAccount\"}";
			postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+sCNumberField+"\",\"complaint_for\":\"BalanceMismatch\"}";
			getAlertToFix(type);
		}
	}

	/**
	 * The dialog answers with resultCode 1 and a "result" extra; only "ok" starts
	 * getProgressToFix.
	 */
	private void getAlertToFix(String title) {
		Intent alertIntent = new Intent(getActivity(), DialogCustomAlertMsg.class);
		alertIntent.putExtra("type","Help_Request_Raise");
		alertIntent.putExtra("title",title);
		alertIntent.putExtra("msg","Please keep your STB ON and click to fix button below.");
		startActivityForResult(alertIntent, REQUEST_FOR_FIX_ALERT);
	}

	private void getEmailOption() {
		try{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@service.example" });
			intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Mail");
			intent.putExtra(Intent.EXTRA_TEXT, "");
			intent.setType("text/plain");
			// The second setType replaces "text/plain", so the chooser is offered message/rfc822
			// handlers.
			intent.setType("message/rfc822");
			// Wrapping the intent in a chooser lets the user pick an email app each time; any
			// exception from starting it is only printed.
			startActivity(Intent.createChooser(intent, "Choose an Email client :"));
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Saves a reply in the local inbox with the current msgType as its type and a timestamp from
	 * getCurrentDate.
	 */
	private void insertDateintoInbox(String message) {
		data = new EPGData();
		data.setType(msgType);
		data.setMessage(message);
		data.setDate(getCurrentDate());
		myDb.insertInboxData(data);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Code 1 comes back from the info dialogs and from the post-fix check; a null intent
			// skips it, and "not_solve" logs the complaint prepared earlier in CallRequestWithScn.
			if((data != null)&&((data.getStringExtra("result")).contains("not_solve"))){
				new helpService().execute();
			}
			break;
		case REQUEST_FOR_SCN:
			// The room selector reports success as 1, not Activity.RESULT_OK (which is -1).
			if (resultCode == 1) {
				sCNumberField = data.getStringExtra("RoomScnNo");
				CallRequestWithScn(requestType);
			}
			break;
		case MULTI_ROOM_REQUEST_CODE:
			if(resultCode == Activity.RESULT_OK){
				try {
					msgType = "Multiroom Request";
					// Multiroom and upgrade requests always carry base_sCNumberField, the user's
					// own card, not a room chosen earlier.
					postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+base_sCNumberField+"\"}";
					new MultiRoomService().execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case UPGRADE_HARDWARE_REQUEST_CODE:
			if(resultCode == Activity.RESULT_OK){
				try {
					msgType = "Upgrade Hardware";
					postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"sCNumber\":\""+base_sCNumberField+"\"}";
					new upgradeHardware().execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case CLICK_TO_CALL_REQUEST_CODE:
			if(resultCode == Activity.RESULT_OK){
				try {
					msgType = "Click To Call";
					// Click to call swaps in its own URL and sends RTN1 instead of a card number;
					// the next onClick restores the complaint URL.
					postUrlForComplain = "https://service.example/api/v2/complaint/clickToCall/";
					postValueForComplain = "{\"customerId\":\""+CustomerId+"\",\"rtn\":\""+RTN1+"\"}";
					new helpService().execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		case REQUEST_FOR_FIX_ALERT:
			if(resultCode == 1){
				String result = data.getStringExtra("result");
				// Only the literal "ok" proceeds; any other value closes the flow without sending
				// the fix command.
				if(result.equals("ok")){
					new getProgressToFix().execute();
				}
			}

			break;
		// Result dialogs opened by getCustomAlert use code 103; their answer needs no follow-up.
		case 103:

			break;

		default:
			break;
		}

	}

	/**
	 * Shows a service reply in the result dialog; its answer arrives under code 103 and is
	 * ignored.
	 */
	private void getCustomAlert(String msg) {
		Intent alertIntent = new Intent(getActivity(), DialogCustomAlertMsg.class);
		alertIntent.putExtra("type","Help_Result");
		alertIntent.putExtra("msg",msg);
		startActivityForResult(alertIntent, 103);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.help, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is reported as handled, but only the notification item opens the inbox.
		int id = item.getItemId();
		if (id==R.id.notification) {
			startActivity(new Intent(getActivity(), InboxActivity.class));
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		return true;
	}

	@SuppressLint("SimpleDateFormat")
	public String getCurrentDate() {
		// Formats now in the device's default time zone as day/month/four-digit year, then 24-hour
		// time with seconds.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());

	}

	private void GetHelpBanner() {
		// A cached copy skips the network; the key holds an object whose "HelpBanner" entry is the
		// array, the same shape getHelpBannerLink saves.
		if(jsonObject_cache.readFromCache("HelpBanner_json")!=null){
			try {
				setHelpBannerJsonArr(jsonObject_cache.readFromCache("HelpBanner_json").getJSONArray("HelpBanner"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			postUrlForBanner = "https://service.example/api/v2/complaint/helpScreenBanner/";
			// The banner request always identifies the client as an Android phone.
			postValueForBanner = "{\"device_os\":\"android\",\"device_type\":\"phone\"}";
			new getHelpBannerLink().execute();
		}
	}

	/**
	 * Fetches the banner array on a worker thread, then, on the main thread, caches it and draws
	 * it.
	 */
	public class getHelpBannerLink extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain jParser_post =new WSMain();
				jsonArr = jParser_post.postForArray(postValueForBanner, postUrlForBanner);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if(jsonArr!= null){
					JSONObject map = new JSONObject();
					map.put("HelpBanner", jsonArr);
					// Caching happens before drawing, so later loads use the cache branch of
					// GetHelpBanner.
					jsonObject_cache.saveToCache("HelpBanner_json", map);
					setHelpBannerJsonArr(jsonArr);
				}
				else{
					Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				String ex = e.getMessage();
			}
		}
	}

	/**
	 * Copies each banner into {image_url, program, details, for}; one missing key throws and
	 * abandons the whole list before SetHomeScreen runs.
	 */
	private void setHelpBannerJsonArr(JSONArray jsonArr) {
		try {
			list = new ArrayList<String[]>();
			for(int i = 0; i<jsonArr.length();i++){
				JSONObject json = jsonArr.getJSONObject(i);
				String[] str_arr = new String[]{json.getString("image_url"),json.getString("program"),json.getString("details"),json.getString("for")};
				list.add(str_arr);
			}
			SetHomeScreen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses only the first banner: index 3 feeds BannerLink and index 0 becomes the background
	 * image.
	 */
	private void SetHomeScreen() {
		try {
			if(list!=null)
				BannerLink = list.get(0)[3];
			String bannerImage_Url = list!=null? list.get(0)[0] : 	new String[]{}[0];
			// Spaces are percent-encoded before loading, for example "a b.png" becomes
			// "a%20b.png".
			bannerImage_Url = bannerImage_Url.replace(" ", "%20");
			Bitmap bitmap = imageLoader.getBitmap(bannerImage_Url);
			Drawable yourDrawable = new BitmapDrawable(bitmap);
			banner_tr.setBackgroundDrawable(yourDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts postValueForComplain to postUrlForComplain while showing the shared progress dialog,
	 * then saves the "Message" to the inbox and shows it in the result dialog.
	 */
	public class helpService extends AsyncTask<String, Void, Void> {

		protected void onPreExecute(){
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain jParser_post =new WSMain();
				json = jParser_post.postForObject(postValueForComplain, postUrlForComplain);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if(json!= null){
					AppUtils.log("HelpFragment", json.toString());
					message = json.getString("Message");
					response = json.getString("ResponseCode");
					// The inbox row is written before the dialog opens, using whatever msgType the
					// caller set.
					insertDateintoInbox(message);
					if(response.contains("0"))
						getCustomAlert(message);
					else
						getCustomAlert(message);
				}
				else{
					Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				String ex = e.getMessage();
			}
		}
	}

	/**
	 * Posts the upgrade body; the reply is unwrapped from "RaiseUpgradeRequestResult" before its
	 * fields are read.
	 */
	public class upgradeHardware extends AsyncTask<String, Void, Void> {

		protected void onPreExecute(){
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain jParser_post =new WSMain();
				json = jParser_post.postForObject(postValueForComplain, postUrlForUpgrade);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if(json!= null){
					json = json.getJSONObject("RaiseUpgradeRequestResult");
					response = json.getString("ResponseCode");
					// On "0" the inbox gets the complaint's Description while the dialog shows the
					// top-level Message; other codes show only the Message and write no inbox row.
					if(response.equals("0")){
						JSONObject complaint = json.getJSONObject("Complaint");
						message = complaint.getString("Description");
						insertDateintoInbox(message);
						getCustomAlert( json.getString("Message"));
					}
					else {
						message = json.getString("Message");
						getCustomAlert(message);
					}
				}
				else{
					Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				String ex = e.getMessage();
			}
		}
	}

	/**
	 * Posts the multiroom body, unwraps "RaiseMultiroomRequestResult", then stores and shows its
	 * Message.
	 */
	public class MultiRoomService extends AsyncTask<String, Void, Void> {

		protected void onPreExecute(){
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				WSMain jParser_post =new WSMain();
				json = jParser_post.postForObject(postValueForComplain, postUrlForMultiroom);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if(json!= null){

					json = json.getJSONObject("RaiseMultiroomRequestResult");
					message = json.getString("Message");
					response = json.getString("ResponseCode");
					insertDateintoInbox(message);
					if(response.contains("0"))
						getCustomAlert(message);
					else
						getCustomAlert(message);
				}
				else{
					Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				String ex = e.getMessage();
			}
		}
	}

	/**
	 * Sends the device command from postValueForResponse under its own progress dialog that cannot
	 * be cancelled, then asks the user whether the problem is gone.
	 */
	private class getProgressToFix extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is built when the task object is created, so the task must be created while
		 * the fragment is attached and getActivity() is not null.
		 */
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT);

		protected void onPreExecute(){
			progressDialog.setMessage("Please wait...We are fixing it.");
			progressDialog.show();
			progressDialog.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				WSMain jParser_post =new WSMain();
				json = jParser_post.postForObject(postValueForResponse, postUrlForResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// give the set-top box a few seconds to apply the command before reporting
			new Handler().postDelayed(new Runnable() {
				public void run() {
					progressDialog.dismiss();
					// The fragment may have been detached during the delay; stopping here avoids
					// using a null activity.
					if (!isAdded()) return;
					try {
						if(json!= null){
							message = json.getString("Message");
							response = json.getString("ResponseCode");
							// Codes "0" and "5" lead to the check dialog under request code 1,
							// whose "not_solve" answer logs the complaint; any other code shows
							// the service message through CustomAlert.
							if(response.equalsIgnoreCase("0") || response.equalsIgnoreCase("5")){
								Intent intent = new Intent( getActivity(), DialogCustomAlertMsg.class );
								intent.putExtra("type", "help");
								intent.putExtra("msg", "Please check whether issue is now resolved or not.");
								startActivityForResult(intent, 1);
							}
							else{
								alert.showAlert(message, getActivity());
							}
						}
						else{
							Toast.makeText(getActivity(), "Error in Service Response.", Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, 3000);
		}
	}

	/**
	 * Spinner callbacks from OnItemSelectedListener; both bodies are empty.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Leaves outState empty, so none of the request fields survive the fragment being recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

}
