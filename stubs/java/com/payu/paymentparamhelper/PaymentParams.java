// Stand-in for the PayU India payment SDK (billing service, no public registry): the merchant's
// payment request (key, transaction, customer, return URLs, user-defined fields, card).
package com.payu.paymentparamhelper;

import android.os.Parcel;
import android.os.Parcelable;
import com.payu.paymentparamhelper.siparams.SIParams;

public class PaymentParams implements Parcelable {
    private String key;
    private String amount;
    private String productInfo;
    private String firstName;
    private String email;
    private String phone;
    private String txnId;
    private String surl;
    private String furl;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String userCredentials;
    private String subventionAmount;
    private String subventionEligibility;
    private String bankCode;
    private String hash;
    private SIParams siParams;
    private int storeCard;
    private String cardNumber;
    private String nameOnCard;
    private String expiryMonth;
    private String expiryYear;
    private String cvv;
    private String cardName;
    private String cardToken;
    private String cardBin;

    public PaymentParams() {
    }

    public String getCardBin() { return cardBin; }
    public void setCardBin(String cardBin) { this.cardBin = cardBin; }

    protected PaymentParams(Parcel in) {
        key = in.readString();
        amount = in.readString();
        productInfo = in.readString();
        firstName = in.readString();
        email = in.readString();
        phone = in.readString();
        txnId = in.readString();
        surl = in.readString();
        furl = in.readString();
        udf1 = in.readString();
        udf2 = in.readString();
        udf3 = in.readString();
        udf4 = in.readString();
        udf5 = in.readString();
        userCredentials = in.readString();
        subventionAmount = in.readString();
        subventionEligibility = in.readString();
        bankCode = in.readString();
        hash = in.readString();
        storeCard = in.readInt();
        cardNumber = in.readString();
        nameOnCard = in.readString();
        expiryMonth = in.readString();
        expiryYear = in.readString();
        cvv = in.readString();
        cardName = in.readString();
        cardToken = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public String getUdf1() {
        return udf1;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public String getUdf5() {
        return udf5;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public String getUserCredentials() {
        return userCredentials;
    }

    public void setUserCredentials(String userCredentials) {
        this.userCredentials = userCredentials;
    }

    public String getSubventionAmount() {
        return subventionAmount;
    }

    public void setSubventionAmount(String subventionAmount) {
        this.subventionAmount = subventionAmount;
    }

    public String getSubventionEligibility() {
        return subventionEligibility;
    }

    public void setSubventionEligibility(String subventionEligibility) {
        this.subventionEligibility = subventionEligibility;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public SIParams getSiParams() {
        return siParams;
    }

    public void setSiParams(SIParams siParams) {
        this.siParams = siParams;
    }

    /** No offer is ever applied through this stand-in. */
    public String getOfferKey() {
        return null;
    }

    /**
     * In this stub the notify URL is dropped and never reaches the posted body, unlike the SDK's
     * PaymentParams, which keeps it for the payment request.
     */
    public void setNotifyURL(String notifyURL) {
    }

    public int getStoreCard() {
        return storeCard;
    }

    public void setStoreCard(int storeCard) {
        this.storeCard = storeCard;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(amount);
        dest.writeString(productInfo);
        dest.writeString(firstName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(txnId);
        dest.writeString(surl);
        dest.writeString(furl);
        dest.writeString(udf1);
        dest.writeString(udf2);
        dest.writeString(udf3);
        dest.writeString(udf4);
        dest.writeString(udf5);
        dest.writeString(userCredentials);
        dest.writeString(subventionAmount);
        dest.writeString(subventionEligibility);
        dest.writeString(bankCode);
        dest.writeString(hash);
        dest.writeInt(storeCard);
        dest.writeString(cardNumber);
        dest.writeString(nameOnCard);
        dest.writeString(expiryMonth);
        dest.writeString(expiryYear);
        dest.writeString(cvv);
        dest.writeString(cardName);
        dest.writeString(cardToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel in) {
            return new PaymentParams(in);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
