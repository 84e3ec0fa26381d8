// Stand-in for the PayU CustomBrowser SDK's settings (billing service, no public registry).
package com.payu.custombrowser.bean;

public class CustomBrowserConfig {
    /** 0: ask the user about an SSL error; otherwise cancel the load at once. */
    private int enableSslDialog;

    public int getEnableSslDialog() {
        return enableSslDialog;
    }
}
