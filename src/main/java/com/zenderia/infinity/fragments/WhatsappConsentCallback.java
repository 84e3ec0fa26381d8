/*
 * Receives the WhatsApp consent reply for a Myd2hFragment and passes it to that fragment's consent
 * result dialog.
 */
package com.zenderia.infinity.fragments;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.api.models.WhatsappConsentApiResponse;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

/**
 * Callback for WhatsApp consent submission.
 */
class WhatsappConsentCallback implements ResponseCallback {

    private final Myd2hFragment fragment;

    WhatsappConsentCallback(Myd2hFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRestResponse(Object response) {
        WhatsappConsentApiResponse consentResponse = (WhatsappConsentApiResponse) response;
        // Consent is stored as given for every reply before the dialog shows, so the consent row
        // hides on the next view creation; network errors change nothing.
        AppPrefs.putBoolean2(PrefKeys.whatsappConsent(), true);
        Myd2hFragment.handleWhatsappConsentFromCallback(fragment, consentResponse);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
