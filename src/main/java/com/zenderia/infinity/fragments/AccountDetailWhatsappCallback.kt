package com.zenderia.infinity.fragments

import com.android.volley.VolleyError
import com.zenderia.infinity.api.ApiCallback
import com.zenderia.infinity.api.models.WhatsappConsentApiResponse
import com.zenderia.infinity.utils.PrefsUtil
import com.zenderia.infinity.utils.SharedPrefs

internal class AccountDetailWhatsappCallback(private val fragment: AccountDetailFragment) : ApiCallback {
    /**
     * Consent is saved before the response is cast, so the flag is set even if the cast throws.
     */
    override fun onRestResponse(result: Any?) {
        PrefsUtil.putBoolean(SharedPrefs.getWhatsappConsentKey(), true)
        fragment.onWhatsappConsentResponse(result as WhatsappConsentApiResponse)
    }

    /**
     * Errors are ignored, so the consent flag is not set.
     */
    override fun onErrorResponse(error: VolleyError?) = Unit
}
