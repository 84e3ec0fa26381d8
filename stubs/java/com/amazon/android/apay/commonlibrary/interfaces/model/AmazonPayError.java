// Stand-in for the Amazon Pay SDK's interface model (no registry serves it): the error a browsing or
// authorization step ends with: a code, a message and its cause; Parcelable, as the screens hand it
// back in their result intent.
package com.amazon.android.apay.commonlibrary.interfaces.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AmazonPayError extends RuntimeException implements Parcelable {
    private final String errorCode;

    public AmazonPayError(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AmazonPayError(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public static final Creator<AmazonPayError> CREATOR = new Creator<AmazonPayError>() {
        @Override
        public AmazonPayError createFromParcel(Parcel in) {
            return new AmazonPayError(in.readString(), in.readString());
        }

        @Override
        public AmazonPayError[] newArray(int size) {
            return new AmazonPayError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(getMessage());
    }
}
