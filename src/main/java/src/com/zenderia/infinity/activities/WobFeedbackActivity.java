/*
 * Collects one rating per question and a required free-text remark, then submits them as feedback
 * for a ticket. The questions come from a remote config JSON string parsed with Gson, and
 * QuestionRatingAdapter both renders them and holds the ratings map read on submit. The intent
 * extras dataRes and ticketID supply the identity fields sent with the feedback. A successful
 * reply restarts MainActivity2 as a fresh task, and any other reply shows a toast and keeps the
 * screen open.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.api.WOBSubmitFeedBack;
import com.zenderia.infinity.models.wob.ResWOBQuestions;
import com.zenderia.infinity.models.wobStatus.ResWOBStatusNew;
import com.zenderia.infinity.models.wobfeedback.ResWOBFeedback;
import com.zenderia.infinity.models.wobfeedback.ResWOBFeedbackSub;
import com.zenderia.infinity.utils.CommonUtils;

import java.util.Map;

import app.adapters.QuestionRatingAdapter;
import config.RemoteConfig;
import app.core.LoadingDialog;
import app.network2.RestListener;

public class WobFeedbackActivity extends AppCompatActivity {

    public RecyclerView questionsView;

    //Progress Dialog
    public LoadingDialog progressDialog;

    public EditText remarksField;
    public Button submitButton;

    /**
     * Replaced in onCreate by the ticketID extra, which may be null if that extra is absent.
     */
    public String ticketId = "";
    public ResWOBStatusNew statusResponse;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wob_feed_back_activity);
        remarksField = findViewById(R.id.et_remarks);
        submitButton = findViewById(R.id.btn_sub_feedback);
        questionsView = findViewById(R.id.recy_questions);
        // Made non-cancelable below so the user cannot dismiss it while a submit request is in
        // flight.
        progressDialog = new LoadingDialog(WobFeedbackActivity.this);

        progressDialog.setTitle("Please Wait!!!");
        progressDialog.setMessage("This might take a while depending on your internet speed.");
        progressDialog.setCancelable2(false);
        progressDialog.setCanceledOnTouchOutside2(false);

        if (getIntent() != null) {
            // The submit handler dereferences statusResponse.getResult(), so this extra must be
            // present before the user submits.
            statusResponse = (ResWOBStatusNew) getIntent().getSerializableExtra("dataRes");
            ticketId = getIntent().getStringExtra("ticketID");
        }



            String qustionsJson = RemoteConfig.getInstance().getString("WobQuestions");
            // Gson returns null for a missing or empty config string, which closes the screen
            // below rather than showing no questions.
            ResWOBQuestions resWOBQuestions = new Gson().fromJson(qustionsJson, ResWOBQuestions.class);
            if (resWOBQuestions == null) {
                Toast.makeText(getApplicationContext(), "Unable to process", Toast.LENGTH_LONG).show();
                finish();
                return;
            }

        LinearLayoutManager layoutManager = new LinearLayoutManager(WobFeedbackActivity.this);
        questionsView.setLayoutManager(layoutManager);
        questionsView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps the ratings map, keyed by Integer, that the submit handler reads.
        QuestionRatingAdapter adapter = new QuestionRatingAdapter(resWOBQuestions.getQuestions(), WobFeedbackActivity.this);
        questionsView.setAdapter(adapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Feedbackvalues = "";
                // Ratings are joined in the map's iteration order, with each float truncated to
                // int; for example, ratings 4.0 and 3.5 give "4,3," before trimming.
                for (Map.Entry<Integer,Float> entry : adapter.getRatings().entrySet()) {
                    int key = entry.getKey();
                    float value = entry.getValue();

                    Feedbackvalues+=( (int) value)+",";
                    System.out.printf("%s : %s\n", key, value);

                    CommonUtils.showAlert("tag", Feedbackvalues);
                }
                // Drops the trailing comma; if there are no ratings, the string stays empty.
                if (Feedbackvalues.endsWith(",")){
                    Feedbackvalues = Feedbackvalues.substring(0,Feedbackvalues.length()-1);
                }


                // Only the remark is required here, so the form can be submitted with no ratings.
                if(!remarksField.getText().toString().equalsIgnoreCase("")) {
                    //prepare data
                    progressDialog.show2();
                    ResWOBFeedback resWOBFeedback = new ResWOBFeedback();
                    resWOBFeedback.setTicketNo(ticketId);
                    resWOBFeedback.setOrg("2");
                    // The numeric result fields are turned into strings by concatenating "".
                    resWOBFeedback.setSmsId(statusResponse.getResult().getSMSId()+"");
                    resWOBFeedback.setFeedbackvalue(Feedbackvalues);
                    resWOBFeedback.setFeedBackRemark(remarksField.getText().toString());
                    resWOBFeedback.setCustomerId(statusResponse.getResult().getCustomerId()+"");
                    resWOBFeedback.setAccessToken(statusResponse.getResult().getAccessToken());

                    WOBSubmitFeedBack.submitWobFeedback(resWOBFeedback, new RestListener<ResWOBFeedbackSub>() {
                        @Override
                        public void onRestResponse(ResWOBFeedbackSub object) {
                            // The dialog is dismissed before the reply is checked, so it closes on
                            // success and failure alike.
                            progressDialog.dismiss2();
                            if (object != null) {
                                // An error code of 0 counts as success; any other code shows the
                                // server's message.
                                if (object.getErrorCode() == 0) {
                                    Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity2.class);
                                    // CLEAR_TASK with NEW_TASK makes MainActivity2 the root of a
                                    // new task, so Back cannot return to this form.
                                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(mainActivityIntent);
                                    finish();


                                } else {
                                    // Concatenating "" turns a null message into the text "null"
                                    // rather than passing null to Toast.
                                    Toast.makeText(getApplicationContext(), object.getErrorMsg()+"", Toast.LENGTH_LONG).show();
                                }


                            } else {
                                Toast.makeText(getApplicationContext(), "Unable to process", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The dialog is dismissed and the toast shown only when an error
                            // object is passed.
                            if (volleyError != null) {
                                progressDialog.dismiss2();
                                Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_LONG).show();


                            }
                        }
                    });
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please enter remarks", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


}
