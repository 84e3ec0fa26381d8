/*
 * Shows a countdown while a payment is completed in another app, then switches to a
 * confirm-payment view. onCreate hands the launch extras to a presenter that is given this
 * activity as its view, and the overridden StatusView methods start the timer, launch the nested
 * payment intent and open the status screen. Both the timer running out and the return from the
 * payment app (request code 1) end in onFinish, and the timerFinished flag keeps that from running
 * twice. A result from the status screen (request code 10) finishes this activity with that
 * screen's extras.
 */
package com.belretec.intent.modules.status;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.belretec.intent.common.BaseActivity;

import java.util.concurrent.TimeUnit;

public class TransactionStatusActivity extends BaseActivity implements TransactionStatusContract.StatusView {

    ProgressBar circularProgressBar;
    TextView timeTextView;
    TextView payerVpaTextView;
    TextView payerNameTextView;
    TextView titleTextView;
    TextView confirmTextView;
    CountDownTimer countDownTimer;
    private TransactionStatusContract.TransactionStatusPresenter presenter;
    /**
     * Set once the countdown has ended, either by itself or when forced after the payment app
     * returns; after that, onActivityResult no longer forces the finish.
     */
    boolean timerFinished = false;

    private void showConfirmPayment() {
        this.timeTextView.setText("");
        this.titleTextView.setVisibility(View.GONE);
        this.confirmTextView.setVisibility(View.VISIBLE);
        this.confirmTextView.setText(R.string.intentsdk_confirm_payment);
    }

    @Override
    public void onNetworkChanged() {
        // Default of 180000 ms, or 180 s on the progress bar, used when the request has no usable
        // expiry.
        long finalTime = 180000;
        // The progress bar counts in seconds, the timer in milliseconds
        long maxSeconds = TimeUnit.MILLISECONDS.toSeconds(finalTime);
        // A literal "null" string counts as no expiry. Otherwise expiryTime is read as whole
        // minutes: "5" gives 300000 ms and a bar maximum of 300, and non-numeric text makes
        // Long.valueOf throw.
        if (!TextUtils.isEmpty(presenter.getPaymentRequest().expiryTime) && !"null".equals(presenter.getPaymentRequest().expiryTime)) {
            finalTime = TimeUnit.MINUTES.toMillis(Long.valueOf(presenter.getPaymentRequest().expiryTime));
            maxSeconds = TimeUnit.MINUTES.toSeconds(Long.valueOf(presenter.getPaymentRequest().expiryTime));
        }
        circularProgressBar.setMax(Integer.parseInt(maxSeconds + ""));
        // Cancelling any earlier timer means only one countdown ticks when this method is called
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(finalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 179999 ms left shows and plots 179 s; the bar
                // falls from its maximum toward 0.
                timeTextView.setText(getString(R.string.intentsdk_time_remaining, millisUntilFinished / 1000));
                circularProgressBar.setProgress((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timerFinished = true;
                showConfirmPayment();
                circularProgressBar.setProgress(0);
                presenter.onTimeout();
            }
        }.start();
    }

    @Override
    public void isNetworkTypeChanged() {
        Bundle bundle = new Bundle();
        bundle.putString("mid", presenter.getPaymentRequest().mid);
        bundle.putString("merchantKey", presenter.getPaymentRequest().merchantKey);
        bundle.putString("merchantTxnID", presenter.getPaymentRequest().orderNo);
        bundle.putString("yblTxnId", "");
        bundle.putString("refranceId", "");
        bundle.putString("txnAmount", presenter.getPaymentRequest().amount);
        bundle.putString("add1", "");
        bundle.putString("add2", "");
        bundle.putString("add3", "");
        bundle.putString("add4", "");
        bundle.putString("add5", "");
        bundle.putString("add6", "");
        bundle.putString("add7", "");
        bundle.putString("add8", "");
        bundle.putString("add9", "NA");
        bundle.putString("add10", "NA");
        // The fields filled from the payment request are mid, merchantKey, orderNo and amount; the
        // other keys get fixed "" or "NA" values. Its result comes back under request code 10.
        Intent intent = new Intent(getApplicationContext(), TransactionStatus.class);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 10);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the base class's cancel handling for this payment request, and the
        // default back behaviour is not called.
        super.cancelTransaction(presenter.getPaymentRequest());
    }

    @Override
    public void launchPaymentIntent() {
        // The payment intent travels nested in this activity's launch extras under EXTRA_INTENT;
        // without it, nothing is launched.
        Intent intent = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        if (intent != null) {
            ComponentName target = intent.resolveActivity(getPackageManager());
            // An intent that resolves to a component of this same package is dropped, so the
            // extras cannot open this app's own activities.
            if (target != null && getPackageName().equals(target.getPackageName())) {
                return;
            }
            // URI grant flags are cleared before launch, so the forwarded intent cannot pass this
            // app's read, write, persistable or prefix URI access on to the target.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideProgressDialog();
        switch (requestCode) {
            case 1:
                // Returning from the payment app ends the wait early. The timer is stopped and
                // onFinish is called directly, which gives the same confirm view and
                // presenter.onTimeout call as a real timeout. This is skipped once the timer has
                // already finished, so onTimeout runs only once.
                if (!timerFinished) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                break;
            case 10:
                // The status screen's result extras become this activity's result.
                finishWithResult(data.getExtras());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intentsdk_activity_transaction_status);
        presenter = new TransactionStatusPresenterImpl(this);
        presenter.start(toLocalData(getIntent().getExtras()));
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and the finish callback after destruction, because these would
        // otherwise still touch the views and the presenter.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
