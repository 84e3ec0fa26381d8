/*
 * Handles the action button of the Watcho OTT apps dialog by branching on the flag stored in
 * AccountDetailState, just as the banner button in AccountDetailEligibilityCallback does. Flag 1
 * opens the claim web page once a remote-config task succeeds, flag 3 opens OwnPackActivity, flag
 * 4 starts a recharge through MainActivity2, and other values do nothing. Every branch that
 * navigates also tracks a named app event.
 */
package com.zenderia.infinity.fragments

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenderia.infinity.activities.ActivityWebView
import com.zenderia.infinity.activities.MainActivity2
import com.zenderia.infinity.activities.OwnPackActivity
import com.zenderia.infinity.events.AppEvents
import com.zenderia.infinity.utils.ProgressDialogHelper
import com.zenderia.infinity.watcho.WatchoOTTAppsDialog

internal class AccountDetailOttAppsListener(private val fragment: AccountDetailFragment) : WatchoOTTAppsDialog.OttAppsListener {
    override fun onActionClick() {
        when {
            // The completion listener may run later, so launchClaimPage checks that the fragment
            // is still added before it calls requireContext, which throws when the fragment is
            // detached.
            AccountDetailState.eligibleFlag == 1 -> FirebaseRemoteConfig.getInstance().g().addOnCompleteListener { task -> launchClaimPage(fragment, task) }
            AccountDetailState.eligibleFlag == 3 -> {
                AppEvents.trackEvent(HashMap(), "obtb_upgrade_my_account")
                fragment.startActivity(Intent(fragment.requireContext(), OwnPackActivity::class.java))
            }
            AccountDetailState.eligibleFlag == 4 -> {
                AppEvents.trackEvent(HashMap(), "obtb_recharge_my_account")
                // With any other host activity, a flag 4 click only tracks the event.
                if (fragment.activity != null && fragment.activity is MainActivity2) {
                    ProgressDialogHelper(fragment.activity).show("")
                    (fragment.requireActivity() as MainActivity2).openRecharge("Recharge (Home page)")
                }
            }
        }
    }

    private companion object {
        /**
         * Runs after the task completes. Does nothing if the fragment has detached by
         * then.
         */
        private fun launchClaimPage(fragment: AccountDetailFragment, task: Task<*>) {
            // The event is tracked only after the activity starts, so a failed task records
            // nothing.
            if (task.isSuccessful && fragment.isAdded) {
                val claimUrl = FirebaseRemoteConfig.getInstance().getString("OBTB_WATCHO_REDIRECT_URL_PROD")
                val intent = Intent(fragment.requireContext(), ActivityWebView::class.java).apply {
                    putExtra("web_url", claimUrl)
                    putExtra("fromWhereLinkType", "SMART_PLUS_CLAIM_NOW")
                }
                fragment.startActivity(intent)
                AppEvents.trackEvent(HashMap(), "obtb_claim_now_my_account")
            }
        }
    }
}
