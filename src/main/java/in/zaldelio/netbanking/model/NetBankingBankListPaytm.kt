/*
 * Describes a JSON response listing net banking options, which Gson parses into nested immutable
 * data classes: a result block, plus one pay option that holds a list of per-bank channels, each
 * with disabled and low-success flags. Every property is nullable with a null default, so a key
 * missing from the JSON leaves null, and callers must null-check each level.
 */
package `in`.zaldelio.netbanking.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetBankingBankListPaytm(
    @SerializedName("extraParamsMap")
    val extraParamsMap: String? = null,
    @SerializedName("resultInfo")
    val resultInfo: ResultInfo? = null,
    @SerializedName("nbPayOption")
    val nbPayOption: NbPayOption? = null
) {
    /**
     * Outcome of the request, with status, code and message kept as raw strings and not
     * interpreted here.
     */
    @Keep
    data class ResultInfo(
        @SerializedName("resultStatus")
        val resultStatus: String? = null,
        @SerializedName("resultCode")
        val resultCode: String? = null,
        @SerializedName("resultMsg")
        val resultMsg: String? = null
    )

    /**
     * The Any? fields take whatever JSON value arrives: Gson gives a Double for a number, a
     * String, a map for an object, or null.
     */
    @Keep
    data class NbPayOption(
        @SerializedName("displayName")
        val displayName: String? = null,
        @SerializedName("isDisabled")
        val isDisabled: IsDisabled? = null,
        @SerializedName("payChannelOptions")
        val payChannelOptions: List<PayChannelOption>? = null,
        @SerializedName("feeAmount")
        val feeAmount: Any? = null,
        @SerializedName("taxAmount")
        val taxAmount: Any? = null,
        @SerializedName("totalTransactionAmount")
        val totalTransactionAmount: Any? = null,
        @SerializedName("priority")
        val priority: Any? = null,
        @SerializedName("onboarding")
        val onboarding: Boolean? = null,
        @SerializedName("paymentMode")
        val paymentMode: String? = null,
        @SerializedName("isHybridDisabled")
        val isHybridDisabled: Boolean? = null
    ) {
        /**
         * Disabled state of the whole option, where status is a string rather than a Boolean.
         */
        @Keep
        data class IsDisabled(
            @SerializedName("status")
            val status: String? = null,
            @SerializedName("msg")
            val msg: String? = null
        )

        /**
         * The isDisabled property here resolves to the nested IsDisabled below, which shadows the
         * option-level one, so its msg is Any? instead of String?.
         */
        @Keep
        data class PayChannelOption(
            @SerializedName("isDisabled")
            val isDisabled: IsDisabled? = null,
            @SerializedName("hasLowSuccess")
            val hasLowSuccess: HasLowSuccess? = null,
            @SerializedName("iconUrl")
            val iconUrl: String? = null,
            @SerializedName("bankLogoUrl")
            val bankLogoUrl: String? = null,
            @SerializedName("isHybridDisabled")
            val isHybridDisabled: Boolean? = null,
            @SerializedName("channelCode")
            val channelCode: String? = null,
            @SerializedName("channelName")
            val channelName: String? = null,
            @SerializedName("channelDisplayName")
            val channelDisplayName: String? = null
        ) {
            @Keep
            data class IsDisabled(
                @SerializedName("status")
                val status: String? = null,
                @SerializedName("msg")
                val msg: Any? = null
            )

            /**
             * Same status-and-message shape as the option-level IsDisabled.
             */
            @Keep
            data class HasLowSuccess(
                @SerializedName("status")
                val status: String? = null,
                @SerializedName("msg")
                val msg: String? = null
            )
        }
    }
}
