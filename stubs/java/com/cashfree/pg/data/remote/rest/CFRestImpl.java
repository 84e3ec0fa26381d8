// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// form-encodes a request's parameters.
package com.cashfree.pg.data.remote.rest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class CFRestImpl {
    public String encodeParams(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
        }
        return body.toString();
    }
}
