/*
 * Request body pairing a numeric SMSID with a UID string; toString returns its JSON form.
 */
package com.zenderia.infinity.newActivity.model.request

import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

@Keep
data class ROIRequest(@SerializedName("SMSID")
                      val sMSID:Long?,
                      @SerializedName("UID")
                      val uid:String?){
    /**
     * With default Gson, a null field drops its key, for example {"UID":"a"}.
     */
    override fun toString(): String {
        val gson = GsonBuilder().create()
        return gson.toJson(this, ROIRequest::class.java)
    }
}
