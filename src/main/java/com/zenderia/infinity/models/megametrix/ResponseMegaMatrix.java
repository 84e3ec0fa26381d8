/*
 * Holds the Gson-mapped envelope of a reply with a result type, code and description, plus a
 * Result key carrying a list of offer entries. The fields are public and are read directly.
 */
package com.zenderia.infinity.models.megametrix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMegaMatrix {

    @Expose
    @SerializedName("AccessToken")
    public Object accessToken;
    @Expose
    @SerializedName("TokenType")
    public Object tokenType;
    @Expose
    @SerializedName("ResultType")
    public Integer resultType;
    @Expose
    @SerializedName("ResultCode")
    public Integer resultCode;
    @Expose
    @SerializedName("ResultDesc")
    public String resultDesc;
    @Expose
    @SerializedName("Result")
    public List<Result> result = null;

}
