/*
 * A fake UPI app screen that shows the order amount and payment app, and ends the payment as a
 * success or failure through two buttons. onCreate must load the preferences and run
 * initPreferences before setupViews, because the text builders read orderParams. Success goes to
 * CFResponseHandler.handleResult with a fixed reference id. Failure returns an Intent holding a
 * FAILED status, clears session keys and finishes. Back goes to handleCancel.
 */
package com.cashfree.pg.ui.simulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;
import com.cashfree.pg.data.local.repository.SDKPreferencesRepository;
import com.cashfree.pg.ui.CFResponseHandler;

import analytics.AnalyticsEvent;

import java.util.HashMap;

import resources.IdRes;
import resources.LayoutRes;

public class CFUPITestAppActivity extends AppCompatActivity {

    /**
     * Used when orderParams has no orderAmount; buildAmountText replaces it with the stored
     * amount, so returnSuccess reports the amount that was shown.
     */
    public String orderAmount = "1.00";
    public SDKPreferencesRepository preferencesRepository;
    public HashMap<String, String> orderParams;

    public void initPreferences(){
        // orderParams becomes the store's own values map, not a copy, so the default currency
        // added below goes into the store and saveToPrefs persists it. When the map is null,
        // orderParams keeps its previous value.
        HashMap<String, String> paramsFromPrefs = ((SDKPreferenceStore) preferencesRepository.store).values;
        if(paramsFromPrefs != null){
            orderParams = paramsFromPrefs;
        }
        if(!orderParams.containsKey("orderCurrency")){
            orderParams.put("orderCurrency", "INR");
        }
        preferencesRepository.saveToPrefs(this);
    }

    public final String buildAmountText(){
        // For example, currency "INR" and amount "250" give "Amount: INR 250"; with no amount the
        // text reads "Amount: INR 1.00".
        String orderCurrency = "INR";
        if(orderParams.containsKey("orderCurrency")){
            orderCurrency = orderParams.get("orderCurrency");
        }

        if(orderParams.containsKey("orderAmount")){
            orderAmount = orderParams.get("orderAmount");
        }

        return String.format("Amount: %s %s", orderCurrency, orderAmount);
    }

    public final String buildPaymentModeText(){
        String upiPaymentApp = "UPI";
        // Holds the app label picked on the simulator screen; "UPI" is used when none was set.
        if(orderParams.containsKey("testUPIPaymentMode")){
            upiPaymentApp = orderParams.get("testUPIPaymentMode");
        }
        return String.format("Payment App: %s", upiPaymentApp);
    }

    public final void returnFailure(){
        Intent result = new Intent();
        result.putExtra("type", "CashFreeResponse");
        result.putExtra("txStatus", AnalyticsEvent.PaymentStatus.FAILED.name());
        result.putExtra("txMsg", "Transaction Failed or Cancelled");

        // RESULT_OK is used even for a failure; the outcome is carried in the txStatus extra,
        // which the simulator screen passes back unchanged.
        setResult(Activity.RESULT_OK, result);

        // A new repository instance is used to clear the session keys and save that change before
        // the screen closes.
        SDKPreferencesRepository sdkp = new SDKPreferencesRepository();
        sdkp.clearSessionKeys();
        sdkp.saveToPrefs(this);

        finish();
    }

    public final void returnSuccess() {
        HashMap<String, String> result = new HashMap<>();
        result.put("orderId", orderParams.get("orderId"));
        // A fixed reference id, since no real transaction takes place.
        result.put("referenceId", "584438");
        result.put("orderAmount", orderAmount);
        result.put("txStatus", "SUCCESS");
        result.put("txMsg", "Transaction Successful");

        CFResponseHandler cfResponseHandler = new CFResponseHandler();
        cfResponseHandler.handleResult(this, result);
    }

    public final void setupViews(){
        TextView amount = findViewById(IdRes.amount);
        TextView payment_mode = findViewById(IdRes.payment_mode);

        AppCompatButton btn_success = findViewById(IdRes.btn_success);
        AppCompatButton btn_failure = findViewById(IdRes.btn_failure);

        amount.setText(buildAmountText());
        payment_mode.setText(buildPaymentModeText());

        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSuccess();
            }
        });

        btn_failure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnFailure();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back reports a cancellation through the response handler instead of just closing.
        CFResponseHandler cfResponseHandler = new CFResponseHandler();
        cfResponseHandler.handleCancel(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferencesRepository = new SDKPreferencesRepository();
        // Loading has to happen first, because initPreferences reads the store's values right
        // after.
        preferencesRepository.loadFromPrefs(this);
        initPreferences();
        setContentView(LayoutRes.activity_cf_upi_simulator);
        setupViews();
    }
}
