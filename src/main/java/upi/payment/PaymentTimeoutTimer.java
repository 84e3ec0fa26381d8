package upi.payment;

import android.os.CountDownTimer;

/**
 * Waits for the merchant response timeout, then delivers whatever result the handler has recorded
 * so far. Ticks do nothing.
 */
public class PaymentTimeoutTimer extends CountDownTimer {
    public final PaymentResultHandler paymentHandler;

    /**
     * @param paymentHandler    Handler which starts the timer
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *   until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public PaymentTimeoutTimer(PaymentResultHandler paymentHandler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.paymentHandler = paymentHandler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // No implementation needed
    }

    @Override
    public void onFinish() {
        // The activity is checked before posting and again on the UI thread, since it may start
        // finishing in between. finishWithResult checks it once more itself.
        if (paymentHandler.activity != null && !paymentHandler.activity.isFinishing() && !paymentHandler.activity.isDestroyed()) {
            paymentHandler.activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!paymentHandler.activity.isFinishing() && !paymentHandler.activity.isDestroyed()) {
                        paymentHandler.finishWithResult();
                    }
                }
            });
        }
    }
}
