// Stand-in for the PayU analytics SDK's configuration (PayU SDK, no public registry): the account and
// package that key an analytics sink and its buffer.
package com.payu.payuanalytics.analytics.model;

public class AnalyticsConfig {
    private String accountId = "";
    private String accountToken = "";
    private String packageName = "";
    private boolean production = true;

    public void setAccountId(String accountId) { this.accountId = accountId; }
    public void setAccountToken(String accountToken) { this.accountToken = accountToken; }
    public void setPackageName(String packageName) { this.packageName = packageName; }

    /** CleverTap account id. */
    public String a() { return accountId; }
    /** CleverTap pass code. */
    public String b() { return accountToken; }
    /** Package the sink reports for; part of the sink's key. */
    public String c() { return packageName; }
    /** Production endpoint (true) or test endpoint. */
    public boolean d() { return production; }

    public String getClevertapAccountId() { return accountId; }
    public String getClevertapPasscode() { return accountToken; }
    /** Suffix of the buffer file and keys, one per package. */
    public String getSuffix() { return packageName; }
    public String getBufferKeySuffix() { return packageName; }
}
