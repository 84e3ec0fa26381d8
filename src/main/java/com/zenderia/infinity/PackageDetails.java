/*
 * Shows one target package with its channels and lets the user pick add-ons for each room (smart
 * card), then submits an upgrade, a downgrade or a multi-room downgrade request. onCreate binds
 * the views. It then reads the stored account JSON to fill up to four room panels and the
 * smart-card mirror flags. Next it reads the intent extras and starts the channel-list fetch, and
 * finally looks up the mirror package id; when that lookup finishes, room 1's add-ons are loaded.
 * The background tasks share request and response data through fields: a starter method sets the
 * URL and body, doInBackground stores the response, and onPostExecute reads it. The continue
 * button steps through the rooms and joins each room's JSON object into addonsJsonStr. A
 * confirmation dialog follows, its result comes back in onActivityResult, and that starts the
 * package-change request.
 */
package com.zenderia.infinity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogLoginRefresh;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.adapters.AddOnSelectionAdapter;
import com.zenderia.infinity.fragments.PackageFragment;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.squareup.picasso.Picasso;
import zenderia.utilities.LocalDataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays the details of selected package
 * and allows you to change/upgrade/downgrade it
 * 
 * @see ChannelGainLost,PackageToChannelInfo
 */
public class PackageDetails extends AppCompatActivity implements View.OnClickListener,
		 AdapterView.OnItemClickListener {

	private final String logTag="PackageDetails";
	/**
	 * Created in onCreate and shown before each add-on load and package change. LongOperation and
	 * PackageChangeTask dismiss it only while the activity is not finishing.
	 */
	private ProgressDialog pDialog;
	
	/**
	 * Filled from intent extras in intentRead. productId is the target package: it drives the
	 * channel list and the mirror lookup, and it is the PackageID for rooms that are not mirrors.
	 */
	private String productId,productName2,prodctPriceMin,productPrice,scnCustomer;
	
	private LinearLayout room1_linearLayout, room2_linearLayout, room3_linearLayout, room4_linearLayout;
	private TextView room1_textView, room1modelTxtV, room2_textView, room2modelTxtV, room3_textView,
			room3modelTxtV, room4_textView, room4modelTxtV;
	/**
	 * Smart card numbers of account entries 0 to 3, set by populate. They stay null for rooms the
	 * account does not have.
	 */
	private String mSCN_1 , mSCN_2 , mSCN_3 , mSCN_4, addonsString;

	/**
	 * cur_postion is the continue-button step (0 before the first tap); a tap on a room panel sets
	 * it directly. NumOfroom is the length of the account JSON array.
	 */
	private int cur_postion = 0,NumOfroom=0;
	private HorizontalScrollView horizontalScrollView;
	private ScrollView scrollView;
	private TextView minTxtV , maxTxtV, pkgTxtV,productNameTxtV,lockIn_textView,channel_gain_txtV,countinue_txtV;

	private RelativeLayout channel_gain_rl;


	private TableLayout icons_table;
	private ImageView pkg_frwrd_imageView;
	private ListView chnls_listView;
	private String customerId,requestType;
	private LocalDataStore lds;
	private TableRow countinue_tableRow;
	/**
	 * Rows from the "oldPkglist" extra. init(String) reads [0] id, [2] price, [3] category and [4]
	 * the smart card text; isInside reads [0] and [2].
	 */
	private ArrayList<String[]> oldList;
	/**
	 * addonsJsonStr holds comma-joined room objects that go inside the SmartCardWithPackage array;
	 * roomJsonStr is the most recently built single room object.
	 */
	private String addonsJsonStr,roomJsonStr;
	
    /**
     * Maps a smart card number to true when a category "5" product was seen on it, or false for
     * category "1"; a later product on the same card overwrites the earlier value. It stays null
     * if no account details were stored.
     */
    private Map<String, Boolean> mirrorFlg;
    /**
     * Card number of the first room that holds a category "1" product; sent as sCNumber by
     * raiseDowngradeRequest.
     */
    private String productId_3;

	/**
	 * Written by both BroadChannelTask (channel list) and LongOperation (add-on list); each
	 * overwrites the other's value.
	 */
	private JSONArray addonsArray;
	/**
	 * Set from the mirror lookup response and returned by getQueryProductId for rooms whose mirror
	 * flag is true.
	 */
	private String mirrorPackageId;

    /**
     * channels must exist before BroadChannelTask appends to it.
     */
    public PackageDetails() {
		channels = new ArrayList<>();
    }
	
	/**
	 * Parses the stored account details as an array with one object per room. It records each
	 * room's mirror flag from its product categories, then fills the first four panels with the
	 * room name (the card number when RoomName is null) and the set-top box model. A JSONException
	 * stops the loop, so later rooms keep empty labels.
	 */
	private void populate(){
		
	    lds=new LocalDataStore(getApplicationContext());
	    customerId= AppPrefs.getString(PrefKeys.customerId(),"");
		String readJson = lds.getAccountDetails();
				
		JSONArray jArrayy = null;
		if(readJson!=null){
			mirrorFlg = new HashMap<>();
				try{
					
					AppUtils.doNothing(logTag,readJson);
					jArrayy = new JSONArray(readJson);
					// NumOfroom must be set here, before intentRead runs, because intentRead picks
					// the button text from it.
					NumOfroom = jArrayy.length();
					showRooms(NumOfroom);
					JSONObject mRoom;
					JSONObject mCardInfo;
					for(int r=0;r<NumOfroom;r++){
						JSONArray packages = jArrayy.getJSONObject(r).getJSONArray("CommercialProductList");
						for(int b=0;b<packages.length();b++) {
							String CategoryId=packages.getJSONObject(b).getString("CategoryId");
							AppUtils.doNothing(logTag,"pkg: "+CategoryId);
							// Only categories "1" and "5" affect mirrorFlg and productId_3; every
							// other product on the card is skipped.
							if(CategoryId.equals("1")||CategoryId.equals("5")) {
								mirrorFlg.put(jArrayy.getJSONObject(r).getJSONObject("SmartCard").getString("Number"),CategoryId.equals("5")?true:false);
								if(CategoryId.equals("1")&&productId_3==null) {
									productId_3=jArrayy.getJSONObject(r).getJSONObject("SmartCard").getString("Number");
								}
                            }
                        }
                        if(r==0){
							mRoom= jArrayy.getJSONObject(r);
							mCardInfo =mRoom.getJSONObject("SmartCard");
							mSCN_1 = mCardInfo.getString("Number");
							room1_textView.setText(jArrayy.getJSONObject(r).isNull("RoomName")?mSCN_1:jArrayy.getJSONObject(r).getString("RoomName"));
							String mSetTobox2=jArrayy.getJSONObject(r).getJSONObject("SetTopBox").getString("TechnicalProductName");
							// substring(0, length()) returns the whole model name unchanged.
							room1modelTxtV.setText(getString(R.string.stb_model)+" "+mSetTobox2.substring(0, mSetTobox2.length()));
						}else if(r==1){
							mRoom= jArrayy.getJSONObject(r);
							mCardInfo =mRoom.getJSONObject("SmartCard");
							mSCN_2 = mCardInfo.getString("Number");
							room2_textView.setText(jArrayy.getJSONObject(r).isNull("RoomName")?mSCN_2:jArrayy.getJSONObject(r).getString("RoomName"));
							AppUtils.doNothing(logTag,"mirrorscn1: "+mSCN_2);
							String mSetTobox3=jArrayy.getJSONObject(r).getJSONObject("SetTopBox").getString("TechnicalProductName");
							room2modelTxtV.setText(getString(R.string.stb_model)+" "+mSetTobox3.substring(0, mSetTobox3.length()));
						}else if(r==2){
							mRoom= jArrayy.getJSONObject(r);
							mCardInfo =mRoom.getJSONObject("SmartCard");
							mSCN_3 = mCardInfo.getString("Number");
							room3_textView.setText(jArrayy.getJSONObject(r).isNull("RoomName")?mSCN_3:jArrayy.getJSONObject(r).getString("RoomName"));
							AppUtils.doNothing(logTag,"mirrorscn2: "+mSCN_3);
							String mSetTobox4=jArrayy.getJSONObject(r).getJSONObject("SetTopBox").getString("TechnicalProductName");
							room3modelTxtV.setText(getString(R.string.stb_model)+" "+mSetTobox4.substring(0, mSetTobox4.length()));
						}else if(r==3){
							mRoom= jArrayy.getJSONObject(r);
							mCardInfo =mRoom.getJSONObject("SmartCard");
							mSCN_4 = mCardInfo.getString("Number");
							room4_textView.setText(jArrayy.getJSONObject(r).isNull("RoomName")?mSCN_4:jArrayy.getJSONObject(r).getString("RoomName"));
							AppUtils.doNothing(logTag,"mirrorscn3: "+mSCN_4);
							String mSetTobox1=jArrayy.getJSONObject(r).getJSONObject("SetTopBox").getString("TechnicalProductName");

							room4modelTxtV.setText(getString(R.string.stb_model)+" "+mSetTobox1.substring(0, mSetTobox1.length()));
						}
					}
					
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Picks mirrorPackageId when isMirror is "true" (case-insensitive), otherwise productId, and
	 * stores the request in fields for LongOperation. p_SCN records whose add-ons are loaded; the
	 * room taps, isInside and the list adapter compare against it.
	 */
	private void getAddonsInfo(String SCN,String isMirror){
		
		String PackageId=isMirror.equalsIgnoreCase("true")?mirrorPackageId:productId;
		addonsUrl="https://service.example/api/v2/product/getAddonsForScardAtUpgradeDowngrade/";
	    addonsBody="{\"customerId\":\""+customerId+"\",\"sCNumberField\":\""+SCN+"\",\"queryProductId\":\""+PackageId+"\",\"isMirror\":\""+isMirror+"\",\"mode\":\"ALL\"}";
	    p_SCN=SCN;
	    new LongOperation().execute();
	}
	
	/**
	 * Only the request fields are set here; BroadChannelTask posts the request and renders the
	 * result.
	 */
	private void getBroadChannels(String product_id){
		channelInfoUrl="https://service.example/api/v2/product/ProductToChannelInfo/";
	    channelInfoBody="{\"productId\":\""+product_id+"\"}";
	    new BroadChannelTask().execute();
	}
	/**
	 * Reuses the addonsUrl field. Its result handler calls onMirrorPlshare, which overwrites
	 * addonsUrl for the add-on request, so the two requests run one after the other.
	 */
	private void getMirrorPkg(){		
		addonsUrl="https://service.example/api/v2/product/getMirrorPackage/";
	    mirrorBody="{\"PackageId\":\""+productId+"\"}";
	    new getMirrorPkg().execute();
	}
	
	/**
	 * Must run after setContentView and before populate and intentRead, which write into the views
	 * bound here. The action bar shows the up arrow, a transparent icon and no title.
	 */
	private void init(){
		Toolbar toolbar =  findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
		getSupportActionBar().setIcon(colorDrawable);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true); 
		
		room1_linearLayout = findViewById(R.id.Room_linearLayout);
		room2_linearLayout =  findViewById(R.id.Room2_linearLayout);
		room3_linearLayout =  findViewById(R.id.Room3_linearLayout);
		room4_linearLayout =  findViewById(R.id.Room4_linearLayout);
		
		room1_textView =  findViewById(R.id.room_textView);
		room1modelTxtV =  findViewById(R.id.roomScn_textView);
		room2_textView =  findViewById(R.id.room2_textView);
		room2modelTxtV =  findViewById(R.id.room2model_textView);
		room3_textView =  findViewById(R.id.room3_textView);
		room3modelTxtV =  findViewById(R.id.room3model_textView);
		room4_textView =  findViewById(R.id.room4_textView);
		room4modelTxtV =  findViewById(R.id.room4model_textView);
		
	
		horizontalScrollView =findViewById(R.id.horizontalScrollView1);
		
		scrollView =  findViewById(R.id.package_detail_scroll);
		minTxtV =  findViewById(R.id.minTxt);
		maxTxtV=  findViewById(R.id.maxTxt);
		
		channel_gain_rl =  findViewById(R.id.channel_gain_rl);
		channel_gain_txtV=  findViewById(R.id.channel_gain_txtV);
		
		pkgTxtV =  findViewById(R.id.pkg_textView);
		productNameTxtV =  findViewById(R.id.productName_textView);
		lockIn_textView =  findViewById(R.id.lockin_textView);

	
		icons_table=  findViewById(R.id.icons_table);

		chnls_listView =  findViewById(R.id.chnls_listView);
		

		countinue_tableRow =  findViewById(R.id.countinue_tableRow);
		
		countinue_txtV =  findViewById(R.id.countinue_txtV);

		pkg_frwrd_imageView= findViewById(R.id.pkg_frwrd_imageView);
	}
	
	/**
	 * Expects the tag to hold the Integer drawable id that onItemClick stores with the checkbox
	 * image.
	 */
	private int getCheckTag(ImageView imageView){
		return (int)imageView.getTag();
	}
	
	// Builds the quoted, comma separated list of add-on ids to keep for the given smart card
	@SuppressWarnings("unchecked")
	private String init(String scn){
		// Example: scn "X1", an old row {"A", _, "", "2", "X1"} and selectedIds ["B"] give "A","B"
		// in quotes, without the trailing comma.
		String quotedIds = "";
		AppUtils.doNothing(logTag,"getListAddons: "+scn);
		try{
		if(oldList!=null){	
		for(int i=0;i<oldList.size();i++){
			String oldlistdata="";
			AppUtils.doNothing(logTag,"oldList: "+oldList.get(i)[0]+" "+oldList.get(i)[1]+" "+oldList.get(i)[2]);
			AppUtils.doNothing(logTag,"oldList Size: "+oldList.get(i).length);
			if(oldList.get(i).length>=5){
				// contains is a substring test on the row's card text, so a row whose text
				// includes scn anywhere counts as belonging to that card.
				if (oldList.get(i)[4]!=null && oldList.get(i)[3]!=null && oldList.get(i)[4].contains(scn)) {	
					if(oldList.get(i)[3].equalsIgnoreCase("2") || oldList.get(i)[3].equalsIgnoreCase("6")){
						// An empty price counts as 0. A non-numeric price throws here; the catch
						// below then returns only the ids gathered so far.
						double price = oldList.get(i)[2].equalsIgnoreCase("") ? 0 : Double.parseDouble(oldList.get(i)[2]);
						if(oldList.get(i)[2].equalsIgnoreCase("")){
							oldlistdata=oldList.get(i)[0];
							quotedIds = quotedIds + "\"" + oldlistdata + "\"" +",";
						}else{
							// Priced old add-ons are kept only if the latest add-on response
							// listed their id as priced. Old add-ons whose price is a non-empty
							// zero are never kept here.
							if(price > 0 && addOnIds!=null && addOnIds.contains(oldList.get(i)[0])){
								oldlistdata=oldList.get(i)[0];
								quotedIds = quotedIds + "\"" + oldlistdata + "\"" +",";
							}
						}
					}	
				}
			}
		}
		}
		// The current selections are appended after the old add-ons; they are not checked against
		// the old ids for duplicates.
		if(selectedIds!=null){
		for(int j=0;j<selectedIds.size();j++){
			quotedIds =quotedIds + "\"" +selectedIds.get(j)+ "\"" +",";
		}
		}
		// trim removes only whitespace, so the substring below is what drops the final comma; an
		// empty result stays empty.
		quotedIds  = quotedIds.trim();
		
		if (quotedIds.length() > 0) {
			quotedIds = quotedIds.substring(0, quotedIds.length() - 1);
        }
		}catch(Exception e){
			e.printStackTrace();
		}
		return quotedIds;
	}

	@SuppressWarnings("unchecked")
	private void intentRead(){
		oldList = new ArrayList<>();
		try{
			Intent mIntent = getIntent();
			String packageName = mIntent.getStringExtra("productName");

			productId = mIntent.getStringExtra("productId");
			productName2 = mIntent.getStringExtra("productName2");
			prodctPriceMin = mIntent.getStringExtra("productPriceMin");
			productPrice = mIntent.getStringExtra("productPrice");
			requestType = mIntent.getStringExtra("requestType");
			scnCustomer = mIntent.getStringExtra("scnCustomer");

			oldList = (ArrayList<String[]>) mIntent.getSerializableExtra("oldPkglist");
			
			pkgTxtV.setText("Package");
			productNameTxtV.setText(packageName);
			
			if(requestType.contentEquals("Upgrade")){
				channel_gain_txtV.setText(getString(R.string.channel_gain));
				if(NumOfroom <= 1){		
					countinue_txtV.setText("Done");
				}else{
					countinue_txtV.setText(getString(R.string.conti));
					pkg_frwrd_imageView.setVisibility(View.VISIBLE);
				}
			}else{
				channel_gain_txtV.setText(getString(R.string.channel_lost));
				if(NumOfroom <= 1){		
					countinue_txtV.setText("Done");
					// This runs before any add-on list has loaded, so selectedIds and addOnIds are
					// still null and only old rows with an empty price end up in the JSON.
					if(NumOfroom==1){
						
						AppUtils.doNothing(logTag,"click");
		            	addonsString = init(mSCN_1);
		            		    	
		        	    roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(mirrorFlg.get(mSCN_1)?"true":"false")+"\",\"PackageID\":\""+productId+"\",\"SCNumber\":\""+mSCN_1+"\"}";
		        	    
		        	    addonsJsonStr = roomJsonStr;

					}
				}else{
					countinue_txtV.setText(getString(R.string.raise_request));
				}
			}
			// Any exception earlier in this method, such as a missing requestType extra, skips
			// this fetch because the catch ends the method.
			getBroadChannels(productId);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}
	/**
	 * onClick tells the sources apart by comparing view ids.
	 */
	private void addall(){
		room1_linearLayout.setOnClickListener(this);
		chnls_listView.setOnItemClickListener(this);
		countinue_tableRow.setOnClickListener(this);
		channel_gain_rl.setOnClickListener(this);
		icons_table.setOnClickListener(this);
		room1modelTxtV.setOnClickListener(this);
		room2_linearLayout.setOnClickListener(this);
		room3_linearLayout.setOnClickListener(this);
		room4_linearLayout.setOnClickListener(this);
	}
	/**
	 * Both tests are substring matches: an old row matches when its [0] contains the loaded card
	 * number and its [2] contains the given id.
	 */
	private boolean isInside(String string){	
	   for(int i =0; i < oldList.size(); i++) {
	      if((oldList.get(i)[0].contains(p_SCN))&&(oldList.get(i)[2].contains(string)))
	         return true;
	    }
		return false;
	}

	/**
	 * Sizes a ListView to show every row, so it can sit inside the outer ScrollView without
	 * scrolling itself. Example: three rows of 40px and a 2px divider give 120 + 2*2 = 124px. It
	 * returns false only when there is no adapter.
	 */
	public static boolean setListHeightToContent(ListView myListView) {
		Adapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			// no adapter, nothing to measure
			return false;
		}
		// set entire height of listView item by item
		int totalHeight = 0;
		int size = myListAdapter.getCount();
		for (int index = 0; index < size; index++) {
			View listItem = myListAdapter.getView(index, null, myListView);
			// (0, 0) is a MeasureSpec in UNSPECIFIED mode, so each row reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		// Get Divider Height
		int dividerHeight = myListView.getDividerHeight() * (size - 1);
		// Set list height.
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		params.height = totalHeight + (dividerHeight);
		myListView.setLayoutParams(params);
		myListView.requestLayout();
		return true;
	}
	
	/**
	 * Shows panels 1 to n; any count outside 1 to 4 leaves every panel as the layout defined it.
	 */
	private void showRooms(int room){
		switch(room){
		case 1 : 
			room1_linearLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			room1_linearLayout.setVisibility(View.VISIBLE);
			room2_linearLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			room1_linearLayout.setVisibility(View.VISIBLE);
			room2_linearLayout.setVisibility(View.VISIBLE);
			room3_linearLayout.setVisibility(View.VISIBLE);
			break;
		case 4:
			room1_linearLayout.setVisibility(View.VISIBLE);
			room2_linearLayout.setVisibility(View.VISIBLE);
			room3_linearLayout.setVisibility(View.VISIBLE);
			room4_linearLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Request URLs, bodies and related values shared between the starter methods and the
	 * background tasks; each starter sets them just before calling execute().
	 */
	private String addonsUrl,addonsBody,p_SCN,channelInfoUrl,channelInfoBody,mirrorBody,applyUrl,applyBody,maxPackagesText;
	private JSONObject addonsInfo,mirrorResponse,applyResponse;
	/**
	 * Parsed from the latest add-on response. maxPackages caps selectedIds in onItemClick and
	 * stays 0 until the first parse succeeds, which blocks new selections.
	 */
	private int minPackages=0,maxPackages=0;
	/**
	 * Ids of the priced add-ons in the latest response; init(String) checks priced old add-ons
	 * against this list.
	 */
	private List<String> addOnIds;
	private void onAddonsLoaded(){
		// Posting the scroll lets it run after the list height change from setListHeightToContent
		// has been laid out.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(View.FOCUS_UP);
			}
		});
	}
	/**
	 * Highlights room 1, dims the others and loads room 1's add-ons. Both outcomes of the mirror
	 * lookup call this, so mirrorPackageId is settled before the first add-on request.
	 */
	private  void onMirrorPlshare(){
		room1_linearLayout.setAlpha((float) 1.0);
		room2_linearLayout.setAlpha((float) 0.4);
		room3_linearLayout.setAlpha((float) 0.4);
		room4_linearLayout.setAlpha((float) 0.4);
		getAddonsInfo(mSCN_1,mirrorFlg.get(mSCN_1)?"true":"false");
	}
	/**
	 * Picks the message from requestType and room count; the dialog's answer returns to
	 * onActivityResult with request code 1.
	 */
	private void popDeactCnfrm(){
		String pMessage = "";
		if(requestType.contains("Upgrade")){
			pMessage = "INR "+productPrice+" will be deducted from your account for this service.";
		}else{
			if(NumOfroom>1){
				pMessage = "Are you sure you want to Raise Service Request to downgrade?";
			}else{
				pMessage = "Are you sure you want to downgrade?";
			}
		}				
		Intent intent = new Intent(PackageDetails.this, DialogCustomAlertMsg.class)
				.putExtra("type", "package")
				.putExtra("msg", pMessage);
		startActivityForResult(intent, 1);
	}
	/**
	 * Reached from request code 2. It sends only the category "1" card and the target package; no
	 * add-on data is included.
	 */
	private void raiseDowngradeRequest(){
		if(requestType.contains("Downgrade")){

			applyUrl="https://service.example/api/v2/product/RaiseMultiroomDowngradeRequest/";

			applyBody="{\"customerId\":\""+customerId+"\",\"sCNumber\":\""+productId_3+"\",\"downgradePackageId\":\""+productId+"\",\"downgradePackageName\":\""+productName2+"\"}";
			
			AppUtils.doNothing("NOX",applyBody);
	    	
			new PackageChangeTask().execute();
		} 
	}
	/**
	 * Checks "Downgrade" first. A multi-room downgrade opens a second dialog with the minimum
	 * balance (request code 2). A single-room downgrade or an upgrade posts addonsJsonStr inside
	 * the array, e.g. {"customerId":"C","UDObj":{"SmartCardWithPackage":[room1,room2]}}.
	 */
	private void packageConfirmation(){
		if(requestType.contains("Downgrade")){
			if(NumOfroom>1){
				Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class)
						.putExtra("type", "Downgrade")
						.putExtra("msg","To downgrade product in "+productName2+", you have to raise request with minimum balance Rs."+prodctPriceMin+".")
						.putExtra("productId", productId)
						.putExtra("productName", productName2)
						.putExtra("scnCustomer",scnCustomer);
				startActivityForResult(intent, 2);
			}else{
				applyUrl="https://service.example/api/v2/product/ApplyDowngrade/";
				
				applyBody="{\"customerId\":\""+customerId+"\",\"UDObj\":{\"SmartCardWithPackage\":["+addonsJsonStr+"]}}";
				
				AppUtils.doNothing("NOX",applyBody);
		    	
				new PackageChangeTask().execute();
			}
		}else if(requestType.contains("Upgrade")){
			AppUtils.doNothing("PackageDetails","upgrade");
			applyUrl="https://service.example/api/v2/product/ApplyUpgradeDowngrade/";
			
			applyBody="{\"customerId\":\""+customerId+"\",\"UDObj\":{\"SmartCardWithPackage\":["+addonsJsonStr+"]}}";
			
			new PackageChangeTask().execute();		
		}
	}

	private ArrayList<String[]> channels;
	/**
	 * Builds one table row of seven square icon cells sized from the display width. Example: a
	 * 1080px wide screen gives 1080 / 6 = 180px per side. Each call adds another row to
	 * icons_table.
	 */
	public void showChannelIcons(ArrayList<String[]> p_smartCardList){

		int noOfChannels = 7;
		Point pnt = CommonUtils.getDisplaySize();
		int myWidth = (pnt.x) / (noOfChannels-1);
		int myHeight= (pnt.x) / (noOfChannels-1);
		TableRow[] row=new TableRow[1];

		row[0]= new TableRow(getApplicationContext());
		row[0].setGravity(Gravity.LEFT);

		// Always makes seven cells; positions past the end of the list get the default channel
		// image.
		for (int i = 0; i < noOfChannels; i++) {

			ImageView mImageView = new ImageView(getApplicationContext());
			try{
				if(p_smartCardList.size()>i){
					// Element [0] of each channel entry (its ServiceId) names the icon file.
					String icon_url ="https://media.example/uploads/channel/"+p_smartCardList.get(i)[0]+".jpg";
					Picasso.with(Application.getAppContext()).load(icon_url).error(R.drawable.defult_channal_image).into(mImageView);
				}else{
					Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(mImageView);
				}
			}catch(Exception ex){
				ex.printStackTrace();
				Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(mImageView);
			}
			mImageView.setBackgroundResource(R.drawable.border_channel_icon);
			ViewGroup.MarginLayoutParams mMarginLayoutParams = new TableRow.LayoutParams(myWidth, myHeight);
			mMarginLayoutParams.setMargins(1, 1, 1, 1);
			// A 4px white separator goes before every icon, including the first.
			View separator=new View(this);
			separator.setLayoutParams(new TableRow.LayoutParams(4,ViewGroup.LayoutParams.MATCH_PARENT));
			separator.setBackgroundColor(Color.WHITE);
			row[0].addView(separator);
			mImageView.setLayoutParams(mMarginLayoutParams);
			row[0].addView(mImageView);
		}
		icons_table.addView(row[0],new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	/**
	 * Posts the channel request, turns each result into a five-field array (ServiceId,
	 * channelName, ImageId, GenreId, GenreName) appended to channels, then shows the count and the
	 * icons. A null response leaves the count text untouched.
	 */
	public class BroadChannelTask extends AsyncTask<String, String, Void>{
		protected Void doInBackground(String... urls) {
			try{
				WSMain jParser = new WSMain();
				addonsArray=jParser.postForArray(channelInfoBody, channelInfoUrl);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return null;
		}
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);	
			try{
				if (addonsArray != null){
					for(int j=0;j < addonsArray.length();j++){
						String channelDetails[] =new String[5];
						JSONObject channelInfo = addonsArray.getJSONObject(j);
						channelDetails[0] = channelInfo.getString("ServiceId");
						channelDetails[1] = channelInfo.getString("channelName");
						channelDetails[2] = channelInfo.getString("ImageId");
						channelDetails[3] = channelInfo.getString("GenreId");
						channelDetails[4] = channelInfo.getString("GenreName");
						channels.add(channelDetails);
					}
						if(channels.size()>0){
                            lockIn_textView.setText(String.valueOf(channels.size())+" Channels");
                            showChannelIcons(channels);
                        }else{
                            lockIn_textView.setText(String.valueOf(0)+" Channels");
						}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * A null response shows a toast; a response without MirrorPackageId throws inside the try.
	 * onMirrorPlshare sits outside the try, so room 1's add-on load follows in every case.
	 */
	public class getMirrorPkg extends AsyncTask<String, String, Void>{
		protected Void doInBackground(String... urls) {
			try{
				WSMain jParser = new WSMain();
				mirrorResponse=jParser.postForObject(mirrorBody, addonsUrl);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);	
			try{
				if(mirrorResponse!=null) {

					mirrorPackageId = mirrorResponse.getString("MirrorPackageId");
					
				}else{
					Toast.makeText(getApplicationContext(),"Error in Service Response.",Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			onMirrorPlshare();
		}
	}
	/**
	 * Posts the add-on request for p_SCN and rebuilds the selectable list with its min and max
	 * limits.
	 */
	public class LongOperation extends AsyncTask<String, String, Void>{
		@Override
        protected void onPreExecute() {           
            super.onPreExecute();;
        }
		protected Void doInBackground(String... urls) {
			try{
				WSMain jParser = new WSMain();
				addonsInfo=jParser.postForObject(addonsBody, addonsUrl);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return null;
		}
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);	
			if(!PackageDetails.this.isFinishing()){
				if(pDialog!=null && pDialog.isShowing()){
					pDialog.dismiss();
				} 	
			}
			// Selections are cleared on every load. onClick calls init(String) before
			// getAddonsInfo, so the previous room's picks are already saved in roomJsonStr by
			// then.
			selectedIds = new ArrayList<>();
			try{
				if (addonsInfo != null){
					String minPackagesText=addonsInfo.has("minPackages")?addonsInfo.getString("minPackages"):"";
					maxPackagesText=addonsInfo.has("maxPackages")?addonsInfo.getString("maxPackages"):"";
					addonsArray=addonsInfo.has("AddonList")?addonsInfo.getJSONArray("AddonList"):new JSONArray();
					ArrayList<String[]> addons = new ArrayList<>();
					addOnIds=new ArrayList<>();
					double mPkgPrice;
					for(int j=0;j < addonsArray.length();j++){
						String packageDetails[] =new String[3];
						JSONObject packageInfo = addonsArray.getJSONObject(j);
						packageDetails[0] = packageInfo.getString("ID");
						packageDetails[1] = packageInfo.getString("Name");
						packageDetails[2] = packageInfo.getString("Price");
						
						mPkgPrice = Double.parseDouble(packageDetails[2]);
						// Free add-ons (price 0) become selectable rows; priced ones are only
						// recorded in addOnIds; negative prices are dropped.
						if(mPkgPrice == 0){
							addons.add(packageDetails);
						}else if(mPkgPrice > 0){
							addOnIds.add(packageInfo.getString("ID"));
						}
						
					}
					minTxtV.setText(" Min "+minPackagesText);
					maxTxtV.setText(" Max "+maxPackagesText);
					BaseAdapter adapter = new AddOnSelectionAdapter(getApplicationContext(), addons,oldList,minPackagesText,maxPackagesText,p_SCN);
					chnls_listView.setAdapter(adapter);
					PackageDetails.setListHeightToContent(chnls_listView);
					adapter.notifyDataSetChanged();				
					// Parsed after the adapter is set. Empty or non-numeric limits throw, so the
					// old limits stay and the scroll to top is skipped.
					minPackages=Integer.parseInt(minPackagesText);
					maxPackages=Integer.parseInt(maxPackagesText);
					
				}else{
					Toast.makeText(getApplicationContext(),"Error in Service Response.",Toast.LENGTH_LONG).show();
				}

				onAddonsLoaded();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Code 1 is the confirmation from popDeactCnfrm, code 2 the multi-room downgrade dialog, and
	 * code 100 the refresh dialog opened after a successful change.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (data != null && data.getStringExtra("result").contains("ok")) {
				packageConfirmation();
			}
		} else if (requestCode == 2) {
			if (data != null && data.getStringExtra("result").contains("ok")) {
				raiseDowngradeRequest();
			}
		} else if(requestCode==100) {
			if (data != null) {
				String res = data.getStringExtra("result");
				if (res.contains("refreshLogin")) {
					Intent intentOFS = new Intent(getApplicationContext(), MainActivity.class);
					startActivity(intentOFS);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					// The activity held in PackageFragment.currentActivity is closed too, so neither
					// screen stays behind MainActivity.
					if (PackageFragment.currentActivity != null) {
						PackageFragment.currentActivity.finish();
					}
					finish();
				} else if (res.contains("refreshFail")) {
					Toast.makeText(getApplicationContext(),
							"Unable to update account details ,Please sign in again to get Updated Details!", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	@Override
	public void onBackPressed() {
		// finish() after super keeps the reverse slide animation applied to this activity.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);	
	}
	/**
	 * Ids the user checked in the currently loaded room's list; null until the first add-on load
	 * completes.
	 */
	private List<String> selectedIds;
    @Override
    public void onClick(View v) {
		AppUtils.doNothing("PackageDetails","clickInside");
        if(v.getId()==countinue_tableRow.getId()) {
        	// A multi-room downgrade skips the per-room steps. The chain is: code 1 leads to the
        	// minimum-balance dialog, then code 2 leads to raiseDowngradeRequest.
        	if(requestType.contains("Downgrade")){
        		// A single-room downgrade has no per-room step, so a tap on room 1 is simulated to
        		// build the JSON from the current selections.
        		if(NumOfroom == 1){
					room1_linearLayout.callOnClick();
				}
        		popDeactCnfrm();
        	}else{
        	// Taps past step 4 still increment the counter but match no branch.
        	cur_postion++;
        	if(cur_postion == 1){
        		boolean isMirror=mirrorFlg.get(mSCN_1);
            	addonsString = init(mSCN_1);
            	roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(isMirror?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(isMirror)+"\",\"SCNumber\":\""+mSCN_1+"\"}";
            	// Step 1 replaces any earlier content, so a new pass through the rooms starts a
            	// fresh list.
            	addonsJsonStr = roomJsonStr;
        		AppUtils.doNothing("PackageDetails",addonsJsonStr);

        		room1_linearLayout.setAlpha((float) 0.4);
    			room2_linearLayout.setAlpha((float) 1.0);
    			room3_linearLayout.setAlpha((float) 0.4);
    			room4_linearLayout.setAlpha((float) 0.4);
	            if(room2_linearLayout.isShown()==true)
	            {
	            	horizontalScrollView.smoothScrollTo(room2_linearLayout.getLeft(), room2_linearLayout.getTop());
	            	pDialog.show();
	        		getAddonsInfo(mSCN_2,mirrorFlg.get(mSCN_2)?"true":"false");
	            }else{
	            	popDeactCnfrm();
	            }
        	}else if(cur_postion == 2){
        		addonsString = init(mSCN_2);
        		// If mSCN_2 or mirrorFlg is null, the previous room object is appended again.
        		roomJsonStr = mSCN_2!=null&&mirrorFlg!=null ? "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(mirrorFlg.get(mSCN_2)?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(mirrorFlg.get(mSCN_2))+"\",\"SCNumber\":\""+mSCN_2+"\"}" : roomJsonStr;
        		AppUtils.doNothing("PackageDetails",addonsJsonStr = addonsJsonStr + "," + roomJsonStr);   
        		
        		room1_linearLayout.setAlpha((float) 0.4);
    			room2_linearLayout.setAlpha((float) 0.4);
    			room3_linearLayout.setAlpha((float) 1.0);
    			room4_linearLayout.setAlpha((float) 0.4);
	            if(room3_linearLayout.isShown()==true)
	            {
	            	horizontalScrollView.smoothScrollTo(room3_linearLayout.getLeft(), room3_linearLayout.getTop());
	            	pDialog.show();
	            	getAddonsInfo(mSCN_3,mirrorFlg.get(mSCN_3)?"true":"false");
	            }else{
	            	popDeactCnfrm();
	            }
        	}else if(cur_postion == 3){
        		addonsString = init(mSCN_3);
        		// A card missing from mirrorFlg counts as not mirrored.
        		boolean isMirror=mirrorFlg!=null&&mirrorFlg.get(mSCN_3)!=null?(boolean)mirrorFlg.get(mSCN_3):false;
        		roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(isMirror?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(isMirror)+"\",\"SCNumber\":\""+mSCN_3+"\"}";
        		AppUtils.doNothing("PackageDetails",addonsJsonStr = addonsJsonStr + "," + roomJsonStr);
        		
        		room1_linearLayout.setAlpha((float) 0.4);
    			room2_linearLayout.setAlpha((float) 0.4);
    			room3_linearLayout.setAlpha((float) 0.4);
    			room4_linearLayout.setAlpha((float) 1.0);
	            if(room4_linearLayout.isShown()==true)
	            {
	            	horizontalScrollView.smoothScrollTo(room4_linearLayout.getLeft(), room4_linearLayout.getTop());
	            	pDialog.show();
	            	getAddonsInfo(mSCN_4,mirrorFlg.get(mSCN_4)?"true":"false");
	            }else{
	            	popDeactCnfrm();
	            }
        	}else if(room4_linearLayout.isShown() && cur_postion == 4){
        		addonsString = init(mSCN_4);
        		boolean isMirror=mirrorFlg.get(mSCN_4);
        		roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(isMirror?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(isMirror)+"\",\"SCNumber\":\""+mSCN_4+"\"}";
        		AppUtils.doNothing("PackageDetails",addonsJsonStr = addonsJsonStr + "," + roomJsonStr);
        		popDeactCnfrm();
        	}
        	}
        } else if(v.getId()==room1_linearLayout.getId()){
        	AppUtils.doNothing("NOX","click");
        	// Sets the step to 1, so the next continue tap saves room 1 and moves to room 2.
        	cur_postion = 1;
        	horizontalScrollView.smoothScrollTo(room1_linearLayout.getLeft(), room1_linearLayout.getTop());
        	addonsString = init(mSCN_1);
		    boolean isMirror=mirrorFlg.get(mSCN_1);    	
    	    roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(isMirror?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(isMirror)+"\",\"SCNumber\":\""+mSCN_1+"\"}";
    	    // Room 1's object replaces addonsJsonStr only when room 1's add-ons are the ones
    	    // currently loaded.
    	    if(mSCN_1.equals(p_SCN)){
    	    	addonsJsonStr = roomJsonStr;
    	    }
        	
    	    room1_linearLayout.setAlpha((float) 0.4);
			room2_linearLayout.setAlpha((float) 1.0);
			room3_linearLayout.setAlpha((float) 0.4);
			room4_linearLayout.setAlpha((float) 0.4);
			pDialog.show();
    		getAddonsInfo(mSCN_1,mirrorFlg.get(mSCN_1)?"true":"false");

        }  else if(v.getId()==room2_linearLayout.getId()){
		        	
        	cur_postion = 2;

        	horizontalScrollView.smoothScrollTo(room2_linearLayout.getLeft(), room2_linearLayout.getTop());
		            
        	addonsString = init(mSCN_2);
    	    boolean isMirror=mirrorFlg.get(mSCN_2);
    	    roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(isMirror?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(isMirror)+"\",\"SCNumber\":\""+mSCN_2+"\"}";
    		// Appends only when this card's add-ons are loaded and its SCNumber is not already
    		// present, which keeps each card in the list once.
    		if(mSCN_2.equals(p_SCN) && (addonsJsonStr==null || !addonsJsonStr.contains("\"SCNumber\":\""+mSCN_2+"\""))){
    			addonsJsonStr  = addonsJsonStr + "," + roomJsonStr; 
    		}
    		
    		room1_linearLayout.setAlpha((float) 0.4);
			room2_linearLayout.setAlpha((float) 0.4);
			room3_linearLayout.setAlpha((float) 1.0);
			room4_linearLayout.setAlpha((float) 0.4);
			pDialog.show();	
        	getAddonsInfo(mSCN_2,mirrorFlg.get(mSCN_2)?"true":"false");

        }  else if(v.getId()==room3_linearLayout.getId()){
        	
	        cur_postion = 3;
	
	        horizontalScrollView.smoothScrollTo(room3_linearLayout.getLeft(), room3_linearLayout.getTop());
	        addonsString = init(mSCN_3);
    	    boolean isMirror=mirrorFlg.get(mSCN_3);
    	    roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(isMirror?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(isMirror)+"\",\"SCNumber\":\""+mSCN_3+"\"}";
    		if(mSCN_3.equals(p_SCN) && (addonsJsonStr==null || !addonsJsonStr.contains("\"SCNumber\":\""+mSCN_3+"\""))){
    			addonsJsonStr  = addonsJsonStr + "," + roomJsonStr; 
    		}
	
	        room1_linearLayout.setAlpha((float) 0.4);
	        room2_linearLayout.setAlpha((float) 0.4);
	        room3_linearLayout.setAlpha((float) 0.4);
	        room4_linearLayout.setAlpha((float) 1.0);
	        pDialog.show();	
	        getAddonsInfo(mSCN_3,mirrorFlg.get(mSCN_3)?"true":"false");
        }  else if(v.getId()==room4_linearLayout.getId()){
        	cur_postion = 4;
            horizontalScrollView.smoothScrollTo(room4_linearLayout.getLeft(), room4_linearLayout.getTop());
            addonsString = init(mSCN_4);
    	    boolean isMirror=mirrorFlg.get(mSCN_4);
    	    roomJsonStr = "{\"AddOns\":["+addonsString+"],\"IsMirror\":\""+(isMirror?"true":"false")+"\",\"PackageID\":\""+getQueryProductId(isMirror)+"\",\"SCNumber\":\""+mSCN_4+"\"}";  	    					
    		if(mSCN_4.equals(p_SCN) && (addonsJsonStr==null || !addonsJsonStr.contains("\"SCNumber\":\""+mSCN_4+"\""))){
    			addonsJsonStr  = addonsJsonStr + "," + roomJsonStr;
    		}
    		pDialog.show();	
            getAddonsInfo(mSCN_4,mirrorFlg.get(mSCN_4)?"true":"false");

        } else if (v.getId() == channel_gain_rl.getId()) {

            // Both branches open the gained or lost channel view from the stored current package
            // to the target; only the type extra differs.
            if (requestType.contentEquals("Upgrade")) {
                Intent intent = new Intent(getApplicationContext(), ChannelGainLost.class)
                		.putExtra("type", "Upgrade")
                		.putExtra("from_pkg", AppPrefs.getString(PrefKeys.currentPackageId(),""))
                		.putExtra("to_pkg", productId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Intent intent = new Intent(getApplicationContext(), ChannelGainLost.class)
                		.putExtra("type", "Downgrade")
                		.putExtra("from_pkg", AppPrefs.getString(PrefKeys.currentPackageId(),""))
                		.putExtra("to_pkg", productId);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else if (v.getId() == icons_table.getId()) {

            // A tap on the icon strip opens the full channel list of the target package.
            Intent intent = new Intent(getApplicationContext(), PackageToChannelInfo.class)
            		.putExtra("productId", productId);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
    
    /**
     * Posts applyBody to applyUrl and reports the outcome.
     */
    public class PackageChangeTask extends AsyncTask<String, String, Void>{
    	
		@Override
        protected void onPreExecute() {           
            super.onPreExecute();
            pDialog.show();
        }
		
		protected Void doInBackground(String... urls) {
			try{
				WSMain wsMain = new WSMain();
				AppUtils.doNothing("PackageDetails",applyUrl+" "+applyBody);
				applyResponse=wsMain.postForObject(applyBody, applyUrl);				
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);	
			if(!PackageDetails.this.isFinishing()) {
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
			try{
				if(applyResponse!=null) {
					JSONObject responseBody;
					String successMessage;
					// The result object's key depends on the request: upgrade result, multi-room
					// request result if present, otherwise the plain downgrade result.
					if(requestType.contains("Upgrade")) {
							responseBody = applyResponse.getJSONObject("PackageUpgradeDowngradeWithResponseAndAuthResult");
							successMessage = "Congratulations you have successfully upgraded your package";
					} else {
						if(!applyResponse.has("RaiseMultiroomDowngradeRequestResult")) {
							responseBody = applyResponse.getJSONObject("PackageDowngradeWithResponseAndAuthResult");
							successMessage = "Your package has been downgraded successfully";
						}else {
							responseBody = applyResponse.getJSONObject("RaiseMultiroomDowngradeRequestResult");
							successMessage = "Your Service Request to downgrade has been raised successfully";
						}
					}

					String Message = responseBody.getString("Message");

					// A Message containing "Success" opens the refresh dialog and waits for code
					// 100; any other text is shown in a popup.
					if(Message.contains("Success")) {
						Intent intent = new Intent(PackageDetails.this, DialogLoginRefresh.class)
								.putExtra("msg", successMessage);
						startActivityForResult(intent, 100);
					}else {
						Intent intent = new Intent(PackageDetails.this, DialogCustomAlertMsg.class)
								.putExtra("type", "popup")
								.putExtra("msg", Message);
						startActivity(intent);
					}

				}else{
					Toast.makeText(getApplicationContext(),"Error in Service Response.",Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}	
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
	  setContentView(R.layout.activity_package_details);
	  init();
	  addall();
	  // The dialog is created, dismissed and shown again, so it is visible during the account read
	  // and the first loads.
	  pDialog = AppUtils.createProgressDialog(PackageDetails.this);
      pDialog.dismiss();
      pDialog.show();
      // populate must come before intentRead, which reads NumOfroom, mSCN_1 and mirrorFlg;
      // getMirrorPkg goes last because its completion triggers room 1's add-on load.
      populate();
      intentRead();
      getMirrorPkg();
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String c_detail = ((String[])parent.getItemAtPosition(position))[0];
		ImageView img = view.findViewById(R.id.check_imageView);
		if(isInside(c_detail) == true){
			img.setImageResource(R.drawable.checkbox_selected);
			img.setTag(R.drawable.checkbox_selected);
		}else if(!selectedIds.contains(c_detail) && selectedIds.size() < maxPackages){
			img.setImageResource(R.drawable.checkbox_selected);
			img.setTag(R.drawable.checkbox_selected);
			selectedIds.add(c_detail);
		}else if(getCheckTag(img) == R.drawable.checkbox_selected){
			img.setImageResource(R.drawable.checkbox_unselect);
			img.setTag(R.drawable.checkbox_unselect);
			try{
			selectedIds.remove(selectedIds.indexOf(c_detail));
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			Toast.makeText(getApplicationContext(), "You can add only "+maxPackagesText+" Channels!", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Home (up) acts like back; every item returns true.
		switch (item.getItemId()) {
		case android.R.id.home:
            onBackPressed();
            break;
        }
        return true;
    }

    /**
     * Mirror rooms are sent under the mirror package id and all other rooms under the target
     * package id.
     */
    private String getQueryProductId(boolean isMirror){
        return isMirror ? mirrorPackageId : productId;
    }
}
