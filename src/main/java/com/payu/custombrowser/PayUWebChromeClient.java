/*
 * Turns WebView progress updates into page start, finish and progress calls on a Bank.
 */
package com.payu.custombrowser;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class PayUWebChromeClient extends WebChromeClient {
    public boolean progressStarted = false;

    public Bank bank;

    public PayUWebChromeClient(@NonNull Bank bank) {
        this.bank = bank;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (bank != null) {
            // The first update below 100 signals a start; at 100 the bank gets start then finish
            // and the flag resets. For example, updates 10, 50, 100 give a start at 10 and a start
            // and finish at 100.
            if (!progressStarted && newProgress < 100) {
                progressStarted = true;
                bank.onPageStarted();
            } else if (newProgress == 100) {
                bank.onPageStarted();
                progressStarted = false;
                bank.onPageFinished();
            }
            bank.onProgressChanged(newProgress);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning false declines every new-window request.
        return false;
    }
}
