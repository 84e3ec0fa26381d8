/*
 * Lets a subscriber pick HD replacements for current packages and submit the changed package list.
 * onCreate reads cached subscriber info and ends the screen through an error dialog if it lacks
 * packages; otherwise it fetches HD options for the stored SMS id into a two-column grid. Each
 * adapter toggle adds or removes an option in selectedResults and moves totalAmount by its
 * differenceWithGST, updating the from/to prices. The change button builds a request from the
 * cached info, substitutes HD package IDs for selected ones and posts it. The outcome appears in a
 * non-cancelable dialog whose OK button finishes the activity.
 */
package com.zenderia.infinity.activities

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.zenderia.infinity.DialogHelper
import com.zenderia.infinity.R
import app.adapters.HdChannelAdapter
import com.zenderia.infinity.api.ChangeHDBaseAPI
import com.zenderia.infinity.api.ResponseCallback
import com.zenderia.infinity.api.SubmitPackChangeAPI
import com.zenderia.infinity.api.models.GetSubscriberBasicInfoApiResponse
import com.zenderia.infinity.api.models.changehdbase.ChangeHDBase
import com.zenderia.infinity.api.models.changehdbase.ChangeHDBaseResult
import com.zenderia.infinity.databinding.ActivityChangeHdbaseBinding
import com.zenderia.infinity.models.submitRequest.PackageSubmitPackChange
import com.zenderia.infinity.models.submitRequest.RequestSubmitPackChange
import com.zenderia.infinity.models.submitRequest.ResultSubmitPackChange
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.PrefKeys
import com.zenderia.infinity.utils.UserValidation
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ChangeHDBaseActivity : AppCompatActivity(),
    HdChannelAdapter.ToggleListener {

    /**
     * Assigned first in onCreate; touching it earlier throws, being lateinit.
     */
    lateinit var binding: ActivityChangeHdbaseBinding
    lateinit var messageDisplay: DialogHelper
    /**
     * Read once in onCreate; the base price and every subscriber field of the request come from
     * this snapshot.
     */
    private var subscriberInfo: GetSubscriberBasicInfoApiResponse? = null
    /**
     * Chosen options in toggle order; contains and remove depend on ChangeHDBaseResult equality.
     */
    private val selectedResults = ArrayList<ChangeHDBaseResult>()
    /**
     * Running price, e.g. base 300.0 plus an option with differenceWithGST 50.0 gives 350.0;
     * toggling it off returns 300.0.
     */
    private var totalAmount = 0.0
    /**
     * The view with id appbarLayout must be a Toolbar or the cast throws; the title is hidden and
     * a custom view shown instead.
     */
    private fun setupToolbar() {
        val myToolbar = findViewById<View>(R.id.appbarLayout) as Toolbar
        setSupportActionBar(myToolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setIcon(ColorDrawable(resources.getColor(android.R.color.transparent)))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayUseLogoEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeHdbaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        messageDisplay = DialogHelper(this)
        subscriberInfo = AppPrefs.getSubscriberInfo()
        // Any null in the chain makes the starting total 0.0.
        totalAmount = subscriberInfo?.result?.account?.monthlySubscriptionAmount ?: 0.0
        // The shimmer stays until loadPackages answers, or for good when offline.
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.channelRecycler.visibility = View.GONE
        // Returning here also skips installing the change button listener, so no submission can
        // start without packages.
        if (subscriberInfo?.result == null || subscriberInfo?.result?.subscriberPackages == null) {
            messageDisplay.showErrorDialogFinish(getString(R.string.unable_to_process_request))
            return
        }

        if (UserValidation.isOnline(this@ChangeHDBaseActivity)) {
            loadPackages()
        } else {
            messageDisplay.showErrorDialog(getString(R.string.please_connect_to_internet))
        }

        // Connectivity is checked again on every tap, not only at start.
        binding.changeButton.setOnClickListener {
            if (UserValidation.isOnline(this@ChangeHDBaseActivity)) {
                submitPackChange()
            } else {
                messageDisplay.showErrorDialog(getString(R.string.please_connect_to_internet))
            }
        }
    }

    private fun loadPackages() {
        // A non-empty result list swaps the shimmer for the grid and passes this activity as the
        // adapter's ToggleListener, so taps reach onToggled; a null or empty list or a network
        // error ends the screen with the server description or error message.
        ChangeHDBaseAPI.getHdBase(AppPrefs.getSmsId(), object : ResponseCallback<ChangeHDBase> {
            override fun onRestResponse(channelBase: ChangeHDBase?) {
                if (this@ChangeHDBaseActivity != null) {
                    if (channelBase?.result != null && channelBase?.result!!.isNotEmpty()) {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.channelRecycler.visibility = View.VISIBLE
                        binding.channelRecycler.layoutManager =
                            GridLayoutManager(this@ChangeHDBaseActivity, 2)
                        binding.channelRecycler.adapter =
                            HdChannelAdapter(channelBase?.result, this@ChangeHDBaseActivity)
                    } else {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.channelRecycler.visibility = View.GONE
                        messageDisplay.showErrorDialogFinish(channelBase?.resultDesc)
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError?) {
                if (this@ChangeHDBaseActivity != null) {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.channelRecycler.visibility = View.GONE
                    messageDisplay.showErrorDialogFinish(error?.localizedMessage)
                }
            }
        })
    }

    private fun submitPackChange() {
        val request = RequestSubmitPackChange()
        request.smsid = AppPrefs.getSmsId()
        request.vcNo = subscriberInfo?.result?.idu?.vcNo
        request.mobileNo = AppPrefs.getString(PrefKeys.mobileNoKey(), "")
        request.zoneID = AppPrefs.getString(PrefKeys.zoneIdKey(), "")
        // These offer, payment and process values are fixed literals, identical on every request.
        request.applicableOfferID = "7"
        // Formatting with Locale.ENGLISH keeps the date digits ASCII whatever the device locale;
        // the text ends with a trailing dash.
        request.formNo = "UA-"+ SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            .format(Calendar.getInstance().time)+"-"
        request.paymentModeID = "18"
        request.paymentType = "R"
        request.renewalProcessType = "1"
        request.processID = "1"
        request.processFlag = "R"
        request.userID = AppPrefs.getSmsId()
        request.internalUserID = AppPrefs.getSmsId()
        request.entitySubType = "SR"
        request.source = "InfinityApp"
        request.ipAddress = "0.0.0.0"
        request.browserDetail = "APP 268"
        request.organization = "D2H"
        request.copyToAll = 0
        request.d2HCustomerID = AppPrefs.getString(PrefKeys.d2hCustomerIdKey(), "")
        request.isRequestForChild = 0
        // toString on a null scheme ID yields the text "null" instead of failing.
        request.schemeID = subscriberInfo?.result?.scheme?.schemeID.toString()

        val packages = ArrayList<PackageSubmitPackChange>()
        // The !! throws if the cached package list is null; each current package becomes one
        // payload.
        for (pack in subscriberInfo?.result?.subscriberPackages?.packages!!) {
            val payload = PackageSubmitPackChange()
            // If several packages are ZONAL the last one's ID wins; with none, offerPackageID
            // stays unset.
            if (pack.packageType.equals("ZONAL", true)) {
                request.offerPackageID = pack.packageID.toString()
            }
            payload.packageType = UserValidation.emptyIfNull(pack.packageType)
            payload.packageID = UserValidation.nullToZero(pack.packageID.toString())
            // Swap each selected SD package for its HD counterpart
            for (result in selectedResults) {
                // After a swap the comparison uses the new HD ID, so a later result whose pkgid
                // equals that HD ID would swap it again.
                if (payload.packageID == result.pkgid) {
                    payload.packageID = result.hdPkgid
                }
            }
            // Duplicate removal goes by PackageSubmitPackChange equality, so it drops only
            // payloads that equality calls equal.
            if (!packages.contains(payload)) {
                packages.add(payload)
            }
        }
        request.packages = packages
        // Rounds to two decimals, e.g. 349.999 becomes round(34999.9) = 35000, then 350.0, sent as
        // "350.0"; both amount fields get the same text.
        request.totalAmount = UserValidation.emptyIfNull((Math.round(totalAmount * 100) / 100.0).toString())
        request.wishToPayAmount = UserValidation.emptyIfNull((Math.round(totalAmount * 100) / 100.0).toString())
        SubmitPackChangeAPI.submitPackChange(request, object : ResponseCallback<ResultSubmitPackChange> {
            // resultCode 0 means success; any other code shows the server's resultDesc, and a null
            // result shows a generic message.
            override fun onRestResponse(result: ResultSubmitPackChange?) {
                if (this@ChangeHDBaseActivity != null) {
                    if (result != null) {
                        if (result.resultCode == 0) {
                            showCheckoutDialog("Successfully added.")
                        } else {
                            showCheckoutDialog(result.resultDesc)
                        }
                    } else {
                        showCheckoutDialog("Something went wrong")
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError?) {
                // An error without a message opens no dialog, leaving the screen as it is.
                if (this@ChangeHDBaseActivity != null && error != null) {
                    val message = error!!.localizedMessage
                    if (message != null) {
                        showCheckoutDialog(message)
                    }
                }
            }
        })
    }

    /**
     * Called by the adapter per tap; membership flips each time, so a second tap on the same
     * option undoes the first.
     */
    override fun onToggled(result: ChangeHDBaseResult) {
        if (selectedResults.contains(result)) {
            selectedResults.remove(result)
            totalAmount -= result.differenceWithGST!!
        } else {
            selectedResults.add(result)
            totalAmount += result.differenceWithGST!!
        }

        // Resetting to the base amount on empty selection discards drift from repeated double
        // additions and subtractions; hiding the button means a submission needs at least one
        // choice.
        if (selectedResults.isEmpty()) {
            totalAmount = subscriberInfo?.result?.account?.monthlySubscriptionAmount ?: 0.0
            binding.changeButton.visibility = View.GONE
            binding.fromLayout.visibility = View.GONE
            binding.toLayout.visibility = View.GONE
        } else {
            binding.changeButton.visibility = View.VISIBLE
            binding.fromLayout.visibility = View.VISIBLE
            binding.toLayout.visibility = View.VISIBLE
            // The base price is shown as raw Double text while the new total uses %.2f in the
            // default locale.
            binding.fromDropdown.text = "₹ ${subscriberInfo?.result?.account?.monthlySubscriptionAmount}"
            binding.toDropdown.text = "₹ ${String.format("%.2f", totalAmount)}"
        }
    }

    /**
     * The dialog opens only for a non-empty message while the activity is not finishing; the
     * layout must contain spinner_operator or the !! throws, and OK dismisses it and closes the
     * activity.
     */
    private fun showCheckoutDialog(message: String) {
        val dialog = Dialog(this)
        dialog.setTitle("Checkout Dialog")
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_popup_dialog)

        if (!(applicationContext == null || dialog.isShowing || message.isEmpty()) && !isFinishing()) {
            dialog.show()
        }
        val text = dialog.findViewById<View>(R.id.question_text) as TextView
        text.text = message
        val dialogButton = dialog.findViewById<View>(R.id.okButton) as Button
        dialog.findViewById<Spinner>(R.id.spinner_operator)!!.visibility = View.GONE
        dialogButton.setOnClickListener {
            if (applicationContext != null && dialog.isShowing && !isFinishing) {
                dialog.dismiss()
                finish()
            }
        }
    }

}
