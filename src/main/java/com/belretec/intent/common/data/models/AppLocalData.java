/*
 * Holds the values passed between the payment screens and the server calls, as one mutable object
 * with public fields and no behavior. The constructor sets almost every String field to an empty
 * string, so readers can call methods such as isEmpty or equals on them without a null check.
 * Several fields have near-identical names, such as merchantTxnId and merchantTxnID, accountId and
 * accId, and secretQuestionAnswer, secretAns and secAnswer. Each is a separate field, and writing
 * one leaves the others unchanged.
 */
package com.belretec.intent.common.data.models;

/**
 * The POJO class for storing AppLocalData.
 */

public class AppLocalData {
    public String payerVA;
    public String payeeVA;
    public String deviceStatus;
    public String smsStatus;
    public String simStatus;
    public String deviceId;
    public String statusDesc;
    public String mobileNo;
    public String virtualAddress;
    public String add1;
    public String add2;
    public String add3;
    public String add4;
    public String add5;
    public String add6;
    public String add7;
    public String add8;
    public String add9;
    public String add10;
    public String gcmId;
    public String merchantTxnId;

    /**
     * Not assigned in the constructor, so it starts at 0.
     */
    public int requestType;
    /**
     * The only String field the constructor leaves unassigned, so it stays null until something
     * sets it, unlike the rest.
     */
    public String tid;
    /**
     * CollectRequestActivity uses this as the key when it decrypts the collect reply.
     */
    public String merchantKey;
    public String accountId;
    public String secretQuestionId;
    public String secretQuestionAnswer;
    public String secAnswer;
    public String vaReqtype;
    public String returnResult;

    public String amount;
    public String txnNote;
    public String expiryType;
    /**
     * CollectRequestActivity parses this as a whole number of minutes for its countdown: "5" gives
     * 300000 ms and a bar max of 300. Empty text or the text "null" keeps the three-minute
     * default, and any other non-numeric text makes Long.valueOf throw.
     */
    public String expiryTime;
    public String merchantCatCode;
    public String payerMMID;
    public String payerIFSC;
    public String payerAadhaarNo;
    public String payeeMobileNo;
    public String payerAccntNo;
    public String payeeAccntNo;
    public String payeeIFSC;
    public String payeeAadhaarNo;
    public String payeePayAddress;
    public String payeeName;
    public String payeeMMID;
    public String currency;
    public String mid;
    public String payerName;

    public String orderNo = "";
    public String refurl = "";
    public String paymentType = "";
    public String transactionType = "";
    public String payerMobileNo = "";
    public String payerPaymentAddress = "";

    public String transactionDesc;


    public String yblRefNo;
    public String enckey;
    public String merchantTxnID;
    public String merchantId;
    public String reqFlag;
    public String bankCode;
    public String bankName;
    public String accountNumber;
    public String accId;
    public String PCI;
    public String lastSixDigitNo;
    public String expDate;
    public String RegType;
    public String secQuestionId;
    public String secretQuestion;
    public String secretAns;
    public String prFname;
    public String regDate;
    public String regRefId;
    public String accList;

    public String status;


    /**
     * Field initializers run before this body, so fields declared with "" elsewhere, above or
     * below, are already set when it starts, and the body assigns them the same value again.
     */
    public AppLocalData() {
        yblRefNo ="";
        payerVA = "";
        payeeVA = "";
        deviceStatus = "";
        smsStatus = "";
        simStatus = "";
        deviceId = "";
        statusDesc = "";
        mobileNo = "";
        virtualAddress = "";
        whitelistedAccnts = "";

        add1 = "";
        add2 = "";
        add3 = "";
        add4 = "";
        add5 = "";
        add6 = "";
        add7 = "";
        add8 = "";
        add9 = "";
        add10 = "";

        gcmId = "";
        enckey ="";
        merchantTxnId ="";
        merchantId ="";
        mid ="";
        merchantTxnID ="";
        merchantKey ="";
        reqFlag ="";
        bankCode ="";
        bankName ="";
        accountNumber ="";
        accId ="";
        accountId ="";

        PCI ="";
        lastSixDigitNo ="";
        expDate ="";
        RegType ="";
        secretQuestionId ="";
        secQuestionId ="";
        secretQuestion ="";
        secretQuestionAnswer ="";
        secretAns ="";
        prFname ="";
        regDate ="";
        regRefId ="";
        vaReqtype ="";
        orderNo ="";
        accList ="";

        transactionDesc="";
        txnNote="";
        amount="";
        payerName ="";
        payeeName ="";
        currency ="";
        refurl ="";
        paymentType ="";
        transactionType ="";

        payeeMMID = "";
        payeePayAddress = "";
        payeeAccntNo = "";
        payeeIFSC = "";
        payeeAadhaarNo = "";
        payeeMobileNo = "";
        merchantCatCode = "";
        expiryType = "";
        expiryTime = "";
        payerMMID = "";
        payerAccntNo = "";
        payerIFSC = "";
        payerAadhaarNo = "";
        payerMobileNo = "";
        payerPaymentAddress = "";

        trnRefNo ="";
        reqType ="";
        npciTrnRefNo ="";
        reqRefId ="";
        apiType ="";
        status ="";
        secAnswer="";

        intentData ="";
        returnResult="";
        isShowIntent ="";
        isShowCollectOrIntentP2M = "";
        minAmount = "";
        selfAccount = "";
    }

    /**
     * Declared after the constructor, but Java still initializes them before the constructor body
     * runs.
     */
    public String trnRefNo = "";
    public String reqType = "";
    public String npciTrnRefNo = "";
    public String reqRefId = "";
    public String apiType = "";

    /**
     * Never assigned in the constructor, so it stays at the default false.
     */
    public boolean isAmountEditable;


    public String isShowIntent = "";
    public String isShowCollectOrIntentP2M = "";
    public String intentData="";

    /**
     * Has no initializer here. The constructor is what sets selfAccount, minAmount and
     * whitelistedAccnts to empty strings.
     */
    public String selfAccount;

    public String minAmount;
    public String whitelistedAccnts;
}
