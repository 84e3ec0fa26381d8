/*
 * Confirm handler that asks the offers view model to run checkLtrSubsEligibility for the stored
 * SMS id, passed as text; cancelling does nothing.
 */
package com.zenderia.infinity.fragments

import com.zenderia.infinity.utils.DialogsUtil
import com.zenderia.infinity.utils.PrefsUtil

internal class AccountDetailConfirmListener(private val fragment: AccountDetailFragment) : DialogsUtil.ConfirmListener {
    override fun onConfirm() {
        fragment.offersViewModel.checkLtrSubsEligibility("" + PrefsUtil.getSmsId())
    }
    override fun onCancel() = Unit
}
