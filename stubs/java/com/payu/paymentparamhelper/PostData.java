// Stand-in for the PayU India payment SDK (billing service, no public registry): result of a
// checksum or request build: code 0 means result holds the value, otherwise result is the error.
package com.payu.paymentparamhelper;

public class PostData {
    private int code;
    private String status;
    private String result;

    public PostData() {
    }

    public PostData(int code, String status, String result) {
        this.code = code;
        this.status = status;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
