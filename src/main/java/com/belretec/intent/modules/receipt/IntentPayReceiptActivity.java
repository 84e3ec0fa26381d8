/*
 * Shows the final outcome of a payment. onCreate reads the status, description, amount, order
 * number and request type from the launch extras, then onNetworkChanged sets a success, failure,
 * pending or timeout banner, fills in the amount, current time and order number, and starts a
 * four-second countdown. When the countdown ends, the activity finishes with the same extras it
 * was started with. A back press ends it early through the pending or the cancel path, chosen by
 * the request type.
 */
package com.belretec.intent.modules.receipt;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.belretec.intent.common.BaseActivity;
import com.belretec.intent.common.data.models.AppLocalData;
import com.belretec.intent.common.ErrorLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The view fields below have package access so that IntentPayReceiptActivity_ViewBinding, in the
 * same package, can assign them directly.
 */
public class IntentPayReceiptActivity extends BaseActivity implements ReceiptNavigator {

  TextView successTextView;
  TextView amountTextView;
  ImageView successImageView;
  TextView timedateTextView;
  TextView transactionidTextView;
  /**
   * Shows the whole seconds left on the auto-close countdown.
   */
  TextView secondsCoundownTextView;
  LinearLayout poweredByLinearLayout;

  ImageView errorIcon;
  TextView errorMessageTitle;
  TextView errorMessageTextView;
  TextView tryAgainTextView;
  RelativeLayout errorContentView;
  TextView unAuthMessageTextView;
  TextView closeTextView;
  RelativeLayout unReliableLayout;
  RelativeLayout successRelativeLayout;



  ImageView noConnectionIcon;
  TextView connectionMessageTitle;
  TextView connectionMessageSubTitle;
  TextView networkRetryTextView;
  RelativeLayout noConnectionLayout;

  ImageView rootedIcon;
  TextView rootedMessageTitle;
  TextView rootedMessageSubTitle;
  TextView rootedKillTextView;
  RelativeLayout rootedDeviceLayout;

  TextView sessionExpiredTextView;
  RelativeLayout sessionExpiredLayout;


  private String status, statusDesc, txnAmount, orderNo;
  private Bundle extras;
  AppLocalData localData;
  /**
   * Bundle.getInt gives 0 when the "requestType" extra is absent.
   */
  int requestType;

    @Override
    public void onBackPressed() {
        // Request type 111 ends the screen through pendingTransaction. Every other value,
        // including the default 0, goes through cancelTransaction. Both receive the localData
        // built in onCreate.
        if(requestType == 111){
        pendingTransaction(localData);
        }else{
            cancelTransaction(localData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intentsdk_activity_intentpay_receipt);
        // extras is kept as a field because the countdown's onFinish passes this same Bundle to
        // finishWithResult.
        extras = getIntent().getExtras();
        status = extras.getString("status");
        statusDesc = extras.getString("statusDesc");
        txnAmount = extras.getString("txnAmount");
        orderNo = extras.getString("orderNo");
      requestType=extras.getInt("requestType");
      // toLocalData gets a fresh getExtras() rather than the stored bundle. In this class,
      // localData is read only by onBackPressed.
      localData= toLocalData(getIntent().getExtras());
        // Must run after every field above is set, because it reads status, txnAmount and orderNo.
        // The bound view fields must already be assigned, since it writes into them.
        onNetworkChanged();
    }

    private void onNetworkChanged() {
        amountTextView.setText(formatAmount(defaultIfEmpty(txnAmount)));

        // Matching is case-insensitive, so "success" and "S" both select the success banner.
        if (status.equalsIgnoreCase("S") || status.equalsIgnoreCase("SUCCESS")) {
            successRelativeLayout.setBackgroundColor(getResources().getColor(R.color.intentsdk_successColor));
            successTextView.setText(getResources().getString(R.string.intentsdk_transaction_success));
            successImageView.setImageResource(R.drawable.intentsdk_ic_success);
        }

        else if (status.equalsIgnoreCase("F") || status.equalsIgnoreCase("FAILURE") || status.equalsIgnoreCase("MC05")){
            // F, FAILURE and MC05 share the failure banner. MC05 is also the status
            // TransactionStatus reports when it cannot decode its reply.
            successRelativeLayout.setBackgroundColor(getResources().getColor(R.color.intentsdk_failureColor));
            successTextView.setText(getResources().getString(R.string.intentsdk_transaction_failed));
            successImageView.setImageResource(R.drawable.intentsdk_ic_failed);
        } else if(status.equalsIgnoreCase("P") || status.equalsIgnoreCase("PENDING")){
            successRelativeLayout.setBackgroundColor(getResources().getColor(R.color.intentsdk_pendingColor));
            successTextView.setText(getResources().getString(R.string.intentsdk_transaction_pending));
            successImageView.setImageResource(R.drawable.intentsdk_ic_pending);
        }else if(status.equalsIgnoreCase("T") || status.equalsIgnoreCase("TIMEOUT")){
            successRelativeLayout.setBackgroundColor(getResources().getColor(R.color.intentsdk_pendingColor));
            successTextView.setText(getResources().getString(R.string.intentsdk_transaction_timeout));
            successImageView.setImageResource(R.drawable.intentsdk_ic_timeout);
        }
        else{
            // Any other code, such as MC07, falls through to the failure colour and icon, with the
            // raw status string shown as the title.
            successRelativeLayout.setBackgroundColor(getResources().getColor(R.color.intentsdk_failureColor));
            successTextView.setText(status);
            successImageView.setImageResource(R.drawable.intentsdk_ic_failed);
        }


        try {
            // The pattern gives 12-hour time with an AM/PM marker, then a two-digit day, short
            // month name and four-digit year, from the device clock in the default locale. A
            // formatting failure is only logged and leaves the field as laid out.
            DateFormat dateFormatterSet = new SimpleDateFormat("h:mm a, dd MMM yyyy");
            Calendar calendar = Calendar.getInstance();
            timedateTextView.setText(dateFormatterSet.format(calendar.getTime()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // Runs for 2 * 2000 = 4000 ms with a tick every 1000 ms. onTick shows millisUntilFinished
        // / 1000, which truncates, so a tick at 2998 ms shows 2.
        new CountDownTimer(2 * 2000, 1000) {

            public void onTick(long millisUntilFinished) {
                secondsCoundownTextView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                // Hands back the launch extras as received, not a rebuilt bundle.
                finishWithResult(extras);
            }

        }.start();

        transactionidTextView.setText(orderNo);

    }


}
