// Stand-in for the PayU India payment SDK (billing service, no public registry): turns a
// web-service command into the form body posted to the gateway.
package com.payu.india.PostParams;

import com.payu.india.Model.MerchantWebService;
import com.payu.paymentparamhelper.PostData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MerchantWebServicePostParams {
    private final MerchantWebService service;

    public MerchantWebServicePostParams(MerchantWebService service) {
        this.service = service;
    }

    public PostData getMerchantWebServicePostParams() {
        if (service.getKey() == null || service.getCommand() == null || service.getHash() == null) {
            return new PostData(1, "ERROR", "Mandatory param key, command or hash is missing");
        }
        try {
            StringBuilder body = new StringBuilder()
                    .append("key=").append(URLEncoder.encode(service.getKey(), "UTF-8"))
                    .append("&command=").append(URLEncoder.encode(service.getCommand(), "UTF-8"))
                    .append("&hash=").append(URLEncoder.encode(service.getHash(), "UTF-8"));
            if (service.getVar1() != null) {
                body.append("&var1=").append(URLEncoder.encode(service.getVar1(), "UTF-8"));
            }
            if (service.getVar2() != null) {
                body.append("&var2=").append(URLEncoder.encode(service.getVar2(), "UTF-8"));
            }
            if (service.getVar3() != null) {
                body.append("&var3=").append(URLEncoder.encode(service.getVar3(), "UTF-8"));
            }
            if (service.getVar4() != null) {
                body.append("&var4=").append(URLEncoder.encode(service.getVar4(), "UTF-8"));
            }
            return new PostData(0, "SUCCESS", body.toString());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
