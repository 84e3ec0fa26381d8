/* Stand-in for PaymentResponse of the PayU UPI SDK (no public registry): PayU's answer to a UPI intent
   payment's start (JSON, keys named as the fields), read by PaymentResponseUpiSdkActivity. */
package com.payu.upisdk.upiintent;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.socketverification.socket.SocketPaymentResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PaymentResponse implements Parcelable {
    public String returnUrl;
    public String merchantVpa;
    public String referenceId;
    public String intentUrl;
    public int statusCode;
    public String encodedResult;
    public ArrayList<UpiApp> upiAppList = new ArrayList<>();
    public SocketPaymentResponse socketResponse = new SocketPaymentResponse();

    public PaymentResponse() {}

    public static PaymentResponse fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PaymentResponse r = new PaymentResponse();
        r.returnUrl = o.optString("returnUrl", null);
        r.merchantVpa = o.optString("merchantVpa", null);
        r.referenceId = o.optString("referenceId", null);
        r.intentUrl = o.optString("intentUrl", null);
        r.statusCode = o.optInt("statusCode");
        r.encodedResult = o.optString("encodedResult", null);
        JSONArray apps = o.optJSONArray("upiAppList");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            UpiApp app = new UpiApp(null, apps.getJSONObject(i).optString("packageName"));
            app.details = apps.getJSONObject(i).optString("details", null);
            r.upiAppList.add(app);
        }
        r.socketResponse.setUpiPushDisabled(o.optString("upiPushDisabled", "1"));
        r.socketResponse.setPushServiceUrl(o.optString("pushServiceUrl", null));
        r.socketResponse.setReferenceId(r.referenceId);
        return r;
    }

    protected PaymentResponse(Parcel in) {
        returnUrl = in.readString();
        merchantVpa = in.readString();
        referenceId = in.readString();
        intentUrl = in.readString();
        statusCode = in.readInt();
        encodedResult = in.readString();
        upiAppList = in.createTypedArrayList(UpiApp.CREATOR);
        socketResponse = in.readParcelable(SocketPaymentResponse.class.getClassLoader());
    }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnUrl);
        dest.writeString(merchantVpa);
        dest.writeString(referenceId);
        dest.writeString(intentUrl);
        dest.writeInt(statusCode);
        dest.writeString(encodedResult);
        dest.writeTypedList(upiAppList);
        dest.writeParcelable(socketResponse, flags);
    }

    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override public PaymentResponse createFromParcel(Parcel in) { return new PaymentResponse(in); }
        @Override public PaymentResponse[] newArray(int size) { return new PaymentResponse[size]; }
    };
}
