/*
 * Wraps a submission response: a result type, an integer code, a description and a nested Result
 * detail record, each mapped to JSON by its @SerializedName key. It is Parcelable, and
 * writeToParcel and the Parcel constructor share one four-slot order.
 */
package com.zenderia.infinity.models.submitRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSubmitPackChange implements Parcelable {
    @SerializedName("ResultType")
    @Expose
    private String resultType;
    /**
     * A primitive int, so a response without ResultCode leaves it 0, which cannot be told apart
     * from a real code of 0.
     */
    @SerializedName("ResultCode")
    @Expose
    private int resultCode;
    @SerializedName("ResultDesc")
    @Expose
    private String resultDesc;
    @SerializedName("Result")
    @Expose
    private Result result;

    public ResultSubmitPackChange() {
    }

    /**
     * @return The Result
     */
    public Result getResult() {
        return this.result;
    }

    /**
     * @param result The Result
     */
    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * @return The ResultCode
     */
    public int getResultCode() {
        return this.resultCode;
    }

    /**
     * @param resultCode The ResultCode
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @return The ResultDesc
     */
    public String getResultDesc() {
        return this.resultDesc;
    }

    /**
     * @param resultDesc The ResultDesc
     */
    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * @return The ResultType
     */
    public String getResultType() {
        return this.resultType;
    }

    /**
     * @param resultType The ResultType
     */
    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultType);
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
        // The nested Result is written with its class name and rebuilt through Result's CREATOR. A
        // null Result round-trips as null.
        dest.writeParcelable(result, flags);
    }

    protected ResultSubmitPackChange(Parcel in) {
        resultType = in.readString();
        resultCode = in.readInt();
        resultDesc = in.readString();
        // This must stay the fourth read to match the write order above.
        result = in.readParcelable(Result.class.getClassLoader());
    }

    public static final Parcelable.Creator<ResultSubmitPackChange> CREATOR = new Parcelable.Creator<ResultSubmitPackChange>() {
        @Override
        public ResultSubmitPackChange createFromParcel(Parcel source) {
            return new ResultSubmitPackChange(source);
        }

        @Override
        public ResultSubmitPackChange[] newArray(int size) {
            return new ResultSubmitPackChange[size];
        }
    };

}
