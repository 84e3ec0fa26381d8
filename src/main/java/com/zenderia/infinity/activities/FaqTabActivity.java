/*
 * Shows FAQs that match a search text passed in the launching intent. On creation it binds views
 * and listeners and then runs LoadFaqsTask. That task posts the search request to the FAQ endpoint
 * through WSMain off the main thread and stores the resulting array. Back on the main thread it
 * dismisses the progress dialog and either fills the list with question and answer pairs or opens
 * a no-result dialog.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import app.adapters.FaqAdapter;
import com.zenderia.infinity.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqTabActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener{

	private LinearLayout backLayout;
	private ProgressDialog progressDialog;
	private String faqEndpoint = "https://service.example/api/v2/complaint/searchFaq/";
	private String searchRequest;
	private ListView faqListView;
	/**
	 * Written by the background task and read in onPostExecute. It stays null when the request
	 * fails.
	 */
	private JSONArray faqs;
	
	/**
	 * bind UI
	 */
	private void bindViews(){
		faqListView = (ListView)findViewById(R.id.faq_listView);
		backLayout = (LinearLayout)findViewById(R.id.back_layout);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onClick(View view) {
		
		if(view.getId() == backLayout.getId()){
			onBackPressed();
		}
	}
	
	/**
	 * Reads the search text from the intent, builds the request
	 * and starts loading the FAQs.
	 */
	private void loadFaqs(){
		String base= null;
        Intent intent = getIntent();
        
        try{
        	base = intent.getStringExtra("Search_txt");
        }catch(Exception e){
        	
        }
        // With a search text, the body is a JSON object whose single search field holds the text
        // as given. Without one, the body is an empty string. Either way the task runs.
        if(base!=null){
        	searchRequest = "{\"search\":\""+base+"\"}";
         	new LoadFaqsTask().execute();
        }
        else{
        	 	searchRequest = "";
             	new LoadFaqsTask().execute();
        }
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq_tab);
		bindViews();
		bindListeners();
		loadFaqs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_faq_tab, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	/**
	 * Binds the list and back listeners and prepares the progress dialog.
	 */
	private void bindListeners() {
		faqListView.setOnItemClickListener(this);
		backLayout.setOnClickListener(this);
		// The dialog is created here and dismissed at once, so that onPreExecute can show it
		// later.
		progressDialog = AppUtils.createProgressDialog(this);
		progressDialog.dismiss();
	}
	
	/**
	 * Fetches the FAQ list in the background and shows it.
	 */
	public class LoadFaqsTask extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try{
				WSMain core = new WSMain();
				// Any exception is swallowed and leaves faqs as it was. A null result then leads
				// to the no-result dialog.
				faqs = core.postForArray(searchRequest, faqEndpoint);
				
			}catch(Exception e){
				
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The dialog is dismissed only while the activity is still alive and the dialog is
			// showing.
			if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			
			try {
				// Each entry must have both a question and an answer. A missing key throws, is
				// caught below, and leaves the list without an adapter.
				if(faqs!=null && faqs.length()>0){
					ArrayList<String []> faqsArray = new ArrayList<String[]>();
					for(int i=0; i<faqs.length(); i++){
						JSONObject faqJO = faqs.getJSONObject(i);
						String faqString [] = {faqJO.getString("question"), faqJO.getString("answer")};
						faqsArray.add(faqString);
					}
					FaqAdapter adapter = new FaqAdapter(getApplicationContext(), faqsArray);
					faqListView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}else{
					// An empty array and a failed request both end up here.
					openNoResultDialog();
				}
			} catch (Exception e) {
				e.getMessage();
			}		
		}

	}
	private void openNoResultDialog(){
		Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
		intent.putExtra("type", "FaqNoResult");
		intent.putExtra("msg", "No match found !");
		startActivityForResult(intent, 1);
	}
}
