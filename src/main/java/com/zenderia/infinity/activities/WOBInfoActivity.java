/*
 * Shows the status of one ticket, whose id arrives as the "ticketId" intent extra, by fetching it
 * through WOBTicketStatus while a non-cancelable loading dialog is shown. A successful response
 * fills the ticket, status and technician rows, a sorted list of customer messages and a formatted
 * arrival date, and wires the dial and next buttons. Five seconds later a Timer task passes the
 * status and feedback flag to processStatus, which either stores session values and moves to the
 * main or feedback screen, or shows a cancellation dialog. statusTimer is shared by the next
 * button, onDestroy and the scheduled task; the first two cancel it so the delayed step does not
 * run after the user has moved on.
 */
package com.zenderia.infinity.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.VolleyError;
import com.zenderia.infinity.R;
import app.adapters.CommunicationAdapter;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.WOBTicketStatus;
import com.zenderia.infinity.models.wobStatus.ResWOBStatusNew;
import com.zenderia.infinity.utils.AppPrefs;
import app.core.LoadingDialog;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.SaveRecords;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WOBInfoActivity extends AppCompatActivity {

    /**
     * Ticket id read from the intent in onCreate; shown in the token row and forwarded to the
     * feedback screen.
     */
    private String ticketId = "";

    /**
     * Blocking progress dialog shown from the request until the first response or error arrives.
     */
    private LoadingDialog progressHelper;

    /**
     * Adapter for the customer message list, created only when the response carries messages.
     */
    private CommunicationAdapter smsAdapter;

    /**
     * Rows set visible only after a successful response; the technician row also needs a usable
     * name.
     */
    private LinearLayout technicianLayout, tokenNoLayout, tokenStatusLayout, tokenStatusEngLayout;

    private TextView tokenIdView, tokenStatusView, tokenStatusEngView, trackingDetailsView, technicianNameView, technicianMobileView, technicianDateView;

    private Button nextButton;

    private RecyclerView communicationList;

    private View separator1, separator2;

    /**
     * Single-shot timer for the delayed status check; null until a successful response schedules
     * it.
     */
    private Timer statusTimer;

    /**
     * Builds the loading dialog, binds views, then starts the status request; everything else is
     * set up from the callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wob_info_activity);

        progressHelper = new LoadingDialog(this);
        progressHelper.setTitle("Please Wait!!!");
        progressHelper.setMessage("This might take a while depending on your Internet speed.");
        progressHelper.setCancelable(false);
        progressHelper.setCanceledOnTouchOutside(false);

        // Null if the extra is absent; it is passed to the request unchanged.
        ticketId = getIntent().getStringExtra("ticketId");
        technicianDateView = findViewById(R.id.technicianDate);
        technicianMobileView = findViewById(R.id.technicianMobile);
        technicianNameView = findViewById(R.id.technicianName);
        technicianLayout = findViewById(R.id.lay_technicianDetails);

        tokenStatusEngView = findViewById(R.id.tokenStatusEng);
        tokenStatusEngLayout = findViewById(R.id.lay_tokenstatusEng);
        trackingDetailsView = findViewById(R.id.TrackingDetails);
        tokenIdView = findViewById(R.id.tokenID);
        tokenStatusView = findViewById(R.id.tokenStatus);
        nextButton = findViewById(R.id.btn_next);
        communicationList = findViewById(R.id.rv_communication);
        separator1 = findViewById(R.id.v_sep1);
        separator2 = findViewById(R.id.v_sep2);
        tokenNoLayout = findViewById(R.id.lay_tokenno);
        tokenStatusLayout = findViewById(R.id.lay_tokenstatus);

        // Shown before the request so it covers the network wait; handleResponse and
        // onErrorResponse dismiss it.
        progressHelper.show();

        WOBTicketStatus.getTicketStatus(ticketId, new ResponseCallback() {
            // Runs for both a full result and an error-message response; only a non-null result
            // fills the screen.
            public void handleResponse(ResWOBStatusNew response) {
                progressHelper.dismiss();
                if (response != null && response.getResult() != null) {
                    tokenIdView.setText(ticketId);
                    tokenStatusView.setText(response.getResult().getStatus());

                    // A null or empty engineer status falls back to the text NA.
                    if(response.getResult().getTicketStatus()!= null
                            && !response.getResult().getTicketStatus().equalsIgnoreCase("")){
                        tokenStatusEngView.setText(""+response.getResult().getTicketStatus());
                    } else {
                        tokenStatusEngView.setText("NA");
                    }

                    // The technician row is made visible only for a real name, and the literal
                    // string "null" counts as absent. Name and contact text are still set below
                    // either way.
                    if (response.getResult().getTechnicianName()!= null
                            && !response.getResult().getTechnicianName().isEmpty()
                            && !response.getResult().getTechnicianName().equals("null")) {
                        technicianLayout.setVisibility(View.VISIBLE);
                    }
                    tokenNoLayout.setVisibility(View.VISIBLE);
                    tokenStatusLayout.setVisibility(View.VISIBLE);
                    tokenStatusEngLayout.setVisibility(View.VISIBLE);
                    separator1.setVisibility(View.VISIBLE);
                    separator2.setVisibility(View.VISIBLE);
                    technicianNameView.setText(response.getResult().getTechnicianName());
                    technicianMobileView.setText(response.getResult().getTechnicianContactNo());

                    // The contact number is checked again at click time, so tapping an empty or
                    // "null" number does nothing; otherwise the dialer opens prefilled and no call
                    // is placed by this code.
                    technicianMobileView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (response.getResult().getTechnicianContactNo()!= null
                                    && !response.getResult().getTechnicianContactNo().isEmpty()
                                    && !response.getResult().getTechnicianContactNo().equals("null")) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + response.getResult().getTechnicianContactNo()));
                                startActivity(callIntent);
                            }
                        }
                    });

                    // One span with vertical orientation, so the staggered grid lays the messages
                    // out as a plain single-column list.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
                    communicationList.setLayoutManager(layoutManager);
                    communicationList.setHasFixedSize(false);

                    // Messages are sorted in place by their natural ordering, and the adapter then
                    // gets that same list; with no message list the tracking heading is hidden.
                    if (response.getResult().getSMSSentToCustomers()!= null) {
                        Collections.sort((ArrayList) response.getResult().getSMSSentToCustomers());
                        smsAdapter = new CommunicationAdapter(WOBInfoActivity.this,
                                (ArrayList) response.getResult().getSMSSentToCustomers());
                        communicationList.setAdapter(smsAdapter);
                        trackingDetailsView.setVisibility(View.VISIBLE);
                    } else {
                        trackingDetailsView.setVisibility(View.GONE);
                    }


                    // Reformats the server timestamp from year-first with seconds to day-first
                    // with minutes. A missing or unparsable arrival date leaves the date view
                    // unchanged, as the exception is only logged.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    try {
                        Date date = format.parse(response.getResult().getArrivalDate());
                        technicianDateView.setText(outputFormat.format(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Leaving for feedback cancels the pending status check so it cannot open a
                    // second screen; the full response is passed along as the dataRes extra.
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (statusTimer != null) {
                                statusTimer.cancel();
                            }
                            Intent intent = new Intent(getApplicationContext(), WobFeedbackActivity.class);
                            intent.putExtra("ticketID", ticketId);
                            intent.putExtra("dataRes", response);
                            startActivity(intent);
                        }
                    });

                    // Act on the ticket status after a five-second delay
                    TimerTask statusTask = new TimerTask() {
                        // Runs on the timer's background thread, not the UI thread; processStatus
                        // posts its dialog case back with runOnUiThread.
                        public void run() {
                            processStatus(response.getResult().getStatus(),
                                    response.getResult().getIsFeedbackSubmitted(),
                                    response.getResult().getAccessToken(),
                                    response.getResult().getSMSId(), response.getResult().getVCNo(),response);
                        };
                    };
                    // A new timer for this response, scheduled once with a 5000 ms delay and not
                    // repeating.
                    statusTimer = new Timer();
                    statusTimer.schedule(statusTask, 5000);

                } else if (response != null) {
                    // A response without a result shows its error message; the loading dialog was
                    // already dismissed above.
                    Toast.makeText(getApplicationContext(), response.getErrorMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                if (error != null) {
                    progressHelper.dismiss();
                    Toast.makeText(getApplicationContext(), "errr", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onRestResponse(Object result) {
                handleResponse((ResWOBStatusNew) result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (statusTimer != null) {
            statusTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Chooses the next step from the status code: RS with feedback already given goes to
     * MainActivity2, RS without feedback goes to WobFeedbackActivity, RT shows the cancellation
     * dialog, and any other or empty status leaves the screen as it is. Both RS branches store the
     * access token, SMS id and parent VC, blank the tokenID record, save user id 1 and set the WOB
     * login flag while clearing the standard one.
     */
    private void processStatus(String statusNOW, boolean isFeedback, String accessToken,
                               String smsId, String vCNo, ResWOBStatusNew responseObj) {
        if (statusNOW == null || statusNOW.isEmpty()) {
            return;
        }
        if (statusNOW.equals("RS") && isFeedback) {
            AppPrefs.setTokenV2(accessToken);
            AppPrefs.setSmsId(smsId);
            AppPrefs.setParentVc(vCNo);
            Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
            // Clearing the task makes the new screen the root, so back does not return here;
            // finish() also ends this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Blanks the saved tokenID record and marks the user id record as 1 before switching
            // screens.
            SaveRecords.saveRecord("tokenID", "", this);
            SaveRecords.saveRecord(getString(R.string.key_user_id), "1", this);
            AppPrefs.putBooleanObject(PrefKeys.getWobLoginFlagKey(), true);
            AppPrefs.putBooleanObject(PrefKeys.getStandardLoginFlagKey(), false);
            startActivity(intent);
            finish();
        } else if (statusNOW.equals("RS") && !isFeedback) {
            AppPrefs.setTokenV2(accessToken);
            AppPrefs.setSmsId(smsId);
            AppPrefs.setParentVc(vCNo);
            // Same session setup as the branch above, but the feedback screen also receives the
            // ticket id and full response, just as the next button sends them.
            Intent intent = new Intent(getApplicationContext(), WobFeedbackActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            SaveRecords.saveRecord("tokenID", "", this);
            SaveRecords.saveRecord(getString(R.string.key_user_id), "1", this);
            AppPrefs.putBooleanObject(PrefKeys.getWobLoginFlagKey(), true);
            AppPrefs.putBooleanObject(PrefKeys.getStandardLoginFlagKey(), false);
            intent.putExtra("ticketID", ticketId);
            intent.putExtra("dataRes", responseObj);
            startActivity(intent);
            finish();
        } else if (statusNOW.equals("RT")) {
            // processStatus is called from the timer thread, so showing the dialog is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCancelledDialog();
                }
            });
        }
    }

    /**
     * Non-cancelable notice with a single Yes button; tapping it blanks the saved tokenID record
     * and opens the sign-in screen with CLEAR_TOP, which removes activities above an existing
     * sign-in instance in the task.
     */
    public void showCancelledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WOBInfoActivity.this);
        builder.setTitle("Info");
        builder.setCancelable(false);
        builder.setMessage("Installation Cancelled");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SaveRecords.saveRecord("tokenID", "", WOBInfoActivity.this);
                Intent intent = new Intent(getApplicationContext(), SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        builder.show();
    }
}
