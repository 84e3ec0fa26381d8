// Stand-in for the belbevel card-payment SDK (billing service, no public registry): error of a gateway answer.
package com.belbevel.android.payment.model.response;

import java.io.Serializable;

public class ErrorObject implements Serializable {
    private final String code, desc;

    public ErrorObject(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }
    public String getDesc() { return desc; }
}
