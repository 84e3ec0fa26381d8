/*
 * A dialog-styled activity that shows a message chosen by the "type" extra and, for a few types,
 * sends a request to a web service when the positive button is pressed. onCreate binds the views,
 * routes both buttons to onClick and then calls setupContent, which copies extras into fields and
 * sets the texts and button visibility. onClick either finishes with a result intent whose
 * "result" extra is "ok", "not_solve" or "refreshLogin", opens another screen, or starts AddOnTask
 * or DowngradeTask. Those tasks read the request fields built by requestAddRemoveAddon or
 * requestDowngrade, show the shared progress dialog, and then close the dialog or rewrite its
 * views.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.lib.event.AddOnAddedEvent;
import com.zenderia.infinity.lib.event.AddOnsUpdateEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUtils;
import com.zenderia.infinity.utils.PrefKeys;
import zenderia.db.EpgDatabaseHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity is its own click listener, so both buttons reach onClick, which tells them apart by
 * view id.
 */
public class DialogCustomAlertMsg extends Activity implements android.view.View.OnClickListener {

    /**
     * headText is bound to R.id.ok_btn, the positive button, and requestFor to the title view;
     * onClick compares view ids against headText and noBtnTv.
     */
    private TextView headText,messageText,requestFor;
    private TextView noBtnTv;
    /**
     * productName holds the "type" extra and selects both the layout in setupContent and the
     * action in onClick; okButton holds the "Request_for" extra and picks one of the two add-on
     * request forms.
     */
    private String message, okButton, productName;
    private View divider;

    private EpgDatabaseHelper dbHelper;
    private String customerId;

    private String pendingAction;
    /**
     * addOnIds is pasted into the body as it is; add-on requests put it inside brackets, so
     * "12,15" becomes [12,15].
     */
    private String addOnIds,addOnName,scnNumber;
    private String downgradeBody,downgradeUrl;

    private String addOnBody;
    private String addOnRequestUrl;
    private JSONObject addOnResponse;

    private JSONObject downgradeResponse;
    private RelativeLayout headLayout;
    private ProgressDialog progressDialog;


    /**
     * Starts empty, so the "ORA" branch shows an empty message when no "msg_array" extra was sent.
     */
    ArrayList<String> messageArray = new ArrayList<>();

    /**
     * Only the positive button and noBtnTv get listeners; the title and message views take no
     * clicks.
     */
    private void registerClickListeners(){
        headText.setOnClickListener(this);
        noBtnTv.setOnClickListener(this);
    }

    private void requestAddRemoveAddon() {
        // okButton comes from the "Request_for" extra read in setupContent's "MultipleAddon"
        // branch. "addon" in any case picks the add/remove endpoint with mode ADD; any other value
        // picks the a-la-carte endpoint.
        if (okButton.equalsIgnoreCase("addon")){
            addOnRequestUrl="https://service.example/api/v2/product/AddRemoveAddons/";
            // With customerId "C1", scnNumber "S9" and addOnIds "12,15", the body is
            // {"customerId":"C1","sCNumberField":"S9","AddOnsIds":[12,15],"mode":"ADD"}.
            addOnBody = "{\"customerId\":" + "\"" + customerId + "\"," + "\"sCNumberField\":" + "\"" + scnNumber + "\"," + "\"AddOnsIds\":" + "[" + addOnIds + "]" + "," + "\"mode\":\"ADD\"" + "}";
        }else{
            addOnRequestUrl="https://service.example/api/v2/alacarte/AddMultiAddonAlacarte/";
            // Same shape, but the ids go under "commercialProductIds" and there is no "mode" key.
            addOnBody = "{\"customerId\":" + "\"" + customerId + "\"," + "\"sCNumberField\":" + "\"" + scnNumber + "\"," + "\"commercialProductIds\":" + "[" + addOnIds + "]" + "}";
        }
        // The task reads addOnRequestUrl and addOnBody from fields, so both must be assigned before execute.
        new AddOnTask().execute();
    }
    private void requestDowngrade() {
        // The URL and body are fields because DowngradeTask reads them on its worker thread. With
        // customerId "C1", scnNumber "S9", addOnIds "7" and addOnName "Gold", the body is
        // {"customerId":"C1", "sCNumber":"S9", "downgradePackageId": "7","downgradePackageName":
        // "Gold"}.
        downgradeUrl="https://service.example/api/v2/product/RaiseMultiroomDowngradeRequest/";
        // addOnName holds the product name from the "productName" extra, so it goes into
        // downgradePackageName. addOnIds goes into a quoted string here, not into an array.
        downgradeBody = "{\"customerId\":" + "\"" + customerId + "\"," + " \"sCNumber\":" + "\"" + scnNumber + "\"," + " \"downgradePackageId\": " + "\"" + addOnIds + "\"," + "\"downgradePackageName\": " + "\"" + addOnName + "\"" + "}";
        new DowngradeTask().execute();
    }

    /**
     * Has to run after setContentView and before registerClickListeners and setupContent, because
     * both of those use these views.
     */
    private void bindViews() {
        requestFor = (TextView) findViewById(R.id.msgHead_textView);
        messageText = (TextView) findViewById(R.id.msg_tv);
        headText = (TextView) findViewById(R.id.ok_btn);
        noBtnTv = (TextView) findViewById(R.id.no_btn);
        divider = findViewById(R.id.view_ver);
        headLayout= (RelativeLayout) findViewById(R.id.relativeLayout_head);

    }
    private void setupContent() {
        // An empty string is used when no customer id is stored, and it is sent as "" in both
        // request bodies.
        customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");
        // The dialog is created here and kept hidden. Both tasks show it in onPreExecute and
        // dismiss it when the response arrives.
        progressDialog = AppUtils.createProgressDialog(DialogCustomAlertMsg.this);
        progressDialog.dismiss();
        Intent intent = getIntent();
        // productName is used below without a null check, so every caller has to send a "type"
        // extra.
        productName = intent.getStringExtra("type");
        // When "msg_array" is present, message stays null, and only the "ORA" branch builds its
        // text from the list.
        if (getIntent().hasExtra("msg_array")){
            messageArray = getIntent().getStringArrayListExtra("msg_array");
        }else
            message = intent.getStringExtra("msg");
        // Branches are tested from the top with case-sensitive contains or equals, and the first
        // match wins. For example, a type containing both "help" and "Downgrade" gets the help
        // layout.
        if (productName.contains("help")){
            noBtnTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            messageText.setText(message);
            headText.setText("Yes");
            noBtnTv.setText("No");
        }else if (productName.equals("Relocation")){
            noBtnTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            messageText.setText(message);
            headText.setText("Submit");
            noBtnTv.setText("Cancel");
        }else if (productName.contains("Downgrade")){
            noBtnTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            messageText.setText(message);
            headText.setText("Submit");
            noBtnTv.setText("Cancel");
            addOnIds = intent.getStringExtra("productId");
            addOnName = intent.getStringExtra("productName");
            scnNumber = intent.getStringExtra("scnCustomer");
        }else if (productName.contains("D2H")){
            requestFor.setText("Nova Info");
            messageText.setText(message);
        }else if (productName.contains("Help_Request_Raise")){
            requestFor.setText(intent.getStringExtra("title"));
            messageText.setText(message);
        }else if (productName.contains("Delete_Inbox")){
            noBtnTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            messageText.setText(message);
            headText.setText("Delete");
            noBtnTv.setText("Cancel");
        }else if (productName.contains("Delete_Mydvr")){
            noBtnTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            messageText.setText(message);
            headText.setText("Delete");
            noBtnTv.setText("Cancel");
        }else if (productName.equalsIgnoreCase(getString(R.string.add_ons)) || productName.equalsIgnoreCase(getString(R.string.alacarte)) || productName.equalsIgnoreCase("package")) {
            noBtnTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            messageText.setText(message);
            headText.setText("Done");
            noBtnTv.setText("Cancel");}
            else if (productName.contains("MultipleAddon")){
            messageText.setText(message);
            addOnIds = intent.getStringExtra("Addon_list");
            addOnName = intent.getStringExtra("productName");
            scnNumber = intent.getStringExtra("scnNumber");
            okButton = intent.getStringExtra("Request_for");
        }else if (productName.equalsIgnoreCase("Broadcast")) {
            messageText.setText(message);
        } else if (productName.equalsIgnoreCase("Service")) {
            messageText.setText(message);
        } else if (productName.equalsIgnoreCase("Upgrade for Recording")) {
            messageText.setText(message);
            scnNumber = intent.getStringExtra("scnForRecording");
            noBtnTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            noBtnTv.setText("OK");
            headText.setText("Please Upgrade");
        }
        else if (productName.contains("successpassword")){
            requestFor.setText("Nova Info");
            messageText.setText(message);
        }else if (productName.contains("ORA")){
            requestFor.setText("Nova TV");
            String msg="";
            for (int i=0;i<messageArray.size();i++){
                msg+= messageArray.get(i) + "\n";
            }
            messageText.setText(msg);
        }else if (productName.contains("TnC Dialog")){
            requestFor.setText(getIntent().getStringExtra("OfferText"));
            messageText.setGravity(Gravity.NO_GRAVITY);
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
                messageText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
            }else {
                messageText.setText(Html.fromHtml(message));
            }

            }else {
            // Any unmatched type, such as the "popup" that AddOnTask sends on a failure code, just
            // shows the message.
            messageText.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Positive-button branches also use case-sensitive contains, in order. Most of them finish
        // with result code 1; the downgrade and add-on branches leave closing to their tasks.
        if (headText.getId() == v.getId()) {
            if (productName.contains("upResult")) {
                Intent refreshIntent = new Intent();
                refreshIntent.putExtra("result", "refreshLogin");
                setResult(1, refreshIntent);
                finish();
            } else if (productName.contains("downgrade")) {
                requestDowngrade();
            } else if (productName.contains("MultipleAddon")) {
                requestAddRemoveAddon();
            } else if (productName.contains("Upgrade for Recording")) {
                pendingAction = "Upgrade Hardware";
            } else if (productName.contains("successpassword")){
                if (getResources().getBoolean(R.bool.isTablet)) {
                    startActivity(new Intent(getApplicationContext(), LoginTabActivity.class));
                } else{
                    startActivity(new Intent(getApplicationContext(), SignInActivity.class));

                }
            }else if (productName.contains("ORA")){
                // NEW_TASK|CLEAR_TASK clears the current task, so the started home activity
                // becomes the only one in it. A null MainActivity2.userId selects MainActivity.
                finish();
                if(MainActivity2.userId==null) {
                    Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeIntent);
                }else {
                    Intent homeIntent = new Intent(getApplicationContext(), MainActivity2.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeIntent);
                }
            }else {
                Intent oKIntent = new Intent();
                oKIntent.putExtra("result", "ok");
                setResult(1, oKIntent);
                finish();
            }
        } else if (noBtnTv.getId() == v.getId()) {
            // Both buttons return result code 1, so callers tell them apart by the "result" extra.
            Intent notSolveIntent = new Intent();
            notSolveIntent.putExtra("result", "not_solve");
            setResult(1, notSolveIntent);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout is inflated with it.
        // requestWindowFeature has to come before setContentView, or Android throws.
        setTheme(R.style.NewDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_custom_alert);

        Intent intent = getIntent();
        try {
            // When refresh_flag is true, touching outside the dialog does not close it. When it is
            // missing or false, the default is kept.
            boolean refresh = intent.hasExtra("refresh_flag");
            if (refresh) {
                if (intent.getBooleanExtra("refresh_flag", false)){
                    setFinishOnTouchOutside(false);}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        EventBus.getInstance().register(this, Boolean.TRUE);
        dbHelper = new EpgDatabaseHelper(getApplicationContext());
        // Views first, then listeners, then content, since each later step uses the views bound
        // here.
        bindViews();
        registerClickListeners();
        setupContent();
    }

    /**
     * The response is written to addOnResponse on the worker thread and read in onPostExecute, which
     * runs on the UI thread after doInBackground finishes.
     */
    public class AddOnTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // The dialog content is hidden while the progress dialog shows. A null or unreadable
            // response shows it again with a toast, and finish is not called.
            headLayout.setVisibility(View.INVISIBLE);
            AppUtils.doNothing("DialogCustomAlertMsg", "*** addRemove ***");
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // An exception is printed and swallowed, which leaves addOnResponse as it was;
                // while it is still null, onPostExecute shows the error toast.
                addOnResponse = wsMain.postForObject(addOnBody,addOnRequestUrl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The progress dialog is dismissed only while the activity is not finishing.
            if (!DialogCustomAlertMsg.this.isFinishing()) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            try {
                JSONObject json = null;
                if (addOnResponse != null) {

                    AppUtils.doNothing("DialogCustomAlertMsg", "jsonObj: " + addOnResponse);

                    // For "addon" requests the result sits under a wrapper key, and it replaces
                    // addOnResponse so the same Message/ResponseCode reads work for both forms. A
                    // missing key throws JSONException, which is caught below and shown as the
                    // error toast.
                    if (okButton.equalsIgnoreCase("addon")) {
                        json = addOnResponse.getJSONObject("AddAddOnsWithResponseIDAndClientAuthenticationResult");
                        addOnResponse = json;
                    }

                    String msg = addOnResponse.getString("Message");
                    String resCode = addOnResponse.getString("ResponseCode");
                    // "0" is the success code. For example, addOnName "Sports" shows "Sports has
                    // been subscribed successfully" in DialogLoginRefresh. Any other code reopens
                    // this activity with type "popup" to show the service's Message.
                    if (resCode.equalsIgnoreCase("0")) {

                        // addOnName is null when no "productName" extra was sent, so "Channel" is
                        // used as the name.
                        String productAdded = ((addOnName!=null)?addOnName:"Channel") + " has been subscribed successfully";
                            Intent intent = new Intent(getApplicationContext(), DialogLoginRefresh.class);
                            intent.putExtra("msg", productAdded);
                            startActivity(intent);

                        EventBus.getInstance().post(new AddOnAddedEvent());

                    } else {

                        Intent intent = new Intent(getApplicationContext(), DialogCustomAlertMsg.class);
                        intent.putExtra("type", "popup");
                        intent.putExtra("msg", msg);
                        startActivity(intent);
                    }

                    // notify listeners that the add-ons changed
                    AppUtils.doNothing("DialogCustomAlertMsg", "*** addRemove about to send AddOnsUpdateEvent ***");
                    EventBus.getInstance().post(new AddOnsUpdateEvent());

                    // Reached for both success and failure codes, so a parsed response always
                    // closes this dialog.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                    headLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.getMessage();
                Toast.makeText(getApplicationContext(), "Error in Service Response.", Toast.LENGTH_LONG).show();
                headLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Unlike AddOnTask, this task keeps the dialog open and rewrites it in place. Either outcome
     * hides the positive button and the divider and relabels the second button "Ok", which then
     * finishes with "not_solve".
     */
    public class DowngradeTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain wsMain = new WSMain();
                // An exception is swallowed, so downgradeResponse keeps its earlier value; while
                // that is null, the error branch runs.
                downgradeResponse = wsMain.postForObject(downgradeBody,downgradeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Dismissed first, inside the try, so a parse failure below still removes the
                // progress dialog and leaves the earlier texts on screen.
                progressDialog.dismiss();
                if (downgradeResponse != null) {
                    // A missing wrapper key or "Message" throws, and the catch below leaves the
                    // dialog unchanged.
                    downgradeResponse = downgradeResponse.getJSONObject("RaiseMultiroomDowngradeRequestResult");
                    message = downgradeResponse.getString("Message");
                    messageText.setText(message);
                    headText.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    noBtnTv.setText("Ok");
                } else {
                    requestFor.setText("Error !");
                    messageText.setText("Unable to Register Request,Please try again!");
                    headText.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    noBtnTv.setText("Ok");
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }
}
