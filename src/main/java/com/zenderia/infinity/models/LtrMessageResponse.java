/*
 * Gson target for a reply made of an error code, an error message and a nested result that carries
 * a revert message and a remaining amount. Plain getters and setters expose each value.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.SerializedName;

public class LtrMessageResponse {
    /**
     * This is a primitive int, so a reply without ErrorCode leaves it at 0.
     */
    @SerializedName("ErrorCode") int errorCode;
    @SerializedName("ErrorMsg") String errorMsg;
    @SerializedName("Result") Result result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Result getResult() {
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each Result belongs to an enclosing LtrMessageResponse; a missing
     * RemainingAmount reads as 0.0.
     */
    public class Result {
        @SerializedName("RevertMessage") String revertMessage;
        @SerializedName("RemainingAmount") double remainingAmount;

        public double getRemainingAmount() {
            return remainingAmount;
        }

        public String getRevertMessage() {
            return revertMessage;
        }

        public void setRemainingAmount(double remainingAmount) {
            this.remainingAmount = remainingAmount;
        }

        public void setRevertMessage(String revertMessage) {
            this.revertMessage = revertMessage;
        }
    }
}
