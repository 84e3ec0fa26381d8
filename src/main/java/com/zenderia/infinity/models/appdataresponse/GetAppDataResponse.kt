/*
 * Response envelope with a nullable error code and message, and the Data array parsed into DataMap
 * entries in a list that starts empty rather than null.
 */
package com.zenderia.infinity.models.appdataresponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAppDataResponse(
    @SerializedName("ErrorCode")
    var ErrorCode: Int? = null,
    @SerializedName("ErrorMsg")
    var ErrorMsg: String? = null,
    @SerializedName("Data")
    var DataMapList: ArrayList<DataMap> =ArrayList()
)
