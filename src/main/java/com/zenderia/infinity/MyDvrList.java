/*
 * Screen listing the user's DVR recordings, kept in sync with a server endpoint that accepts PULL
 * and PUSH requests. Startup loads rows from the local database, then a PULL appends the server's
 * rows to the same list. Deleting one row or clearing all edits that list in memory and PUSHes the
 * whole remaining list back. On success the local MYDVR table is emptied and a result dialog
 * opens. The two AsyncTasks share the jsonObj, postUrl and postValuePull fields with the activity,
 * so each task sends whatever request the caller built last.
 */
package com.zenderia.infinity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.adapters.SubscribeListAdapter;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.SaveRecords;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zenderia.db.DBHelper;
import zenderia.utilities.SignInStatus;

public class MyDvrList extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private ListView list;
	private JSONObject jsonObj;
	/**
	 * postValuePull holds the request body for both PULL and PUSH calls, not only PULL.
	 */
	private String postUrl,postValuePull,postValuePush,customerId;
	private TextView pkgName_textView,recording_not_found_textView;
	private TableRow d2hButton;
	/**
	 * Each row is a four-element array of EventId, Name, Synopsis and startDateTime, in the order
	 * the push serializer reads them.
	 */
	private ArrayList<String[]> myDvrlist;
	private SubscribeListAdapter cinemaAdapter ;
	/**
	 * Chooses the success text in getResultMessage: true after a single delete, false after clear
	 * all.
	 */
	private Boolean delete_msg =false;
	private ImageView tvguide_img;
	Fragment fragment = null;
	private ProgressDialog progress;
	/**
	 * delete_index carries the tapped row from onItemClick to onActivityResult, and 104 is the
	 * request code for the delete confirmation.
	 */
	private int delete_index,REQUEST_FOR_DELETE=104;
	private Tracker mTracker;
	private DBHelper myDb;
	/**
	 * Order matters here. Views must be found before listeners and the adapter attach, and
	 * setUserInformation must supply customerId and the progress dialog before the PULL request
	 * uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_dvr_list);
		mTracker = ((Application) getApplication()).getAnalyticsTracker();
		SetActionBarHome();
		invokeElement();
		addListeners();
		setUserInformation();
		updateList();
		GetMyDvrListPull();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName("My DVR Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	/**
	 * Reads saved DVR rows from DBHelper into myDvrlist and binds them; the later PULL result adds
	 * to this same list rather than replacing it.
	 */
	private void updateList()
	{
		myDb = new DBHelper(getApplicationContext());
      	myDvrlist = myDb.getMydvrData();
      	cinemaAdapter = new SubscribeListAdapter(MyDvrList.this, myDvrlist,"My_dvr");
  		list.setAdapter(cinemaAdapter);
  		cinemaAdapter.notifyDataSetChanged();
		
	}
	private void SetActionBarHome() {
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_strip_bg));
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}
	private void invokeElement() {
		list = findViewById(R.id.notify_listView);
		recording_not_found_textView  = findViewById(R.id.recording_not_found_textView);
		pkgName_textView = findViewById(R.id.pkgName_textView);
		d2hButton = findViewById(R.id.d2hButton);	
	}
	private void addListeners() {
		list.setOnItemClickListener(this);
		d2hButton.setOnClickListener(this);
	}
	private void setUserInformation()
	{
		SignInStatus user_info = new SignInStatus(getApplicationContext());
   		// Creating and then dismissing the dialog leaves it ready for the tasks to show. If
   		// getUserId throws, customerId stays null and the request bodies carry the text null.
   		progress = AppUtils.createProgressDialog(this);
		progress.dismiss();
		try{
			customerId=user_info.getUserId();
		}catch (Exception e) {}
	}
	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
		// The position is stored before the confirmation dialog opens, because onActivityResult
		// only receives the dialog's answer.
		delete_index =position;
		Intent intent = new Intent(getApplicationContext(),DialogCustomAlertMsg.class);
  		intent.putExtra("type","Delete_Mydvr");
  		intent.putExtra("msg","Delete this recording details");
  		startActivityForResult(intent,REQUEST_FOR_DELETE);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Acts only when the dialog returns result code 1 with result ok. For example, with three
	    // rows and row 1 confirmed, rows 0 and 2 remain and both are pushed.
	    if(requestCode==REQUEST_FOR_DELETE && resultCode==1){
	    	String result =data.getStringExtra("result");
	    	if(result.equals("ok") ){
	    		myDvrlist.remove(delete_index);
	    		cinemaAdapter = new SubscribeListAdapter(MyDvrList.this, myDvrlist,"My_dvr");
				list.setAdapter(cinemaAdapter);
				cinemaAdapter.notifyDataSetChanged();
	    		delete_msg  =true;
	    		GetMyDvrListPush();
	    	}
	    }
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.inbox, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		// Clear all empties the list and pushes it, so the body carries dvrList:[]. With
		// delete_msg false, the server's message appears in the result dialog.
		case R.id.clear_all: {
			delete_msg  =false;
			myDvrlist.clear();
			cinemaAdapter = new SubscribeListAdapter(MyDvrList.this, myDvrlist,"My_dvr");
			list.setAdapter(cinemaAdapter);
			cinemaAdapter.notifyDataSetChanged();
			GetMyDvrListPush();
			break;
		}
		}
		return true;
	}
	private void GetMyDvrListPull()
	{
		postUrl = "https://service.example/api/v2/epg/dvrListing/";
		postValuePull = "{\"customerId\":\""+customerId+"\",\"method\":\"PULL\"}";
		new getMydvrList().execute();
	}
	public class getMydvrList extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			progress.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
		     try{
	        	WSMain wsMain = new WSMain();        	
	        	 Log.e("MyDvr", "doInBackground: postValuePull:" + postValuePull);
    			 Log.e("MyDvr", "doInBackground: postUrl" + postUrl);
				 // Any failure is swallowed and leaves jsonObj as it was. For the startup PULL
				 // that value is null, which leads to the empty-state branch.
				 jsonObj = wsMain.postForObject(postValuePull,postUrl);
		     }catch(Exception e){}
			 return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try{
				if(jsonObj != null){		
				// With status_code 0 the dvrList array is appended. Any other code shows the
				// server message and the empty-state views with the guide button, and the adapter
				// is rebuilt in both cases.
				if(jsonObj.getString("status_code").equals("0"))
				{
					recording_not_found_textView.setVisibility(View.INVISIBLE);
					JSONArray jsonArr =jsonObj.getJSONArray("dvrList");
					for(int i=0;i<jsonArr.length();i++){
						// jsonObj is overwritten by each array element, so after the loop it holds
						// the last entry, not the response. A missing key throws, stops the loop
						// and skips the adapter rebuild below.
						jsonObj = jsonArr.getJSONObject(i);
						String[] data={jsonObj.getString("EventId"),jsonObj.getString("Name"),jsonObj.getString("Synopsis"),jsonObj.getString("startDateTime")};
						myDvrlist.add(data);
					}
				}else{
					Toast.makeText(getApplicationContext(), jsonObj.getString("message"), Toast.LENGTH_LONG).show();
					recording_not_found_textView.setVisibility(View.VISIBLE);
					pkgName_textView.setVisibility(View.INVISIBLE);
					d2hButton.setVisibility(View.VISIBLE);

				}
				cinemaAdapter = new SubscribeListAdapter(MyDvrList.this, myDvrlist,"My_dvr");
				list.setAdapter(cinemaAdapter);
				cinemaAdapter.notifyDataSetChanged();
				}
				else{
					recording_not_found_textView.setVisibility(View.VISIBLE);
					pkgName_textView.setVisibility(View.INVISIBLE);
					d2hButton.setVisibility(View.VISIBLE);
				}
			}catch(Exception e){e.getMessage();}
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.d2hButton)
		{
			// Flags the guide to open through a saved preference, then starts MainActivity2 with a
			// mydvrlist extra.
			SaveRecords.saveToPreference(getString(R.string.key_guide_open), "1", getApplicationContext());
			Intent intent = new Intent(MyDvrList.this, MainActivity2.class);
			intent.putExtra("mydvrlist", "mydvrlist");
			startActivity(intent);
		}
	}
	private void GetMyDvrListPush()
	{
		// The whole current list is sent, not just the change. The PUSH body replaces
		// postValuePull, which setMyDvrListPush reads.
		String pushElement = getProperFormatPushElement();
		postUrl = "https://service.example/api/v2/epg/dvrListing/";
		postValuePull = "{\"customerId\":\""+customerId+"\",\"method\":\"PUSH\",\"dvrList\":["+pushElement+"]}";

		new setMyDvrListPush().execute();
	}
	public class setMyDvrListPush extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			progress.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
		     try{
	        	WSMain wsMain = new WSMain();        	
	        	 Log.e("MyDvrList", "doInBackground: postValuePull:" + postValuePull);
    			 Log.e("MyDvrList", "doInBackground: postUrl:" + postUrl);
				 // Reset first so that a failed call leaves null and reaches the error toast,
				 // instead of reusing the earlier PULL response.
				 jsonObj = null;
				 jsonObj = wsMain.postForObject(postValuePull,postUrl);
		     }catch(Exception e){}
			 return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			Log.e("MyDvrList", "onPostExecute: Response::" + jsonObj);
			try{
				if(jsonObj != null){		
				// On status 0 the result dialog opens and the local MYDVR table is emptied; any
				// other status shows nothing.
				if(jsonObj.getString("status_code").equals("0"))
				{
					getResultMessage(jsonObj.getString("message"));
					myDb.deleteAll("MYDVR");
				}
				}else{
					Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
				}
			}catch(Exception e){e.getMessage();}
		}
	}
	private void getResultMessage(String message)
	{
		String msg ="";
		if(delete_msg)
			msg = "Recording details deleted successfully.";
		else
			msg = message;
		Intent intent = new Intent(getApplicationContext(),DialogCustomAlertMsg.class);
  		intent.putExtra("type","Delete_Success");
  		intent.putExtra("msg",msg);
  		// Request code 105 is not handled in onActivityResult, so the dialog's answer is ignored.
  		startActivityForResult(intent,105);
	}
	/**
	 * Joins one JSON object per row with commas, using count to skip the comma before the first.
	 * Two rows give {...},{...}, and an empty list gives an empty string, so the body holds
	 * dvrList:[].
	 */
	private String getProperFormatPushElement()
	{
		int count=0;
		String pushElement="";
		for(int i=0;i<myDvrlist.size();i++)
		{
			String[] element = myDvrlist.get(i);
			// values are quoted and escaped so quotes in names or synopses keep the JSON valid
			String dvrListElement="{\"EventId\":"+JSONObject.quote(element[0])+",\"Name\":"+JSONObject.quote(element[1])+",\"Synopsis\":"+JSONObject.quote(element[2])+",\"startDateTime\":"+JSONObject.quote(element[3])+"}";
			if(count == 0)
			{
				count=count+1;
				pushElement=dvrListElement;
			}else
			{
				pushElement=pushElement+","+dvrListElement;
			}
		}
		return pushElement;
	}
}
