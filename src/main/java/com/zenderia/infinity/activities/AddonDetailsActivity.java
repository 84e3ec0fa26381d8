/*
 * Shows the add-on and à la carte products for the customer's first smart card and lets the user
 * add or remove the current product. onCreate sets up the toolbar, views and listeners and reads
 * the customer id. loadSmartCards then parses the stored card list into rows and loads row 0
 * through selectPackage and loadAddOns, which run FetchAddOnsTask; the reply is cached and split
 * by CategoryId into two list adapters. A tap on the add/remove row opens a confirmation dialog,
 * whose result returns through onActivityResult to addOrRemoveAddOn and AddRemoveAddOnTask. Both
 * tasks share the request fields, response fields and progressDialog with the activity, so a
 * request's url and body must be set before its task is executed.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.PackageToChannelInfo;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.lib.event.AddOnsUpdateEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.JsonObjectCache;
import com.zenderia.infinity.utils.PrefKeys;
import zenderia.utilities.LocalDataStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddonDetailsActivity extends AppCompatActivity implements View.OnClickListener{
	/**
	 * Column positions inside each String[3] row of smartCardRows: card number at 0, display name
	 * at 1, product id at 2.
	 */
	private static int NAME_INDEX=1, PRODUCT_INDEX=2;
	private static int CARD_INDEX=0;
	/**
	 * Each url/body pair is written on the UI thread just before its task is executed and is read
	 * on the task's background thread; status and listType choose the mode, response key and
	 * success message.
	 */
	private String customerId, selectedScNumber, smartCardNumber, basePlanId, productId, productName, deductionAmount, status,
		listType, addRemoveUrl, addRemoveBody, listUrl, listBody, price;
	private TextView addonTypeText, roomText, roomScnText, addOnsText, alaCarteText, productNameText, lockInText, addRemoveText;
	private TableRow addRemoveRow;
	private TableLayout iconsTable;
	private ListView addOnListView, alaCarteListView;
	/**
	 * smartCardRows holds String[3] card rows; addOnList and alaCarteList hold String[7] product
	 * rows built by populateAddOns.
	 */
	private ArrayList smartCardRows, addOnList, alaCarteList, pendingRows;
	private JSONArray addOnArray;
	/**
	 * Written on the task's background thread and read in onPostExecute; addOnResponse is replaced
	 * by its inner result object once that is parsed.
	 */
	private JSONObject listResponse, addOnResponse;
	private ProgressDialog progressDialog;

	private LocalDataStore customerDataStore;
	private JsonObjectCache cache;

	public String getSelectedScNumber(){
	      return this.selectedScNumber;
	}
	   
	public void setSelectedScNumber(String selectedScNumber){
	      this.selectedScNumber = selectedScNumber;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// smartCardRows must exist before loadSmartCards appends to it at the end of onCreate.
		smartCardRows=new ArrayList();
		pendingRows=new ArrayList();
	      
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addon_details);
		EventBus.getInstance().register(this, true);

		// Order matters: addListeners and loadSmartCards use the views that bindViews looks up,
		// and loadSmartCards needs customerId from initCustomerSession.
		setupToolbar();
		bindViews();
		addListeners();
		initCustomerSession();
		loadSmartCards();

	}

	private void addListeners() {
		addRemoveRow.setOnClickListener(this);
		iconsTable.setOnClickListener(this);
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

	/**
	 * Builds the body by string concatenation; for example, customer C1, card S1, product P1 and
	 * mode ADD give {"customerId":"C1","sCNumberField":"S1","AddOnsIds":["P1"],"mode":"ADD"}.
	 */
	private void addOrRemoveAddOn(String mode){
    	addRemoveUrl = "https://portal.example/api/v2/product/AddRemoveAddons/";	
	
		addRemoveBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":\"" + smartCardNumber + "\",\"AddOnsIds\":[\"" + productId + "\"],\"mode\":\"" + mode + "\"}";
       
       // Without a connection nothing is sent and the user only sees a toast.
       if(AppUtils.isNetworkConnected(getApplicationContext()))
       {
         new AddRemoveAddOnTask().execute();
       }
       else
       {
         Toast.makeText(this, "No internet connection", Toast.LENGTH_LONG).show();
       }
    }

	/**
	 * Uses the product id at PRODUCT_INDEX of row scIndx as packageId, so scIndx must be a valid
	 * row; selectPackage checks this before calling.
	 */
	private void loadAddOns(int scIndx) {
    	listUrl = "https://portal.example/api/v2/product/GetAddOnsByCustomerIdAndSCNoWithResponseId/";
       
       listBody = "{\"customerId\":\"" + customerId + "\",\"sCNumberField\":\"" + getSelectedScNumber() + "\",\"packageId\":\"" + ((String[])smartCardRows.get(scIndx))[PRODUCT_INDEX] + "\"}";
       
       AppUtils.doNothing("PackageFragment", listBody);
       
       if (AppUtils.isNetworkConnected(getApplication()))
         new FetchAddOnsTask().execute();
        else
         Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
    }

	private void bindViews() {
		addonTypeText=(TextView) findViewById(R.id.addonType_textView);
		roomText=(TextView) findViewById(R.id.room_textView);
		roomScnText=(TextView) findViewById(R.id.roomScn_textView);
		addOnsText=(TextView) findViewById(R.id.add_ons_textView1);
		alaCarteText=(TextView) findViewById(R.id.add_ons_textView2);
		alaCarteListView=(ListView) findViewById(R.id.chnls_listView2);
		productNameText=(TextView) findViewById(R.id.productName_textView);
		lockInText=(TextView) findViewById(R.id.lockin_textView);
		addRemoveText=(TextView) findViewById(R.id.addRemove_txtV);

		addRemoveRow=(TableRow) findViewById(R.id.addRemove_tableRow);
		iconsTable=(TableLayout) findViewById(R.id.icons_table);

		addOnListView=(ListView) findViewById(R.id.chnls_listView);
	}

	private static int ADD_ADDONS_INITIALIZATION = 112;

	/**
	 * Acts only on resultCode 1. Request code 1 comes from the dialog shown after an add or remove
	 * and closes this screen when the result contains ok. ADD_ADDONS_INITIALIZATION comes from the
	 * confirmation dialog and sends REMOVE when status contains Active, otherwise ADD.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
          
          if (requestCode == 1)
          {
        	 if (resultCode == 1)
	         {
	           String result = data.getStringExtra("result");

	           if (result.contains("ok"))
	        	   onBackPressed();
	         }
          }
          else if (requestCode == ADD_ADDONS_INITIALIZATION)
          {
        	  if (resultCode == 1)
              {
                String result = data.getStringExtra("result");

                if (result.contains("ok"))
                {
                	if(status.contains("Active"))
                		addOrRemoveAddOn("REMOVE");
                	else
                		addOrRemoveAddOn("ADD");
                }
              }
          }
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onClick(View v) {
		
		// The confirmation dialog opens only when status is set and does not contain Active; for
		// example, a deductionAmount of 50 shows "₹ 50 will be deducted from your account for this
		// service."
		if(v.getId() == addRemoveRow.getId()) {
			 try {
				 if(status != null) {
			        if(!status.contains("Active")) {
				      String content = "\u20B9 " + deductionAmount + " will be deducted from your account for this service.";
				      Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
				      intent.putExtra("type", addonTypeText.getText().toString());
				      intent.putExtra("msg", content);
				      startActivityForResult(intent, ADD_ADDONS_INITIALIZATION );
	                }
		          }
		        }
		        catch (Exception e)
		        {
		          e.printStackTrace();
		        }
		} else if(v.getId() == iconsTable.getId()) {
			// Opens the channel info screen for the current productId with a slide-in animation.
			Intent intent = new Intent(getApplicationContext(), PackageToChannelInfo.class);
			intent.putExtra("productId", productId);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	/**
	 * Posts addRemoveBody to addRemoveUrl off the UI thread; any exception leaves addOnResponse
	 * null, which onPostExecute reports with an error toast.
	 */
	public class AddRemoveAddOnTask extends AsyncTask<String, Void, Void>{

        @Override
        protected void onPreExecute() {
          progressDialog.show();
          super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
          try
          {
            AppUtils.doNothing("Add_AddOnsActivity", "WSMain url " + addRemoveUrl);
            WSMain ws = new WSMain();
            addOnResponse = ws.postForObject(addRemoveBody, addRemoveUrl);
          }
          catch (Exception e) { addOnResponse = null; }
    
          return null;
        }

        @Override
        protected void onPostExecute(Void result){
          super.onPostExecute(result);

          // Dismisses only while the activity is alive and the dialog is showing.
          if((!isFinishing()) &&(progressDialog!=null)&&(progressDialog.isShowing()))
          progressDialog.dismiss();
          try
          {
            if (addOnResponse != null)
            {
              JSONObject jsonObject = null;
              Boolean isRemoval = false;
              
              // Picks the result wrapper key by reading status again, so status must still match
              // the mode that was sent.
              if(status.contains("Active"))
              {
                jsonObject = addOnResponse.getJSONObject("RemoveAddOnsWithResponseIDAndClientAuthenticationResult");
    			isRemoval = true;
              }
              else
              {
                jsonObject = addOnResponse.getJSONObject("AddAddOnsWithResponseIDAndClientAuthenticationResult");
              }
              addOnResponse = jsonObject;
              String msg = addOnResponse.getString("Message");
              int code = addOnResponse.getInt("ResponseCode");
              String message = msg;
              // On an add with code 0, a local string replaces the server text: listType
              // containing addon gives addon_added_message, anything else gives
              // channel_added_message. Removals and non-zero codes show the server Message
              // unchanged.
              if ((code == 0) && (!isRemoval))
              {
                if(listType != null && listType.contains("addon"))
                    message = getString(R.string.addon_added_message);
                  else
                	message = getString(R.string.channel_added_message);
              }
              
              Intent intent = new Intent(AddonDetailsActivity.this, DialogCustomAlertMsg.class);
              intent.putExtra("type", "add_addons");
              intent.putExtra("msg", message);
              // The dialog's result returns to onActivityResult under request code 1, and the
              // posted event tells EventBus subscribers that add-ons changed.
              startActivityForResult(intent, 1);
              EventBus.getInstance().post(new AddOnsUpdateEvent());
            }
            else
            {
              Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
            }
          }
          catch(Exception e1)
          { String message1 = e1.getMessage();
            Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
          }
        }

	}

	/**
	 * Fetches the add-on list for listBody; a failed request only prints the trace, and
	 * listResponse keeps whatever value it held before.
	 */
	public class FetchAddOnsTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {			
			try
            {
              WSMain ws = new WSMain();
              listResponse=ws.postForObject(listBody, listUrl);
            }
            catch(Exception e)
            { 
              e.printStackTrace();
            }
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
          // When Application reports no running activity, the reply is dropped and no views are
          // touched.
          if (!Application.isCurrentActivityRunning())
          {
        	  return;
          }
          super.onPostExecute(result);

          try
          {
              if(progressDialog != null)
                progressDialog.dismiss();
                if(listResponse != null){
                // The reply is saved under product_addon_list before the lists are built.
                cache.saveToCache("product_addon_list", listResponse);
                populateAddOns(listResponse);
              }
              else{
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
              }
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
		}

	}

    /**
     * Copies each AddOnList entry into a seven-column row; CategoryId 2 goes to the add-on list, 6
     * goes to the à la carte list, and any other value is dropped. A missing key in any entry
     * throws before the adapters are set, so neither list is updated. A reply without AddOnList
     * changes nothing.
     */
    private void populateAddOns(JSONObject addOnsObj){

  try
  {
    if (addOnsObj.has("AddOnList"))
    {
      addOnArray = addOnsObj.getJSONArray("AddOnList");
      addOnList = new ArrayList();
      alaCarteList = new ArrayList();

      for(int i=0;i<addOnArray.length();i++){  
        String[] row = new String[7];
        JSONObject product = addOnArray.getJSONObject(i);
        row[0] = product.getString("CommercialProductId");
        row[1] = product.getString("CommercialProductName");
        row[2] = product.getString("Price");
        row[3] = product.getString("CategoryId");
        row[4] = product.getString("SCNumber");
        row[5] = product.getString("LockInPeriod");
        row[6] = product.getString("Status");

        if (row[3].equalsIgnoreCase("2")){
          addOnList.add(row);             
        }
        if (row[3].equalsIgnoreCase("6")){
          alaCarteList.add(row);
        }   
      }

      // Both adapters receive the selected card number, the customer id and addRemoveRow.
      BaseAdapter addOnAdapter = new AddOnsListAdapter(this.getApplicationContext(), addOnList, getSelectedScNumber(), "addon", customerId, addRemoveRow);	      
      addOnListView.setAdapter(addOnAdapter);

      addOnAdapter.notifyDataSetChanged();
      setListViewHeight(addOnListView);

      AddOnsListAdapter alaCarteAdapter = new AddOnsListAdapter(this.getApplicationContext(), alaCarteList,  getSelectedScNumber(), "alacarte", customerId, addRemoveRow);
      alaCarteListView.setAdapter(alaCarteAdapter);

      addOnAdapter.notifyDataSetChanged();
      String addonsName = "Addons";
      String alacarteName = "Ala Carte";

      addOnsText.setText(addonsName);
      alaCarteText.setText(alacarteName);
      // Height is fixed after the adapter is set, since setListViewHeight measures the adapter's
      // rows.
      setListViewHeight(alaCarteListView);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

   /**
    * Sizes a ListView so that all rows show without scrolling: it builds and measures each row
    * with unspecified specs, sums the heights and adds one divider per gap. For example, three
    * 60px rows with a 2px divider give 60*3 + 2*2 = 184. With no adapter it returns false and
    * leaves the layout unchanged.
    */
   public static boolean setListViewHeight(ListView listView)
  {
    Adapter listAdap = listView.getAdapter();
    if (listAdap == null) {
      return false;
    } else {
      int totalHeight = 0;
      for (int i = 0; i < listAdap.getCount(); i++) {
        View listItem = listAdap.getView(i, null, listView);
        listItem.measure(0, 0);
        totalHeight += listItem.getMeasuredHeight();
      }
      totalHeight += listView.getDividerHeight() * Math.max(0, listAdap.getCount() - 1);

      ViewGroup.LayoutParams params = listView.getLayoutParams();
      params.height = totalHeight;
      listView.setLayoutParams(params);
      listView.requestLayout();
      return true;
    }
  }

  /**
   * Indexes past the end are ignored, so with no cards selectPackage(0) does nothing.
   */
  private void selectPackage(int indx){
	    if(smartCardRows.size() <= indx)
	      return;
	    setSelectedScNumber(((String[])smartCardRows.get(indx))[CARD_INDEX]);

	    loadAddOns(indx);
	  }
	private void loadSmartCards() {		
  
	    LocalDataStore dataStore=new LocalDataStore(this.getApplicationContext());
	    cache = new JsonObjectCache();   

	    // Replaces the dialog created in initCustomerSession, which runs earlier;
	    // this activity-bound dialog is the one the tasks use.
	    progressDialog = AppUtils.createProgressDialog(this);

	    // Dismissed right away so it starts hidden; AddRemoveAddOnTask shows it while a request
	    // runs.
	    if (progressDialog != null) {
	      progressDialog.dismiss();
	    }

	    try
	    {
	      customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
	      String scList = dataStore.getSmartCardList();

	      if(scList != null)
	      {
	        // Each entry needs a SmartCard object with Number and a CommercialProductList. A
	        // missing key jumps to the catch, so the rows already added stay, and neither
	        // selectPackage nor the product name update runs.
	        JSONArray scArray = new JSONArray(scList);
	        JSONObject smartCard;
	        String[] row;
	        int len = scArray.length();
	        int i = 0;
	        while(i< len){
	          row = new String[3];

	          smartCard = scArray.getJSONObject(i).getJSONObject("SmartCard");
	          row[CARD_INDEX] = smartCard.getString("Number");
	          // The name starts empty, so the last branch copies the card number in; for example,
	          // card 1234 with base plan P9 gives the row {1234, 1234, P9}.
	          row[NAME_INDEX] = "";

	          if(row[NAME_INDEX].toLowerCase().equals("room"))
	            row[NAME_INDEX] = row[NAME_INDEX] + " " + row[CARD_INDEX];
	          else if(row[NAME_INDEX].equalsIgnoreCase(""))
	            row[NAME_INDEX] = row[CARD_INDEX];
	          
	          
	          int categoryId;

	          JSONArray commercialProductList = scArray.getJSONObject(i).getJSONArray("CommercialProductList");
	          // CategoryId 1 marks the base plan: it sets basePlanId, price and the header name.
	          // Other products fill PRODUCT_INDEX only while it is still empty.
	          for(int j = 0; j < commercialProductList.length(); j++){
	            // A non-numeric CategoryId throws NumberFormatException into the outer catch.
	            categoryId = Integer.parseInt(commercialProductList.getJSONObject(j).getString("CategoryId"));
	            if(categoryId == 1){
	              price = commercialProductList.getJSONObject(j).getString("Price");

	              // When Price is the text null, the name has no price suffix; otherwise Basic at
	              // 200 gives "Basic ( ₹ 200pm)".
	              if(!(commercialProductList.getJSONObject(j).getString("Price").equals("null")))
	            	  productName = commercialProductList.getJSONObject(j).getString("CommercialProductName") + " ( ₹ " + price + "pm)";
	                else {
	                	productName = commercialProductList.getJSONObject(j).getString("CommercialProductName");
	                }
	             
	              String commercialProductId = commercialProductList.getJSONObject(j).getString("CommercialProductId");
	              // A base plan overwrites any product id that an earlier product in the list
	              // placed there.
	              row[PRODUCT_INDEX] = (basePlanId=commercialProductId);
	            }
	            else if(row[PRODUCT_INDEX] == null){
	              row[PRODUCT_INDEX] = commercialProductList.getJSONObject(j).getString("CommercialProductId");
	            }
	          }
	          smartCardRows.add(row);
	          i++;
	        }

	        // Only the first card's add-ons are requested.
	        selectPackage(0);
	      }
	      // productName is a field, so it holds the base plan of the last card that had one, or
	      // null if none did.
	      productNameText.setText(productName);
	      System.gc();

	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }            
	}

	/**
	 * Sets customerId and a hidden progress dialog; loadSmartCards later replaces the dialog.
	 */
	private void initCustomerSession() {
		customerDataStore=new LocalDataStore(this.getApplicationContext());     

		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();

		try {
			customerId=AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, but only home acts, by going back.
		switch(item.getItemId()){
		case android.R.id.home:
			onBackPressed();
			return true;

		default:
			return true;
		}
	}
}
