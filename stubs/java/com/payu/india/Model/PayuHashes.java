// Stand-in for the PayU India payment SDK (billing service, no public registry): hashes the
// merchant computed for the payment and for the detail requests.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;


public class PayuHashes implements Parcelable {
    private String paymentHash;
    private String paymentRelatedDetailsForMobileSdkHash;
    private String paymentInstrumentHash;

    public PayuHashes() {
    }

    protected PayuHashes(Parcel in) {
        paymentHash = in.readString();
        paymentRelatedDetailsForMobileSdkHash = in.readString();
        paymentInstrumentHash = in.readString();
    }

    public String getPaymentHash() {
        return paymentHash;
    }

    public void setPaymentHash(String paymentHash) {
        this.paymentHash = paymentHash;
    }

    public String getPaymentRelatedDetailsForMobileSdkHash() {
        return paymentRelatedDetailsForMobileSdkHash;
    }

    public void setPaymentRelatedDetailsForMobileSdkHash(String paymentRelatedDetailsForMobileSdkHash) {
        this.paymentRelatedDetailsForMobileSdkHash = paymentRelatedDetailsForMobileSdkHash;
    }

    public void setPaymentInstrumentHash(String paymentInstrumentHash) {
        this.paymentInstrumentHash = paymentInstrumentHash;
    }

    // Hashes of the other detail requests (VAS, issuer codes, stored cards, offers): no stand-in request reads them.
    public void setVasForMobileSdkHash(String hash) {
    }

    /**
     * In this stub these setters and the one above drop the hash they are given, unlike the SDK's
     * PayuHashes, which keeps each one for its getter; only the three fields written to the parcel
     * hold values.
     */
    public void setMerchantIbiboCodesHash(String hash) {
    }

    public void setStoredCardsHash(String hash) {
    }

    public void setSaveCardHash(String hash) {
    }

    public void setDeleteCardHash(String hash) {
    }

    public void setEditCardHash(String hash) {
    }

    public void setCheckOfferStatusHash(String hash) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentHash);
        dest.writeString(paymentRelatedDetailsForMobileSdkHash);
        dest.writeString(paymentInstrumentHash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayuHashes> CREATOR = new Creator<PayuHashes>() {
        @Override
        public PayuHashes createFromParcel(Parcel in) {
            return new PayuHashes(in);
        }

        @Override
        public PayuHashes[] newArray(int size) {
            return new PayuHashes[size];
        }
    };
}
