/* Stand-in for PayDTO of belretec's UPI intent SDK (no public registry): the fields of a collect or
   status request, kept by name; called setters only. */
package com.belretec.intent.common.data.models;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayDTO {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public void setMid(String v) { fields.put("mid", v); }
    public void setMerchantId(String v) { fields.put("merchantId", v); }
    public void setMerchantKey(String v) { fields.put("merchantKey", v); }
    public void setMerchantTxnId(String v) { fields.put("merchantTxnId", v); }
    public void setYblTxnId(String v) { fields.put("yblTxnId", v); }
    public void setReferenceId(String v) { fields.put("referenceId", v); }
    public void setPayerVA(String v) { fields.put("payerVA", v); }
    public void setAmount(String v) { fields.put("amount", v); }
    public void setTxnNote(String v) { fields.put("txnNote", v); }
    public void setExpiryType(String v) { fields.put("expiryType", v); }
    public void setExpiryTime(String v) { fields.put("expiryTime", v); }
    public void setMerchantCatCode(String v) { fields.put("merchantCatCode", v); }
    public void setPayerAccntNo(String v) { fields.put("payerAccntNo", v); }
    public void setPayerIFSC(String v) { fields.put("payerIFSC", v); }
    public void setPayerMobileNo(String v) { fields.put("payerMobileNo", v); }
    public void setPayerMMID(String v) { fields.put("payerMMID", v); }
    public void setPayerAadhaarNo(String v) { fields.put("payerAadhaarNo", v); }
    public void setPayeeVA(String v) { fields.put("payeeVA", v); }
    public void setPayeeAccntNo(String v) { fields.put("payeeAccntNo", v); }
    public void setPayeeIFSC(String v) { fields.put("payeeIFSC", v); }
    public void setPayeeAadhaarNo(String v) { fields.put("payeeAadhaarNo", v); }
    public void setPayeeMobileNo(String v) { fields.put("payeeMobileNo", v); }
    public void setPayeeMMID(String v) { fields.put("payeeMMID", v); }
    public void setTransactionType(String v) { fields.put("transactionType", v); }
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
