/*
 * Shows the customer-id panel on the UI thread. It reveals bottom_layout, reuses or adds the
 * CustomerIDFragment, and wires it to the activity's web view URL, preferences, logger and host.
 * It then restores any customer id saved for the page's directory and commits, so every field is
 * assigned before the transaction is committed.
 */
package com.cashfree.pg.ui.web_checkout;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.net.URL;

import analytics.AnalyticsEvent;

import resources.IdRes;

public class CustIdUiShowRunnable implements Runnable {
  public final CustIdUiRunnable uiRunnable;

  public CustIdUiShowRunnable(CustIdUiRunnable uiRunnable) {
    this.uiRunnable = uiRunnable;
  }

  @Override
  public void run() {
    View view = uiRunnable.paymentActivity.findViewById(IdRes.bottom_layout);
    view.setVisibility(View.VISIBLE);
    FragmentManager fm = uiRunnable.paymentActivity.getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // The fragment is looked up by the tag OtpFragment, so repeat calls reuse one instance instead
    // of adding another.
    uiRunnable.paymentActivity.customerIdFragment = (CustomerIDFragment) fm.findFragmentByTag("OtpFragment");
    if (uiRunnable.paymentActivity.customerIdFragment == null) {
      uiRunnable.paymentActivity.customerIdFragment = new CustomerIDFragment();
      ft.add(IdRes.bottom_layout, uiRunnable.paymentActivity.customerIdFragment, "OtpFragment");
      ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    uiRunnable.paymentActivity.customerIdFragment.url = uiRunnable.paymentActivity.webView.getUrl();
    uiRunnable.paymentActivity.customerIdFragment.preferencesRepository = uiRunnable.paymentActivity.preferencesRepository;
    uiRunnable.paymentActivity.customerIdFragment.eventLog = uiRunnable.paymentActivity.eventLogger;
    uiRunnable.paymentActivity.customerIdFragment.host = uiRunnable.paymentActivity;
    try {
      URL url = new URL(uiRunnable.paymentActivity.customerIdFragment.url);
      String path = url.getFile().substring(0, Math.max(0, url.getFile().lastIndexOf('/')));
      String urlWithoutFile = url.getProtocol() + "://" + url.getHost() + path;
      uiRunnable.paymentActivity.customerIdFragment.customerId = String.valueOf(uiRunnable.paymentActivity.customerIdFragment.preferencesRepository.getValue("NB:" + urlWithoutFile, ""));
      if (!uiRunnable.paymentActivity.customerIdFragment.customerId.isEmpty()) {
        uiRunnable.paymentActivity.customerIdFragment.eventLog.logEvent(AnalyticsEvent.AnalyticsEventType.CUST_ID_RESTORED, uiRunnable.paymentActivity.customerIdFragment.toString(), null);
        uiRunnable.paymentActivity.webView.setCustomerID(uiRunnable.paymentActivity.customerIdFragment.customerId, uiRunnable.paymentActivity.customerIdFragment.url);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    uiRunnable.paymentActivity.customerIdFragment.displayName = uiRunnable.displayName;
    // The label is updated only when the checkbox is not null.
    if (uiRunnable.paymentActivity.customerIdFragment.rememberCheckBox != null) {
      uiRunnable.paymentActivity.customerIdFragment.rememberCheckBox.setText(String.format("Remember %s", uiRunnable.paymentActivity.customerIdFragment.displayName));
    }
    ft.commit();
    uiRunnable.paymentActivity.eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.CUST_ID_UI_SHOWN, toString(), null);
  }
}
