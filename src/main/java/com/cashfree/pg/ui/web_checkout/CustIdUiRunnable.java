/*
 * Carries the activity and display name from showCustIdUI and, when run, hands
 * CustIdUiShowRunnable to the activity's UI thread.
 */
package com.cashfree.pg.ui.web_checkout;

public class CustIdUiRunnable implements Runnable {

  public final CFPaymentActivity paymentActivity;
  public final String displayName;

  public CustIdUiRunnable(CFPaymentActivity paymentActivity, String displayName) {
    this.paymentActivity = paymentActivity;
    this.displayName = displayName;
  }

  @Override
  public void run() {
    paymentActivity.runOnUiThread(new CustIdUiShowRunnable(this));
  }
}
