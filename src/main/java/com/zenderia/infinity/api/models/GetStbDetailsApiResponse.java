/*
 * Maps a set-top-box details reply: result type, code and description at the top, and a list of
 * Result rows, each with an SMS id, VC number, item type, model and warranty fields. The private
 * fields are filled from their @SerializedName keys and the classes have only getters, so
 * instances are read-only after parsing.
 */
package com.zenderia.infinity.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStbDetailsApiResponse {

    @Expose
    @SerializedName("ResultType")
    private long resultType;

    @Expose
    @SerializedName("ResultCode")
    private long resultCode;

    @Expose
    @SerializedName("ResultDesc")
    private String resultDesc;

    /**
     * Null when the Result key is missing or null; an empty JSON array yields an empty list.
     */
    @Expose
    @SerializedName("Result")
    private List<GetStbDetailsApiResponse.Result> result;

    public List<Result> getResult() {
        return result;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public long getResultType() {
        return resultType;
    }

    public static class Result {

        /**
         * A long here, so a fractional JSON value fails the parse, while a quoted number such as
         * "123" is accepted, because Gson's long reading also takes numeric strings.
         */
        @Expose
        @SerializedName("SMSID")
        private long sMSID;

        @Expose
        @SerializedName("VCNO")
        private String vCNO;

        @Expose
        @SerializedName("ItemType")
        private String itemType;

        @Expose
        @SerializedName("STBModel")
        private String sTBModel;

        /**
         * Expiry date and warranty status stay raw strings; nothing here parses the date or
         * derives the status from it.
         */
        @Expose
        @SerializedName("STBWarrantyExpireDate")
        private String sTBWarrantyExpireDate;

        @Expose
        @SerializedName("STBWarrantyStatus")
        private String sTBWarrantyStatus;

        @Expose
        @SerializedName("WarrantyType")
        private String warrantyType;

        @Expose
        @SerializedName("WarrantyItemRowID")
        private long warrantyItemRowID;

        public String getItemType() {
            return itemType;
        }

        public long getWarrantyItemRowID() {
            return warrantyItemRowID;
        }

        public String getWarrantyType() {
            return warrantyType;
        }

        public long getsMSID() {
            return sMSID;
        }

        public String getsTBModel() {
            return sTBModel;
        }

        public String getsTBWarrantyExpireDate() {
            return sTBWarrantyExpireDate;
        }

        public String getsTBWarrantyStatus() {
            return sTBWarrantyStatus;
        }

        public String getvCNO() {
            return vCNO;
        }
    }
}
