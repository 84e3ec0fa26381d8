/* Stand-in for RequestParams of belretec's UPI intent SDK (no public registry): the fields of a VPA
   check request, kept by name; called setters only. */
package com.belretec.intent.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public void setMerchantId(String v) { fields.put("merchantId", v); }
    public void setEncKey(String v) { fields.put("encKey", v); }
    public void setMerchantTxnId(String v) { fields.put("merchantTxnId", v); }
    public void setVirtualAddress(String v) { fields.put("virtualAddress", v); }
    public void setVaReqType(String v) { fields.put("vaReqType", v); }
    public void setDeviceId(String v) { fields.put("deviceId", v); }
    public void setClientId(String v) { fields.put("clientId", v); }
    public void setAppKey(String v) { fields.put("appKey", v); }
    public void setSdkVersion(String v) { fields.put("sdkVersion", v); }
    public void setMobileNo(String v) { fields.put("mobileNo", v); }
    public void setPlatform(String v) { fields.put("platform", v); }
    public void setPackageName(String v) { fields.put("packageName", v); }
    public void setSource(String v) { fields.put("source", v); }
    public void setGcmId(String v) { fields.put("gcmId", v); }
    public void setAdd1(String v) { fields.put("add1", v); }
    public void setAdd2(String v) { fields.put("add2", v); }
    public void setAdd3(String v) { fields.put("add3", v); }
    public void setAdd4(String v) { fields.put("add4", v); }
    public void setAdd5(String v) { fields.put("add5", v); }
    public void setAdd6(String v) { fields.put("add6", v); }
    public void setAdd7(String v) { fields.put("add7", v); }
    public void setAdd8(String v) { fields.put("add8", v); }
    public void setAdd9(String v) { fields.put("add9", v); }
    public void setAdd10(String v) { fields.put("add10", v); }
}
