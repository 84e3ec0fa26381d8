/*
 * Confirm handler for the cashback consent dialog: on confirm it builds a consent request from the
 * stored SMS id and hands it to the fragment's offers view model, while cancelling does nothing.
 */
package com.zenderia.infinity.fragments

import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackOfferConsentRequest
import com.zenderia.infinity.utils.DialogsUtil
import com.zenderia.infinity.utils.PrefsUtil

internal class AccountDetailCashbackConsentListener(private val fragment: AccountDetailFragment) : DialogsUtil.ConfirmListener {
    override fun onConfirm() {
        val request = CashbackOfferConsentRequest().apply {
            smsid = "" + PrefsUtil.getSmsId()
            // chequeNo stays null when AccountDetailState holds no eligibility data yet.
            chequeNo = AccountDetailState.ltrEligibilityData?.chequeNo
        }
        fragment.offersViewModel.submitCashbackConsent(request)
    }
    override fun onCancel() = Unit
}
