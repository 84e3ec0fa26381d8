/*
 * Takes the reply to the subscriber eligibility request and drives the OBTB banner on the
 * account-details screen. On error code 0 with a non-null eligible flag, it requests the Watcho
 * OTT apps, stores the flag in AccountDetailState and sets the banner's visibility, remark and
 * button label from that flag. The action button's click handler reads the stored flag when the
 * click happens, not when it is installed. Both the success and error paths first dismiss the
 * shared progress dialog.
 */
package com.zenderia.infinity.fragments

import android.content.Intent
import android.view.View
import com.android.volley.VolleyError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenderia.infinity.activities.ActivityWebView
import com.zenderia.infinity.activities.MainActivity2
import com.zenderia.infinity.activities.OwnPackActivity
import com.zenderia.infinity.api.ApiCallback
import com.zenderia.infinity.api.models.OBTBSubscriberEligibilityResponse
import com.zenderia.infinity.events.AppEvents
import com.zenderia.infinity.models.WatchoFlexiPackRequest
import com.zenderia.infinity.utils.ProgressDialogHelper

internal class AccountDetailEligibilityCallback(
    private val fragment: AccountDetailFragment,
    private val remoteConfig: FirebaseRemoteConfig,
) : ApiCallback {

    override fun onRestResponse(result: Any?) {
        // The cast fails at runtime if the result is null or of another type.
        bindEligibility(result as OBTBSubscriberEligibilityResponse)
    }

    override fun onErrorResponse(error: VolleyError) {
        // On failure only the progress dialog is dismissed, and the banner keeps whatever state it
        // had before.
        AccountDetailState.progressDialog.dismiss()
        fragment.activity
    }

    private fun bindEligibility(response: OBTBSubscriberEligibilityResponse) {
        AccountDetailState.progressDialog.dismiss()

        // While the fragment has no activity, nothing is bound and no click handler is set.
        fragment.activity?.let {
            val errorCode = response.errorCode
            // Any other error code, or a null flag, skips the banner update but still installs the
            // click handler below, which then acts on whatever flag was stored earlier.
            if (errorCode != null && errorCode == 0 && response.data.eligibleFlag != null) {
                val requestModel = WatchoFlexiPackRequest().apply {
                    source = "MA"
                    packageID = "" + response.data?.packageID
                    flexiAddOnDummyID = 1
                    organization = "D2H"
                }
                fragment.watchoViewModel.listWatchoOttApps(requestModel)
                AccountDetailState.setEligibleFlag(response.data?.eligibleFlag)
                // Flag 0 hides the container. Flags 1, 3 and 4 show the server remark with the
                // labels Claim Now, Upgrade My Pack and Recharge Now. Flag 2 shows the claimed
                // view with a remote-config message. Any other value hides both views. Only flag 2
                // changes the button's visibility.
                when (AccountDetailState.eligibleFlag) {
                    0 -> fragment.binding.obtbContainer.visibility = View.GONE
                    1 -> {
                        fragment.binding.obtbContainer.visibility = View.VISIBLE
                        fragment.binding.tvObtbRemark.text = response.data?.remark
                        fragment.binding.btnObtbAction.text = "Claim Now"
                        fragment.binding.obtbClaimedView.visibility = View.GONE
                    }
                    2 -> {
                        // This reads from the default FirebaseRemoteConfig instance, not from the
                        // remoteConfig passed to the constructor.
                        val message = FirebaseRemoteConfig.getInstance().getString("dish_smart_service_claimed_message_prod")
                        fragment.binding.obtbContainer.visibility = View.VISIBLE
                        fragment.binding.obtbClaimedView.visibility = View.VISIBLE
                        fragment.binding.btnObtbAction.visibility = View.GONE
                        fragment.binding.tvObtbRemark.text = message
                    }
                    3 -> {
                        fragment.binding.obtbContainer.visibility = View.VISIBLE
                        fragment.binding.tvObtbRemark.text = response.data?.remark
                        fragment.binding.btnObtbAction.text = "Upgrade My Pack"
                        fragment.binding.obtbClaimedView.visibility = View.GONE
                    }
                    4 -> {
                        fragment.binding.obtbContainer.visibility = View.VISIBLE
                        fragment.binding.tvObtbRemark.text = response.data?.remark
                        fragment.binding.btnObtbAction.text = "Recharge Now"
                        fragment.binding.obtbClaimedView.visibility = View.GONE
                    }
                    else -> {
                        fragment.binding.obtbContainer.visibility = View.GONE
                        fragment.binding.obtbClaimedView.visibility = View.GONE
                    }
                }
            }

            // A click does nothing for any flag other than 1, 3 or 4, including 0 and 2.
            fragment.binding.btnObtbAction.setOnClickListener { view ->
                when {
                    AccountDetailState.eligibleFlag == 1 -> {
                        // A completion listener is added to the task returned by g(). The claim
                        // page opens only if that task succeeds, and the redirect URL is read
                        // inside the listener.
                        remoteConfig.g().addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val claimUrl = remoteConfig.getString("OBTB_WATCHO_REDIRECT_URL_PROD")
                                val intent = Intent(fragment.requireContext(), ActivityWebView::class.java).apply {
                                    putExtra("web_url", claimUrl)
                                    putExtra("fromWhereLinkType", "SMART_PLUS_CLAIM_NOW")
                                }
                                fragment.startActivity(intent)
                                AppEvents.trackEvent(HashMap(), "obtb_claim_now_my_account")
                            }
                        }
                    }
                    AccountDetailState.eligibleFlag == 3 -> {
                        AppEvents.trackEvent(HashMap(), "obtb_upgrade_my_account")
                        fragment.startActivity(
                            Intent(fragment.requireContext(), OwnPackActivity::class.java)
                        )
                    }
                    AccountDetailState.eligibleFlag == 4 -> {
                        AppEvents.trackEvent(HashMap(), "obtb_recharge_my_account")
                        // Recharge starts only when the host is MainActivity2. A progress dialog
                        // is shown first, and then openRecharge is called.
                        if (fragment.activity != null && fragment.activity is MainActivity2) {
                            ProgressDialogHelper(fragment.activity).show("")
                            (fragment.requireActivity() as MainActivity2).openRecharge("Recharge (Home page)")
                        }
                    }
                }
            }
        }
    }
}
