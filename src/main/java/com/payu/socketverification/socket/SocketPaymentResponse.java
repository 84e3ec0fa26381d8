/*
 * Parcelable holder for one payment's push-service settings, all kept as strings. It carries the
 * reference and transaction ids, the push service URL, a push-disabled flag and three timing
 * values. SocketHandler reads it to build the socket URL and parses the timing strings as seconds,
 * so a missing value arrives as null rather than a default. Parceling writes and reads the seven
 * strings in one fixed order.
 */
package com.payu.socketverification.socket;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({ "WeakerAccess", "JavaDoc" })
public class SocketPaymentResponse implements Parcelable
{

    // Android needs this to rebuild instances from a Parcel. It delegates to the Parcel
    // constructor.
    public static final Parcelable.Creator<SocketPaymentResponse> CREATOR = new Parcelable.Creator<SocketPaymentResponse>()
    {
        @Override
        public SocketPaymentResponse createFromParcel(Parcel source)
        {
            return new SocketPaymentResponse(source);
        }

        @Override
        public SocketPaymentResponse[] newArray(int size)
        {
            return new SocketPaymentResponse[size];
        }
    };

    // Seconds as decimal text. SocketHandler turns it into the delay before the verify task runs.
    public String sdkUpiVerificationInterval;
    public String referenceId;
    public String txnId;
    public String upiPushDisabled;
    public String pushServiceUrl;
    public String upiServicePollInterval;
    // Seconds as decimal text. SocketHandler stores it as the push expiry, which sets the delay
    // before the poll task runs.
    public String sdkUpiPushExpiry;

    public SocketPaymentResponse()
    {

    }

    // Reads in the same order writeToParcel writes, which differs from the field declaration
    // order. Adding or moving a field means changing both methods together, or values shift into
    // the wrong fields.
    public SocketPaymentResponse(Parcel in)
    {
        this.referenceId = in.readString();
        this.txnId = in.readString();
        this.upiPushDisabled = in.readString();
        this.pushServiceUrl = in.readString();
        this.upiServicePollInterval = in.readString();
        this.sdkUpiPushExpiry = in.readString();
        this.sdkUpiVerificationInterval = in.readString();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.referenceId);
        dest.writeString(this.txnId);
        dest.writeString(this.upiPushDisabled);
        dest.writeString(this.pushServiceUrl);
        dest.writeString(this.upiServicePollInterval);
        dest.writeString(this.sdkUpiPushExpiry);
        dest.writeString(this.sdkUpiVerificationInterval);
    }

    public String getPushServiceUrl()
    {
        return pushServiceUrl;
    }

    public void setPushServiceUrl(String pushServiceUrl)
    {
        this.pushServiceUrl = pushServiceUrl;
    }

    public String getReferenceId()
    {
        return referenceId;
    }

    public void setReferenceId(String referenceId)
    {
        this.referenceId = referenceId;
    }

    public String getSdkUpiPushExpiry()
    {
        return sdkUpiPushExpiry;
    }

    public void setSdkUpiPushExpiry(String sdkUpiPushExpiry)
    {
        this.sdkUpiPushExpiry = sdkUpiPushExpiry;
    }

    public String getSdkUpiVerificationInterval()
    {
        return sdkUpiVerificationInterval;
    }

    public void setSdkUpiVerificationInterval(String sdkUpiVerificationInterval)
    {
        this.sdkUpiVerificationInterval = sdkUpiVerificationInterval;
    }

    public String getTxnId()
    {
        return txnId;
    }

    public void setTxnId(String txnId)
    {
        this.txnId = txnId;
    }

    public String getUpiPushDisabled()
    {
        return upiPushDisabled;
    }

    public void setUpiPushDisabled(String upiPushDisabled)
    {
        this.upiPushDisabled = upiPushDisabled;
    }

    public String getUpiServicePollInterval()
    {
        return upiServicePollInterval;
    }

    public void setUpiServicePollInterval(String upiServicePollInterval)
    {
        this.upiServicePollInterval = upiServicePollInterval;
    }
}
