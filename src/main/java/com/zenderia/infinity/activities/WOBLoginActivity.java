/*
 * Entry screen for ticket access: if AppPreferences holds a non-empty tokenID it opens
 * WOBInfoActivity for that ticket at once, then offers one button to log in through WOBOtpActivity
 * and one to raise a new request in WOBWebViewActivity.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppPreferences;

public class WOBLoginActivity extends AppCompatActivity {

    private AppPreferences prefStore;

    Button tokenLoginButton, newRequestButton;

    String savedTicketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wob_login_activity);

        prefStore = AppPreferences.getInstanceFor(this);

        // A failed read is only logged and leaves savedTicketId null, which skips the jump below.
        try {
            savedTicketId = prefStore.getStringOrDefault("tokenID", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This screen is not finished here, so going back from the info screen returns to it.
        if (savedTicketId != null && !savedTicketId.isEmpty()) {
            Intent intent = new Intent(this, WOBInfoActivity.class);
            intent.putExtra("ticketId", savedTicketId);
            startActivity(intent);
        }

        tokenLoginButton = findViewById(R.id.btn_token_login);
        newRequestButton = findViewById(R.id.btn_new_request);

        tokenLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WOBOtpActivity.class);
                startActivity(intent);
            }
        });

        newRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WOBWebViewActivity.class);
                startActivity(intent);
            }
        });
    }
}
