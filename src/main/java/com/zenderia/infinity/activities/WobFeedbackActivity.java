/*
 * Collects numeric ratings and a written remark and submits them as feedback. The questions come
 * from a JSON string in Firebase Remote Config, which Gson parses into ResWOBQuestions.
 * WobQuestionAdapter shows them and keeps the ratings chosen so far. The submit button joins those
 * ratings into one comma-separated string, requires a non-empty remark, and sends both with ids
 * taken from the status response passed in the intent. A reply with error code 0 restarts at
 * MainActivity2 with a cleared task; any other reply shows its message.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.zenderia.infinity.R;
import com.zenderia.infinity.adapters.WobQuestionAdapter;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.WOBSubmitFeedBack;
import com.zenderia.infinity.models.wob.ResWOBQuestions;
import com.zenderia.infinity.models.wobStatus.ResWOBStatusNew;
import com.zenderia.infinity.models.wobfeedback.ResWOBFeedback;
import com.zenderia.infinity.models.wobfeedback.ResWOBFeedbackSub;
import com.zenderia.infinity.utils.CommonUtils;
import app.core.LoadingDialog;

import java.util.Map;

public class WobFeedbackActivity extends AppCompatActivity {

    private EditText remarksEditText;
    /**
     * Read from the dataRes extra; submission takes the SMS id, customer id and access token from
     * its result.
     */
    private ResWOBStatusNew statusResponse;
    private LoadingDialog loadingDialog;
    /**
     * Overwritten by the ticketID extra whenever an intent is present, so it becomes null if that
     * extra is absent.
     */
    private String ticketId = "";
    private Button submitButton;
    private RecyclerView questionsRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wob_feed_back_activity);

        remarksEditText = findViewById(R.id.et_remarks);
        submitButton = findViewById(R.id.btn_sub_feedback);
        questionsRecycler = findViewById(R.id.recy_questions);

        // Not cancelable, so the user cannot dismiss it while a submission is in flight; the
        // response callbacks close it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle("Please Wait!!!");
        loadingDialog.setMessage("This might take a while depending on your internet speed.");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);


        if (getIntent() != null) {
            statusResponse = (ResWOBStatusNew) getIntent().getSerializableExtra("dataRes");
            ticketId = getIntent().getStringExtra("ticketID");
        }

        String wobQuestions = FirebaseRemoteConfig.getInstance().getString("WobQuestions");

        Gson gson = new Gson();
        // Gson yields null when the config value holds no JSON; the screen then shows an error and
        // finishes before the adapter is built.
        ResWOBQuestions res = gson.fromJson(wobQuestions, ResWOBQuestions.class);
        if (res == null) {
            Toast.makeText(getApplicationContext(), "Unable to process", Toast.LENGTH_LONG).show();
            finish();
            return;
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        questionsRecycler.setLayoutManager(layoutManager);
        questionsRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps a map from question key to rating, which the submit handler reads on
        // each tap.
        WobQuestionAdapter wobQuestionAdapter = new WobQuestionAdapter(res.getQuestions(),this);
        questionsRecycler.setAdapter(wobQuestionAdapter);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String ratingsString = "";

                // Ratings are joined in the map's iteration order, each truncated to int and
                // followed by a comma; for 4.0, 5.0 and 3.7 the string grows to 4,5,3, and
                // trackEvent gets each partial string.
                for (Map.Entry<Integer, Float> entry : wobQuestionAdapter.getRatings().entrySet()) {
                    int key = entry.getKey();
                    float value = entry.getValue();
                    ratingsString = ratingsString + ((int) value) + ",";
                    System.out.printf("%s : %s\n", key, value);

                    CommonUtils.trackEvent("tag", ratingsString);
                }

                // Drops the trailing comma, so 4,5,3, becomes 4,5,3; with no ratings the string
                // stays empty.
                if (ratingsString.endsWith(",")) {
                    ratingsString = ratingsString.substring(0, ratingsString.length() - 1);
                }


                // Only an empty remark is refused; text made only of spaces passes this check.
                if (!remarksEditText.getText().toString().equalsIgnoreCase("")) {
                    loadingDialog.show();
                    ResWOBFeedback feedback = new ResWOBFeedback();
                    feedback.setTicketNo(ticketId);
                    feedback.setOrg("2");
                    // Numeric ids become strings by concatenation with an empty string.
                    feedback.setSmsId(statusResponse.getResult().getSMSId() + "");
                    feedback.setFeedbackvalue(ratingsString);
                    feedback.setFeedBackRemark(remarksEditText.getText().toString());
                    feedback.setCustomerId(statusResponse.getResult().getCustomerId() + "");
                    feedback.setAccessToken(statusResponse.getResult().getAccessToken());
                    WOBSubmitFeedBack.submitFeedback(feedback, new ResponseCallback<ResWOBFeedbackSub>() {
                        @Override
                        public void onRestResponse(ResWOBFeedbackSub resWOBFeedbackSub) {
                            handleFeedbackResponse(resWOBFeedbackSub);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (error != null) {
                                loadingDialog.dismiss();
                                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        private void handleFeedbackResponse(ResWOBFeedbackSub res) {

                            loadingDialog.dismiss();
                            if (res != null) {
                                // The new-task and clear-task flags remove this screen and
                                // everything below it before MainActivity2 starts.
                                if (res.getErrorCode() == 0) {
                                    Intent i = new Intent(getApplicationContext(), MainActivity2.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                    finish();
                                } else {
                                    // The empty-string prefix turns a null message into the text
                                    // null instead of throwing.
                                    Toast.makeText(getApplicationContext(), "" + res.getErrorMsg(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Unable to process", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter remarks", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
