/*
 * Handles a tap on the account-details banner: an empty URL makes the tap do nothing, otherwise it
 * passes a one-entry event map to DialogHelper and then starts a view intent for the parsed URL
 * from the fragment.
 */
package com.zenderia.infinity.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenderia.infinity.DialogHelper

internal class AccountDetailBannerClickListener(
    private val url: String,
    private val fragment: AccountDetailFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (url.isNotEmpty()) {
            HashMap<String, String>().apply {
                put("EventSource", "AccountsDetails")
                DialogHelper.pushCleverTapEvent(this, "Account Details Banner")
            }
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
