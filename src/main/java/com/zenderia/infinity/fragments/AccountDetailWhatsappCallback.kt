/*
 * Callback for the WhatsApp consent request: a successful reply first records consent in app
 * preferences, then passes the reply, cast to WhatsappConsentApiResponse, to the fragment, while
 * errors leave the preference unchanged.
 */
package com.zenderia.infinity.fragments

import com.android.volley.VolleyError
import com.zenderia.infinity.api.ApiCallback
import com.zenderia.infinity.api.models.WhatsappConsentApiResponse
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.PrefKeys

internal class AccountDetailWhatsappCallback(private val fragment: AccountDetailFragment) : ApiCallback<Any?> {
    override fun onRestResponse(result: Any?) {
        AppPrefs.putBoolean(PrefKeys.whatsappConsent(), true)
        fragment.showWhatsappResult(result as WhatsappConsentApiResponse)
    }

    override fun onErrorResponse(error: VolleyError?) = Unit
}
