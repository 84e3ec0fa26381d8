/*
 * Holds an OS version update setting mapped from JSON by Gson. Every field has a default, so keys
 * absent from the JSON keep zero, false or an empty string.
 */
package `in`.zaldelio.activity.newActivity.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OsVersionUpdateModel(
    @SerializedName("supportedOsVersion")
    var supportedOsVersion: Int = 0,

    @SerializedName("isForced")
    var isForced: Boolean = false,

    @SerializedName("nonForcedOsVersionMsg")
    var nonForcedOsVersionMsg: String = "",

    @SerializedName("forcedOsVersionMsg")
    var forcedOsVersionMsg: String = "",

    @SerializedName("isUrlEnabled")
    var isUrlEnabled: String = "",

    @SerializedName("url")
    var url: String = "",

    @SerializedName("webContent")
    var webContent: String = "",

    @SerializedName("title")
    var title: String = ""
)
