/*
 * Shows a subscriber's account details, read from stored preferences, and ties each field and
 * button to an action such as updating a mobile number or email, inviting friends, opening a
 * recharge page, opening a location screen or recording WhatsApp consent. Shared state lives in
 * AccountDetailState and is written through its setters, then read back by later callbacks: the
 * progress dialog, the host activity, the refresh listener, the free-VAS flags and the eligibility
 * result. onCreateView copies the fragment arguments into that state, fills the labels through
 * bindAccountDetails and starts an asynchronous Remote Config fetch that shows or hides the
 * statement button. Edits run through activities started for a result, so onActivityResult
 * refreshes the labels and, when a free-VAS offer applies, either shows the eligibility dialog or
 * calls saveFreeVas directly. bindAccountDetails must run before any method that shows the
 * progress dialog, because most of them dereference it with !!.
 */
package com.zenderia.infinity.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.android.volley.VolleyError
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zenderia.infinity.Application
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.ActivityWebView
import com.zenderia.infinity.activities.ChangePasswordActivity
import com.zenderia.infinity.activities.DialogRechargeTypeActivity
import com.zenderia.infinity.activities.DialogRoomSelectorActivity
import com.zenderia.infinity.activities.LogoutDialogActivity
import com.zenderia.infinity.activities.MainActivity2
import com.zenderia.infinity.activities.ProductInfo_Activity
import com.zenderia.infinity.activities.UpdateRTNActivity
import com.zenderia.infinity.api.EligblescriptForVASResult
import com.zenderia.infinity.api.GetEligblescriptForVASAPI
import com.zenderia.infinity.api.GetEmailValidateUpdateApi
import com.zenderia.infinity.api.SaveFreeVASResponse
import com.zenderia.infinity.api.ValidateRMNDetailsApi
import com.zenderia.infinity.api.WhatsappConsentApi
import com.zenderia.infinity.api.models.WhatsappConsentApiResponse
import com.zenderia.infinity.api.models.updatepassword.ValidateRMNDetailsRequest
import com.zenderia.infinity.api.models.updatepassword.ValidateRMNDetailsResponse
import com.zenderia.infinity.api.models.validate_email.GetEmailValidateUpdateRequest
import com.zenderia.infinity.api.models.validate_email.GetEmailValidateUpdateResponse
import com.zenderia.infinity.geolocation.GetLocation
import com.zenderia.infinity.geolocation.LocationPermission
import com.zenderia.infinity.utils.AppUtils
import com.zenderia.infinity.utils.CommonUtils
import com.zenderia.infinity.utils.AppPrefs as PrefUtils

import java.io.File
import java.util.ArrayList

import com.zenderia.infinity.api.ResultCallback
import com.zenderia.infinity.api.ResponseCallback

import com.zenderia.infinity.databinding.FragmentAccountDetailBinding

import zenderia.utilities.NetworkChecker

import com.zenderia.infinity.utils.PrefKeys

import org.json.JSONException
import org.json.JSONObject

import zenderia.utilities.EmailValidator


import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AccountDetailFragment : Fragment() {
    /**
     * Set in onCreateView. Every use below dereferences it with !!, so each of those paths must
     * run only after the view has been created.
     */
    private var binding: FragmentAccountDetailBinding? = null
    /**
     * Routes results by the request codes this fragment uses: 100 for the email update, 103 for
     * the invite chooser, 3000 for a mobile-number update, and 3001 for an email follow-up. For
     * 100 and 103 only a result code of 1 is acted on. For 3000 any non-zero code with data is
     * accepted, and 3001 ignores the result code entirely.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> if (resultCode == 1) {
                // data!! throws if a result of 1 comes back with no intent. The new address is
                // kept in state and then sent to the server by validateEmail.
                AccountDetailState.setNewEmail(data!!.getStringExtra("newEmail"))
                validateEmail(AccountDetailState.getNewEmail(), "https://mobileapi.nimbustv.example/api/InfinityApp/GetEmailValidateUpdate")
            }
            103 -> if (resultCode == 1) {
                val result = data!!.getStringExtra("result")
                // The number matches the order in which showInviteOptions lists its choices: 0 is
                // Email, which resetOnCancel sends, and 1 is SMS. A missing extra fails on
                // result!!, and text that is not a number makes toInt throw NumberFormatException.
                when (result!!.toInt()) {
                    0 -> {
                        resetOnCancel()
                    }
                    1 -> {
                        sendInviteSms()
                    }

                    2 -> {
                        sendApp()
                    }
                }
            }
            3000 -> if (resultCode != 0 && data != null) {
                // A missing extra defaults to false, so the result is then treated as an update of
                // the primary number.
                val isAlternate = data.extras!!.getBoolean("isAlternate", false)

                // A stored value that is null, or the text "null" in any case, shows the blank
                // placeholder. In that case no free-VAS step runs at all, even if the alternate
                // number changed.
                if (PrefUtils.getString(PrefKeys.primaryRmn(), "") == null ||
                    PrefUtils.getString(PrefKeys.primaryRmn(), "").equals("null", ignoreCase = true)
                ) {
                    binding!!.tvPrimaryMobile!!.text = getString(R.string.rtn1_blank)
                } else {
                    // The offer applies only when the arguments flagged free VAS and an
                    // eligibility result is present. If the user has not yet opted in, the
                    // eligibility dialog is shown; otherwise the log is saved straight away. The
                    // stored number goes in the subscriberName argument, with type 0 and
                    // forPrimary 1 for the primary number or 0 for the alternate one.
                    if (AccountDetailState.isFreeVas() && AccountDetailState.getEligibilityResult() != null) {
                        if (!AccountDetailState.isVasOptedIn()) {
                            if (!isAlternate) {
                                val currentRmn = PrefUtils.getString(PrefKeys.primaryRmn(), "")
                                binding!!.tvPrimaryMobile!!.text.toString()
                                showEligibilityDialog(
                                    AccountDetailState.getEligibilityResult().vasId,
                                    AccountDetailState.getEligibilityResult().consentScript,
                                    AccountDetailState.getEligibilityResult().offerTnc, "",
                                    PrefUtils.getString(PrefKeys.primaryRmn(), "").toString(), 0, 1
                                )
                            } else {
                                val newRmn = PrefUtils.getString(PrefKeys.alternateRmn(), "")
                                val shownAlternateRmn = binding!!.tvAlternateMobile!!.text.toString()
                                showEligibilityDialog(
                                    AccountDetailState.getEligibilityResult().vasId,
                                    AccountDetailState.getEligibilityResult().consentScript,
                                    AccountDetailState.getEligibilityResult().offerTnc, "",
                                    PrefUtils.getString(PrefKeys.alternateRmn(), "").toString(), 0, 0
                                )
                            }
                        } else {
                            if (!isAlternate) {
                                saveFreeVas(
                                    0, "",
                                    PrefUtils.getString(PrefKeys.primaryRmn(), "").toString(), 0, 1
                                )
                            } else {
                                saveFreeVas(
                                    0, "",
                                    PrefUtils.getString(PrefKeys.alternateRmn(), "").toString(), 0, 0
                                )
                            }
                        }
                    }
                    // The primary label is refreshed from preferences after the VAS step, whether
                    // or not any offer applied.
                    binding!!.tvPrimaryMobile!!.text = PrefUtils.getString(PrefKeys.primaryRmn(), "")
                }

                // Here an empty stored value is shown as empty text. Only null or "null" get the
                // placeholder, unlike the trimmed and blank check in onResume.
                if (PrefUtils.getString(PrefKeys.alternateRmn(), "") == null || PrefUtils.getString(PrefKeys.alternateRmn(), "").equals("null", ignoreCase = true)) {
                    binding!!.tvAlternateMobile!!.text = getString(R.string.rtn2_blank)
                } else {
                    binding!!.tvAlternateMobile!!.text = PrefUtils.getString(PrefKeys.alternateRmn(), "")
                }
            }
            // The stored email goes in the mobileUsed argument with an empty subscriberName, and
            // type and forPrimary are both 0. This branch runs whatever result code came back.
            3001 -> if (AccountDetailState.isFreeVas() && AccountDetailState.getEligibilityResult() != null) {
                val newEmail = PrefUtils.getString(PrefKeys.email(), "")
                val shownEmail = binding!!.tvEmail!!.text.toString()
                if (!AccountDetailState.isVasOptedIn()) {
                    showEligibilityDialog(
                        AccountDetailState.getEligibilityResult().vasId,
                        AccountDetailState.getEligibilityResult().consentScript,
                        AccountDetailState.getEligibilityResult().offerTnc, PrefUtils.getString(PrefKeys.email(), ""),
                        "", 0, 0
                    )
                } else {
                    saveFreeVas(
                        0, PrefUtils.getString(PrefKeys.email(), "").toString(),
                        "", 0, 0
                    )
                }

            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host is cast to ResultCallback first. If it does not implement that interface,
            // the ClassCastException is caught and printed before setHostActivity runs, so neither
            // value is stored by this overload.
            AccountDetailState.setRefreshListener(context as ResultCallback)
            AccountDetailState.setHostActivity(context as Activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Stores the host activity separately from the Context overload, which can fail before
        // reaching its own setHostActivity call.
        AccountDetailState.setHostActivity(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set again here because bindAccountDetails returns early, leaving every label and
        // listener unset, when no host activity is stored.
        AccountDetailState.setHostActivity(activity)
        binding = FragmentAccountDetailBinding.inflate(layoutInflater, viewGroup, false);
        // Without arguments the free-VAS flag and eligibility result are left unchanged in state.
        // With arguments, a missing flag is stored as false and a missing parcelable as null.
        if (arguments != null) {
            val isFreeVas = requireArguments().getBoolean("freeVas", false)
            val eligblescriptForVasResult: EligblescriptForVASResult? = requireArguments().getParcelable("eligblescriptForVASResult")
            AccountDetailState.setFreeVas(isFreeVas)
            AccountDetailState.setEligibilityResult(eligblescriptForVasResult)
        }
        setHasOptionsMenu(true)
        // bindAccountDetails creates the progress dialog, so it has to run before any click
        // handler or result callback that shows or dismisses it.
        bindAccountDetails()
        // The statement button stays in its layout state until the asynchronous fetch finishes and
        // sets its visibility.
        loadRemoteConfigSoa()
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the host lets callbacks that check it, such as the ones in requestRtnOtp and
        // bindAccountDetails, skip UI work after the fragment is detached.
        AccountDetailState.setHostActivity(null)
    }

    /** The share and invite items that onOptionsItemSelected handles, in the toolbar of the host. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.share, Menu.NONE, "Share")
        menu.add(Menu.NONE, R.id.invite, Menu.NONE, "Invite")
    }

    /**
     * Always returns true, so every menu item counts as consumed, including ids not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The share text goes through the system chooser. If starting it throws, a long toast
            // is shown instead.
            R.id.share -> try {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                val shareBody = "Hi, I would like to recommend this amazing Nimbus TV app to manage your account at fingertips. Download now https://nimbustv.example/app"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(sharingIntent, "Share via"))

            } catch (e: Exception) {
                Toast.makeText(activity, "Sharing failed, please try again later!",
                        Toast.LENGTH_LONG).show()
                e.message
            }

            R.id.invite -> showInviteOptions()
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Labels are reloaded on every resume so that numbers changed while another screen was
        // open appear here. The primary check treats only null or "null" as missing, while the
        // alternate check also trims: an alternate of "  " shows the placeholder, but a primary of
        // "" shows empty text.
        if (PrefUtils.getString(PrefKeys.primaryRmn(), "") == null || PrefUtils.getString(PrefKeys.primaryRmn(), "").equals("null", ignoreCase = true)) {
            binding!!.tvPrimaryMobile!!.text = getString(R.string.rtn1_blank)
        } else {
            binding!!.tvPrimaryMobile!!.text = PrefUtils.getString(PrefKeys.primaryRmn(), "")
        }

        if (PrefUtils.getString(PrefKeys.alternateRmn(), "") == null ||
                TextUtils.isEmpty(PrefUtils.getString(PrefKeys.alternateRmn(), "").trim()) ||
                PrefUtils.getString(PrefKeys.alternateRmn(), "").trim().equals("null", ignoreCase = true)
        ) {
            binding!!.tvAlternateMobile!!.text = getString(R.string.rtn2_blank)
        } else {
            binding!!.tvAlternateMobile!!.text = PrefUtils.getString(PrefKeys.alternateRmn(), "")
        }
    }

    /**
     * The request carries the stored SMS id, the user id, the new address and fixed codes. The
     * progress dialog is shown with !!, so it must already have been created by
     * bindAccountDetails. A ResultType of 0 shows the verification-link snackbar, and any other
     * value or a network error shows the retry message. The dialog is dismissed in every case, but
     * no snackbar appears once the fragment has lost its activity.
     */
    fun validateEmail(newEmail: String, url: String) {
        val requestSMSId = PrefUtils.getSmsId()
        AccountDetailState.getProgressDialog()
        AccountDetailState.getProgressDialog()!!.show()
        AccountDetailState.setEmailRequest(GetEmailValidateUpdateRequest("D2H", requestSMSId,
                "MA", PrefUtils.getString(PrefKeys.userIdKey(), ""), newEmail))
        GetEmailValidateUpdateApi.validateEmailUpdate(url, AccountDetailState.getEmailRequest(), object : ResponseCallback<GetEmailValidateUpdateResponse?> {
            override fun onRestResponse(response: GetEmailValidateUpdateResponse?) {
                AccountDetailState.getProgressDialog()!!.dismiss()
                if (activity != null && response != null) {
                    if (response.ResultType == 0) {
                        AccountDetailState.setSnackbar(Snackbar.make(binding!!.rootLayout!!, "A Verification link has been sent to your email id.",
                            Snackbar.LENGTH_INDEFINITE))
                        // The snackbar is indefinite and is stored in state so that
                        // dismissSnackbar can close the same instance when Ok is tapped.
                        AccountDetailState.getSnackbar().setAction("Ok") { v -> dismissSnackbar(v) } .show()
                    } else {
                        AccountDetailState.setSnackbar(Snackbar.make(binding!!.rootLayout!!, "Something went wrong.please try again",
                            Snackbar.LENGTH_INDEFINITE))
                        AccountDetailState.getSnackbar().setAction("Ok") { v -> dismissSnackbar(v) }.show()
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                AccountDetailState.getProgressDialog()!!.dismiss()
                if (activity != null) {
                    AccountDetailState.setSnackbar(Snackbar.make(binding!!.rootLayout!!, "Something went wrong.please try again",
                        Snackbar.LENGTH_INDEFINITE))
                    AccountDetailState.getSnackbar().setAction("Ok") { v -> dismissSnackbar(v) }.show()
                }
            }
        })
    }

    private fun dismissSnackbar(v: View?) {
        AccountDetailState.getSnackbar().dismiss()
    }

    /**
     * Joins the five stored address lines after the "Address: " prefix, skipping any that are
     * empty or the text "null" in any case. For example, "Flat 4", "", "null", "Park Road" and ""
     * give "Address: Flat 4, Park Road".
     */
    fun buildAddress(): String {
        val builder = StringBuilder()
        builder.append("Address: ")
        val address = arrayOf(
                PrefUtils.getString(PrefKeys.addressLine1(), ""),
                PrefUtils.getString(PrefKeys.addressLine2(), ""),
                PrefUtils.getString(PrefKeys.addressLine3(), ""),
                PrefUtils.getString(PrefKeys.addressLine4(), ""),
                PrefUtils.getString(PrefKeys.addressLine5(), "")
        )
        for (i in address.indices) {
            if (TextUtils.isEmpty(address[i]) || "null".equals(address[i], ignoreCase = true)) {
                continue
            }
            // The builder is longer than the prefix only once a part has been appended, so the
            // first part gets no leading comma. If every line is skipped, the result is just
            // "Address: ".
            if (builder.length > "Address: ".length) {
                builder.append(", ")
            }
            builder.append(address[i])
        }
        return builder.toString()
    }

    /**
     * Builds an email invitation with one empty recipient, a subject and the invite text, then
     * opens a chooser. The second type assignment replaces the first, so the intent is sent as
     * message/rfc822. Any exception is swallowed, so a failure shows nothing.
     */
    fun resetOnCancel() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        try {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, Array<String>(1) { i ->
                ""
            })
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Nimbus TV app invitation")
            val shareBody = "Hi, I would like to recommend this amazing Nimbus TV app to manage your account at fingertips. Download now https://nimbustv.example/app"
            emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            emailIntent.type = "text/plain"
            emailIntent.type = "message/rfc822"
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"))
        } catch (e: Exception) {
        }
    }

    /**
     * Each option is a one-element array. The index of the chosen option comes back in the
     * "result" extra under request code 103, where onActivityResult dispatches on it.
     */
    fun showInviteOptions() {
        val options = ArrayList<Array<String>>()
        options.add(arrayOf("Email"))
        options.add(arrayOf("SMS"))
        val intent = Intent(activity, DialogRoomSelectorActivity::class.java)
        intent.putExtra("type", "Invite Friends Via")
        intent.putExtra("invite_option", options)
        startActivityForResult(intent, 103)
    }

    fun isGpsEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * The progress dialog and the location helper are created only when absent and are kept in
     * state, so later taps reuse them. A location is reverse-geocoded to an address and opened in
     * the geo-location screen; a null location shows an error toast. requireContext inside the
     * callback throws if the fragment has detached before the location arrives.
     */
    fun fetchCurrentLocation() {
        if (AccountDetailState.getProgressDialog() == null) AccountDetailState.setProgressDialog(AppUtils.createProgressDialog(AccountDetailState.getHostActivity()))
        AccountDetailState.getProgressDialog()!!.show()
        if (AccountDetailState.getLocationHelper() == null) AccountDetailState.setLocationHelper(GetLocation())
        val getLocation = AccountDetailState.getLocationHelper()
        getLocation!!.requestLocation(requireActivity(), object : GetLocation.LocationResultListener {
            override fun onLocation(location: Location?) {
                if (AccountDetailState.getProgressDialog() != null && AccountDetailState.getProgressDialog()!!.isShowing) AccountDetailState.getProgressDialog()!!
                    .dismiss()
                if (location != null) {
                    val address = AccountDetailState.getLocationHelper()!!.getAddress(requireContext(),
                            location.latitude,
                            location.longitude)
                    showGeoLocationFragment(true,
                            location.latitude,
                            location.longitude,
                            address)
                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.location_get_error),
                            Toast.LENGTH_LONG)
                            .show()
                }
            }
        })
    }

    /**
     * Coordinates and address are put in the arguments only when isRedirectingInMap is true;
     * otherwise the screen receives just the false flag. The fragment replaces the main frame and
     * is added to the back stack, so Back returns here. commitAllowingStateLoss lets the commit go
     * ahead after the host's state has been saved instead of throwing.
     */
    fun showGeoLocationFragment(isRedirectingInMap: Boolean, latitude: Double, longitude: Double, address: String) {
        val fragment: Fragment = UpdateGeoLocationInfoFragment()
        val pair = Bundle()
        pair.putBoolean("isRedirectingInMap", isRedirectingInMap)
        if (isRedirectingInMap) {
            pair.putDouble("Latitude", latitude)
            pair.putDouble("Longitude", longitude)
            pair.putString("Address", address)
        }
        fragment.arguments = pair
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainFrame, fragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
        // Dismisses with !!, so this relies on a progress dialog already existing, as it does on
        // both paths from onAccountRefreshMapCheck.
        AccountDetailState.getProgressDialog()!!.dismiss()
    }

    /**
     * A fresh progress dialog is created and dismissed at once, so it exists for later handlers
     * while starting hidden. Label filling sits inside try: an exception, such as a non-numeric
     * balance, leaves the remaining labels unset and is printed. The click listeners below are
     * outside that block, so they are attached either way.
     */
    fun bindAccountDetails() {
        if (AccountDetailState.getHostActivity() == null) return
        val validator = EmailValidator()
        AccountDetailState.setProgressDialog(AppUtils.createProgressDialog(AccountDetailState.getHostActivity()))
        AccountDetailState.getProgressDialog()!!.dismiss()
        try {
            binding!!.tvName!!.text = PrefUtils.getString(PrefKeys.customerName(), "")
            val amountBalance = PrefUtils.getString(PrefKeys.balance(), "0");
            val amount = Math.abs(amountBalance.toDouble()).toString()

            // For Temp-DeActive accounts the balance shows NA with an info icon, and the due date
            // label is not filled. The second setOnClickListener replaces the first, so tapping
            // the balance opens showBalanceInfo.
            if (PrefUtils.getString(PrefKeys.accountStatus(), "").equals("Temp-DeActive", ignoreCase = true)) {
                binding!!.tvBalance!!.text = "NA"
                binding!!.tvBalance!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0)
                binding!!.tvBalance!!.compoundDrawablePadding = 14
                binding!!.tvBalance!!.setOnClickListener { view -> showDueDateInfo(view) }
                binding!!.tvBalance!!.text = "NA"
                binding!!.tvBalance!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0)
                binding!!.tvBalance!!.compoundDrawablePadding = 14
                binding!!.tvBalance!!.setOnClickListener { view -> showBalanceInfo(view) }
            } else {

                // Prefixes the Indian rupee sign, so a stored balance of "-1200" is shown as "₹
                // 1200.0".
                binding!!.tvBalance!!.text = "\u20B9 " + amount
                binding!!.tvDueDate!!.text = PrefUtils.getAccountDueDate()

            }

            binding!!.tvAddress!!.text = buildAddress()
            binding!!.tvVcNumber!!.text = "VC: " + PrefUtils.getVcNo()
            binding!!.tvCustomerId!!.text = "Customer ID: " +
                    PrefUtils.getString(PrefKeys.customerId(), "")

            // The stored email is shown only if the validator accepts it; anything else, including
            // an empty value, shows the placeholder string.
            if (validator.isValid(PrefUtils.getString(PrefKeys.email(), ""))) {
                binding!!.tvEmail!!.text = PrefUtils.getString(PrefKeys.email(), "")
            } else {
                binding!!.tvEmail!!.text = getString(R.string.email_blank)
            }

            binding!!.tvStatus!!.text = PrefUtils.getString(PrefKeys.accountStatus(), "")
            // The comparison ignores case. "DeActive" is red, "Active" uses the green resource,
            // and any other value, Temp-DeActive included, uses the dark red resource.
            if (PrefUtils.getString(PrefKeys.accountStatus(), "").equals("DeActive", ignoreCase = true)) {
                binding!!.tvStatus!!.setTextColor(Color.RED)
            } else if (PrefUtils.getString(PrefKeys.accountStatus(), "").equals("Active", ignoreCase = true)) {
                binding!!.tvStatus!!.setTextColor(resources.getColor(R.color.admin_green))
            } else {
                binding!!.tvStatus!!.setTextColor(resources.getColor(R.color.holo_red_dark_red))
            }
            if (PrefUtils.getString(PrefKeys.primaryRmn(), "") == null || PrefUtils.getString(PrefKeys.primaryRmn(), "").equals(
                            "null", ignoreCase = true)) {
                binding!!.tvPrimaryMobile!!.text = getString(R.string.rtn1_blank)
            } else {
                binding!!.tvPrimaryMobile!!.text = PrefUtils.getString(PrefKeys.primaryRmn(), "")
            }

            if (PrefUtils.getString(PrefKeys.alternateRmn(), "") == null || PrefUtils.getString(PrefKeys.alternateRmn(), "").equals(
                            "null", ignoreCase = true)) {
                binding!!.tvAlternateMobile!!.text = getString(R.string.rtn2_blank)
            } else {
                binding!!.tvAlternateMobile!!.text = PrefUtils.getString(PrefKeys.alternateRmn(), "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Attached outside the try block, so every button still works even if filling the labels
        // failed.
        binding!!.tvAddress!!.setOnClickListener { view -> fetchSoaLocation(view) }
        binding!!.tvPrimaryMobile!!.setOnClickListener { view -> onMobileOneClick(view) }
        binding!!.tvAlternateMobile!!.setOnClickListener { view -> onMobileTwoClick(view) }
        binding!!.tvEmail!!.setOnClickListener { view -> onEmailClick(view) }
        binding!!.btnRecharge!!.setOnClickListener { view -> openRechargePage(view) }
        binding!!.btnChangePassword!!.setOnClickListener { view -> openChangePassword(view) }
        binding!!.btnRefresh!!.setOnClickListener { view -> refreshAccount(view) }
        binding!!.btnProductInfo!!.setOnClickListener {view -> openProductInfo(view) }
        binding!!.btnWhatsapp!!.setOnClickListener { showWhatsappDialog() }
        binding!!.btnLogout!!.setOnClickListener { view -> openLogout(view) }
        binding!!.btnSoa!!.setOnClickListener { view -> openSoa(view) }
    }

    /**
     * Shows the progress dialog and fetches Remote Config with a zero minimum interval, so each
     * tap asks for fresh values. On success onAccountRefreshMapCheck decides where to go; on
     * failure the dialog is only dismissed.
     */
    private fun fetchSoaLocation(view: View) {
        AccountDetailState.getProgressDialog()!!.show()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build())
        firebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener { activated -> onAccountRefreshMapCheck(activated) }
                .addOnFailureListener { e -> AccountDetailState.getProgressDialog()!!.dismiss() }
    }

    private fun openRechargePage(view: View) {
        // Offline, a notice is shown instead of the web view.
        if (NetworkChecker(activity).isConnected()) {
            var myVCLoginUri = Uri.parse("https://www.nimbustv.example/home/external-login");
            // appendQueryParameter encodes the value, so the return path is sent as
            // returnUrl=myaccount%2Frecharge.
            var uri = Uri.parse(myVCLoginUri.buildUpon().appendQueryParameter("returnUrl", "myaccount/recharge").build().toString())
            var intent = Intent(activity, ActivityWebView::class.java)
            intent.putExtra("web_url",uri.toString())
            intent.putExtra("fromWhereLinkType","URL")
            startActivity(intent)}
        else{
         showNotice("You are not connected to the Internet!")
        }
    }

    private fun openLogout(view: View) {
        startActivity(Intent(activity, LogoutDialogActivity::class.java))
    }

    /**
     * The dialog cannot be cancelled with Back or an outside tap. The user must press one of its
     * two buttons: the later button only dismisses it, and the ok button sends consent through
     * onWhatsappYes.
     */
    fun showWhatsappDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_whatsapp_consent)
        dialog.setCancelable(false)
        val ok = dialog.findViewById<Button>(R.id.button_ok)!!
        val cancel = dialog.findViewById<Button>(R.id.button_later)!!
        cancel.setOnClickListener { v -> onWhatsappLater(dialog, v) }
        ok.setOnClickListener { v -> onWhatsappYes(dialog, v) }
        dialog.show()
    }

    /**
     * Shows the server's errorMsg as the dialog heading. Its ok button runs onRechargeConfirm,
     * which can start the free-VAS flow. Any exception, such as requireActivity throwing after the
     * fragment detaches, is swallowed, so no dialog appears.
     */
    fun showWhatsappResult(response: WhatsappConsentApiResponse) {
        try {
            if (!requireActivity().isFinishing) {
                val dialog = Dialog(requireContext())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_submit)
                dialog.setCancelable(false)
                val ok = dialog.findViewById<Button>(R.id.button_ok)!!
                val lblTitle = dialog.findViewById<TextView>(R.id.heading)!!
                lblTitle.text = response.errorMsg
                ok.setOnClickListener { v -> onRechargeConfirm(dialog, v) }
                dialog.show()
                return
            }
        } catch (error: Exception) {
        }
    }

    /**
     * Shows the statement button only when the fetched flag is true; a failed fetch hides it. The
     * zero minimum interval forces a network fetch each time the view is created.
     */
    fun loadRemoteConfigSoa() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build())
        firebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener { activated -> onSoaFlagLoaded(activated) }
                .addOnFailureListener { e -> onSoaFlagFailed(e) }
    }

    private fun onWhatsappLater(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Uses type 1 with empty mobile and email arguments and forPrimary 0, unlike the mobile and
     * email paths, which use type 0. The dialog is dismissed whether or not an offer applies.
     */
    private fun onRechargeConfirm(dialog: Dialog, view: View) {
        if (AccountDetailState.isFreeVas() && AccountDetailState.getEligibilityResult() != null) {
            if (!AccountDetailState.isVasOptedIn()) {
                showEligibilityDialog(
                    AccountDetailState.getEligibilityResult().vasId,
                    AccountDetailState.getEligibilityResult().consentScript,
                    AccountDetailState.getEligibilityResult().offerTnc, "",
                    "", 1, 0
                )
            } else {
                saveFreeVas(
                    0, "",
                    "", 1, 0
                )
            }
        }
        dialog.dismiss()
    }

    /**
     * activated only says whether new values were activated; the flag is read either way.
     */
    private fun onSoaFlagLoaded(activated: Boolean?) {
        // Remote Config returns false for a key with no value, so the button is hidden unless the
        // flag is set.
        val isSOAEnabled = FirebaseRemoteConfig.getInstance().getBoolean("IsSOAEnable_PROD")
        if (isSOAEnabled) {
            binding!!.btnSoa!!.visibility = View.VISIBLE
        } else {
            binding!!.btnSoa!!.visibility = View.GONE
        }
    }

    private fun onSoaFlagFailed(e: Exception) {
        binding!!.btnSoa!!.visibility = View.GONE
    }

    /**
     * The alternate number opens the update screen directly, while the primary number first goes
     * through the server check in requestRtnOtp. Both return under request code 3000, with
     * isPrimary telling the screen which number to edit.
     */
    private fun onMobileTwoClick(view: View) {
        Application.logFirebaseEvent("Account_Details_Mobile_No_2")
        val intent = Intent(activity, UpdateRTNActivity::class.java)
        intent.putExtra("isPrimary", false)
        startActivityForResult(intent, 3000)

    }

    private fun onEmailClick(view: View) {
        Application.logFirebaseEvent("Account_Details_EmailId")
        val intent = Intent(activity, DialogRechargeTypeActivity::class.java)
        intent.putExtra("type",
                "updateEmail")
        startActivityForResult(intent, 100)
    }

    /**
     * Sends consent "1" with the stored SMS id, user id and primary number. Any response body
     * stores consent as true and then shows showWhatsappResult. A network error is ignored, so the
     * user sees nothing and consent is not stored.
     */
    private fun onWhatsappYes(dialog: Dialog, view: View) {
        dialog.dismiss()
        WhatsappConsentApi.updateWhatsappConsentWithCallback(PrefUtils.getSmsId(),
                PrefUtils.getString(PrefKeys.userIdKey(), ""),
                PrefUtils.getString(PrefKeys.primaryRmn(), ""),
                "1", object : ResponseCallback<WhatsappConsentApiResponse> {
            override fun onRestResponse(response: WhatsappConsentApiResponse) {
                PrefUtils.putBoolean(PrefKeys.whatsappConsent(), true)
                showWhatsappResult(response)
            }

            override fun onErrorResponse(error: VolleyError) {}
        })
    }

    private fun openSoa(view: View) {
        val hostActivity = AccountDetailState.getHostActivity()
        // Only a MainActivity2 host can open the statement screen. With any other host, or none,
        // the tap does nothing except log the event.
        if (hostActivity is MainActivity2) {
            hostActivity.openSoaFragment()
        }
        Application.logFirebaseEvent("Account_Details_Product_SOA")
    }

    /**
     * Declining still reaches the server through saveFreeVas, with isRmnUpdate 0. Clearing the
     * accepted flag first means a resultCode of 1 in that call shows no congratulation dialog.
     */
    private fun onVasDecline(mobileUsed: String?, subscriberName: String?, type: Int, forPrimary: Int, dialog: Dialog, view: View) {
        AccountDetailState.setVasAccepted(false)
        saveFreeVas(0, mobileUsed, subscriberName, type, forPrimary)
        dialog.dismiss()
    }

    /**
     * The offer id that showEligibilityDialog received as its first argument arrives here as
     * isRmnUpdate and is passed on unchanged.
     */
    private fun onVasConfirm(isRmnUpdate: Int, mobileUsed: String?, subscriberName: String?,
                             type: Int, forPrimary: Int, dialog: Dialog, view: View) {
        saveFreeVas(isRmnUpdate, mobileUsed, subscriberName, type, forPrimary)
        dialog.dismiss()
    }

    private fun openChangePassword(view: View) {
        startActivity(Intent(activity, ChangePasswordActivity::class.java))
    }

    private fun refreshAccount(view: View) {
        Application.logFirebaseEvent("Account_Details_Account_Refresh")
        // Calls the listener stored in onAttach. The safe call means nothing happens when the host
        // did not implement ResultCallback.
        AccountDetailState.getRefreshListener()?.onResult(true)
    }

    private fun openProductInfo(view: View) {
        Application.logFirebaseEvent("Account_Details_Product_Info")
        startActivity(Intent(activity, ProductInfo_Activity::class.java))
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun onFreeVasDialogYes(dialog: Dialog, view: View) {
        try {
            // Reads the JSON stored under FREEVAS_SCRIPT and keeps its freevasscript field as the
            // VAS name. Empty or malformed JSON, or a missing field, throws JSONException, which
            // is printed and leaves the stored name unchanged. The dialog is dismissed either way.
            val mainJsonobObject = JSONObject(FirebaseRemoteConfig.getInstance().getString("FREEVAS_SCRIPT"))
            val smsScriptDynamicFormat = mainJsonobObject.getString("freevasscript")
            AccountDetailState.setVasName(smsScriptDynamicFormat)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        dialog.dismiss()
    }

    private fun showDueDateInfo(view: View) {
        // The string resource is wrapped in a black font tag and rendered with Html.fromHtml. The
        // white window background is set after show, on the created window.
        val messageHtml = "<font color='#000000'>" + resources.getString(R.string.Due_Date_Temp_DeActive) + "</font>"
        val alertDialog = AlertDialog.Builder(AccountDetailState.getHostActivity()).create()
        alertDialog.setMessage(Html.fromHtml(messageHtml))
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok)
        ) { dialog, which -> dialog.dismiss() }
        alertDialog.show()
        alertDialog.window!!.setBackgroundDrawableResource(R.color.white)
    }

    private fun showBalanceInfo(view: View) {
        val messageHtml = "<font color='#000000'>" + resources.getString(R.string.current_balance_Temp_DeActive) + "</font>"
        val alertDialog = AlertDialog.Builder(AccountDetailState.getHostActivity()).create()
        alertDialog.setMessage(Html.fromHtml(messageHtml))
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
            { dialog, which -> dialog.dismiss() })
        alertDialog.show()
        alertDialog.window!!.setBackgroundDrawableResource(R.color.white)
    }

    /**
     * When the showMap flag is off, the geo-location screen opens without coordinates. When it is
     * on, the permission must already be granted: with GPS on the current location is fetched,
     * with GPS off a toast is shown, and without permission a request is started and nothing else
     * happens on this tap. When the context is gone, nothing in this branch runs.
     */
    private fun onAccountRefreshMapCheck(activated: Boolean?) {
        val isMapEnabled = FirebaseRemoteConfig.getInstance()
                .getBoolean("showMap")
        if (isMapEnabled) {
            if (context != null) {
                val locationPermission = LocationPermission()
                if (locationPermission.hasPermission(requireContext())) {
                    AccountDetailState.getProgressDialog()!!.dismiss()
                    if (isGpsEnabled()) {
                        fetchCurrentLocation()
                    } else {
                        Toast.makeText(requireContext(), "Kindly turn on GPS!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    AccountDetailState.getProgressDialog()!!.dismiss()
                    locationPermission.requestPermission(requireActivity())
                }
            }
        } else {
            showGeoLocationFragment(false, 0.0, 0.0, "")
            AccountDetailState.getProgressDialog()!!.dismiss()
        }
    }

    private fun onMobileOneClick(view: View) {
        Application.logFirebaseEvent("Account_Details_Mobile_No_1")
        requestRtnOtp()
    }

    /**
     * Asks the server whether the primary number may be updated, using mobile type "P" and action
     * "U". An errorCode of "0" opens the update screen, and "1" shows the server's result text.
     * Any other code, or a null response, only dismisses the dialog. Showing is guarded by a null
     * check, but dismissing uses !!.
     */
    fun requestRtnOtp() {
        if (AccountDetailState.getProgressDialog() != null) {
            AccountDetailState.getProgressDialog()!!.show()
        }

        val mobileNUpdateRequest = ValidateRMNDetailsRequest()
        mobileNUpdateRequest.setSmsid(PrefUtils.getSmsId())
        mobileNUpdateRequest.setMobileType("P")
        mobileNUpdateRequest.setActionType("U")
        mobileNUpdateRequest.setBrand("D2H")
        ValidateRMNDetailsApi.validateRmnDetails(mobileNUpdateRequest, object : ResponseCallback<ValidateRMNDetailsResponse?> {
            override fun onRestResponse(response: ValidateRMNDetailsResponse?) {
                AccountDetailState.getProgressDialog()!!.dismiss()
                if (AccountDetailState.getHostActivity() != null) {
                    if (response?.errorCode == "0") {
                        validateRmnAndUpdate()
                    }
                    if (response?.errorCode == "1") {
                        showNotice(response!!.result)
                        AppUtils.log("Success866",
                                response.errorCode)
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // The dialog is dismissed only when the host exists and is not finishing.
                // Otherwise it is left as it is, and no notice is shown.
                if (AccountDetailState.getHostActivity() != null && !AccountDetailState.getHostActivity()!!.isFinishing) {
                    AccountDetailState.getProgressDialog()!!.dismiss()
                    showNotice(error.message)
                }
            }
        })
    }

    private fun openRtnUpdate(isPrimary: Boolean) {
        val intent = Intent(activity, UpdateRTNActivity::class.java)
        intent.putExtra("isPrimary", isPrimary)
        startActivityForResult(intent, 3000)
    }

    fun validateRmnAndUpdate() {
        // runOnUiThread makes sure the activity is started on the main thread, whatever thread
        // delivers the callback. requireActivity throws if the fragment has already detached.
        requireActivity().runOnUiThread { openRtnUpdate(true) }
    }

    /**
     * Reads scriptType from the stored eligibility result, so callers must make sure that result is
     * not null; every caller shown checks it first. It also needs a progress dialog to exist
     * already.
     */
    fun saveFreeVas(isRmnUpdate: Int, mobileUsed: String?, subscriberName: String?,
                            type: Int, forPrimary: Int) {
        AccountDetailState.getProgressDialog()
        AccountDetailState.getProgressDialog()!!.show()
        val subscriberID = PrefUtils.getSmsId()
        // The scriptType comes from the stored eligibility result. A null response, or an error,
        // only dismisses the progress dialog.
        GetEligblescriptForVASAPI.saveProfileLog(subscriberID,
                isRmnUpdate,
                AccountDetailState.getEligibilityResult().scriptType,
                mobileUsed,
                subscriberName,
                type,
                forPrimary, object : ResponseCallback<SaveFreeVASResponse?> {
            override fun onRestResponse(response: SaveFreeVASResponse?) {
                AccountDetailState.getProgressDialog()!!.dismiss()
                // A resultCode of 0 marks the offer as opted in and accepted, so later triggers
                // skip the eligibility dialog and call this method directly. It then reloads the
                // VAS name and shows the congratulation dialog if still attached. A code of 1
                // congratulates only when the user had accepted earlier. Any other code shows
                // resultDesc in an alert.
                if (response != null && response.resultCode == 0) {
                    AccountDetailState.setVasOptedIn(true)
                    AccountDetailState.setVasAccepted(true)
                    try {
                        val mainJsonobObject = JSONObject(FirebaseRemoteConfig.getInstance().getString("FREEVAS_SCRIPT"))
                        val smsScriptDynamicFormat = mainJsonobObject.getString("freevasscript")
                        AccountDetailState.setVasName(smsScriptDynamicFormat)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    if (context != null) showEmailDialog("Congrats", AccountDetailState.getVasName() +
                            " has been activated successfully", true)
                } else if (response != null && response.resultCode == 1) {
                    if (AccountDetailState.isVasAccepted() && context != null) {
                        AccountDetailState.setVasAccepted(true)
                        showEmailDialog("Congrats", AccountDetailState.getVasName() +
                                " has been activated successfully", true)
                    }
                } else if (response != null && context != null) {
                    androidx.appcompat.app.AlertDialog.Builder(requireContext())
                            .setMessage(response.resultDesc)
                            .setPositiveButton(android.R.string.yes)
                            { dialog, which -> dialog.dismiss() }
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                AccountDetailState.getProgressDialog()!!.dismiss()
                error.printStackTrace()
            }
        })
    }

    /**
     * Opens the messaging app with the invite text prefilled in sms_body. If no app handles the
     * intent, the exception shows a long toast.
     */
    fun sendInviteSms() {
        try {
            val action = Intent(Intent.ACTION_VIEW)
            action.putExtra("sms_body", "Hi, I would like to recommend this amazing Nimbus TV app to manage your account at fingertips. Download now https://nimbustv.example/app");
            action.type = "vnd.android-dir/mms-sms";
            startActivity(action)
        } catch (e: Exception) {
            Toast.makeText(activity, "SMS failed, please try again later!",
                    Toast.LENGTH_LONG).show()
            e.message
        }

    }

    /**
     * Shares the installed package file found at publicSourceDir through a chooser, passing it as
     * a file Uri. Any failure is swallowed without a message.
     */
    fun sendApp() {
        try {
            val packageName = requireActivity().packageManager.getApplicationInfo(requireActivity().packageName, 0).publicSourceDir;
            val apkFile = File(packageName);
            val sharingIntent = Intent();
            sharingIntent.action = Intent.ACTION_SEND;
            sharingIntent.type = "application/vnd.android.package-archive";
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apkFile));
            startActivity(Intent.createChooser(sharingIntent, "PersianCoders"));
        } catch (error: Exception) {

        }
    }

    /**
     * The amount argument carries the consent script and vascode carries the terms text, which are
     * read from the eligibility result by each caller. The dialog cannot be cancelled, so the user
     * must either claim the offer or decline it.
     */
    fun showEligibilityDialog(id: Int, amount: String, vascode: String?, mobileUsed: String?,
                                      subscriberName: String?, type: Int, forPrimary: Int) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.eligibilty_dialog)
        dialog.setCancelable(false)
        val btnClaimAmount = dialog.findViewById<Button>(R.id.btn_conversion)!!
        val btnCancelVas = dialog.findViewById<Button>(R.id.btn_cancel)!!
        val tnc = dialog.findViewById<TextView>(R.id.message_info)!!
        val headingtnc = dialog.findViewById<TextView>(R.id.headingtnc)!!
        var textTnc = "";
        // Only a script containing "TnC apply" is shown, with that phrase removed. Any other
        // script leaves textTnc empty, so the message is just "T&C". For example, "Get 30 days
        // free. TnC apply" becomes "Get 30 days free. T&C".
        if (amount.contains("TnC apply")) {
            textTnc = amount.replace("TnC apply", "")
        }
        var text = SpannableStringBuilder(Html.fromHtml(textTnc))
        text.append("T&C")
        // When the rendered text has line breaks, it is rebuilt from its plain string with the
        // breaks removed and parsed again. Any styling from the first parse is lost.
        if (text.toString().contains("\n")) {
            text = SpannableStringBuilder(Html.fromHtml(text.toString().replace("\n", "")))
        }
        // The trailing "T&C" becomes a link that reveals the terms heading
        text.setSpan(ShowViewSpan(headingtnc), text.toString().trim { it <= ' ' }.length - 3, text.toString().trim { it <= ' ' }.length, 0)
        tnc.movementMethod = LinkMovementMethod.getInstance()
        tnc.setText(text, TextView.BufferType.SPANNABLE)
        // A null terms text shows "NA". The heading becomes visible only through the link span.
        headingtnc.text = vascode ?: "NA"
        // Claiming passes the offer id on as isRmnUpdate through onVasConfirm. Declining goes
        // through onVasDecline, which still saves with isRmnUpdate 0.
        btnClaimAmount.setOnClickListener { view -> onVasConfirm(id, mobileUsed, subscriberName, type, forPrimary, dialog, view) }
        btnCancelVas.setOnClickListener { v -> onVasDecline(mobileUsed, subscriberName, type, forPrimary, dialog, v) }
        dialog.show()
    }

    /**
     * The caller's message is kept only when no rule below matches, that is when consent is given
     * and the email and both numbers are non-empty. The first matching rule wins. For example,
     * with no consent, a primary number and an empty alternate, the mobile-and-WhatsApp text is
     * used; with consent and both numbers but an empty email, the last rule applies. Here the text
     * "null" counts as a filled value, unlike in the label code.
     */
    fun showEmailDialog(vascode: String, message: String, forPrimary: Boolean) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_submit)
        dialog.setCancelable(false)
        val btnOk = dialog.findViewById<Button>(R.id.button_ok)!!
        val btnClose = dialog.findViewById<Button>(R.id.button_cancel)!!
        var msg = message
        if (!PrefUtils.getBoolean(PrefKeys.whatsappConsent(), false) &&
                (PrefUtils.getString(PrefKeys.primaryRmn(), "").equals("", ignoreCase = true) ||
                        PrefUtils.getString(PrefKeys.alternateRmn(), "").equals("", ignoreCase = true))) {
            msg = "You have got " + AccountDetailState.getVasName() +
                    ". Update your Mobile Number & opt-in for WhatsApp & get your account updates on the go. TnC apply"
        } else if (!PrefUtils.getBoolean(PrefKeys.whatsappConsent(), false) &&
                PrefUtils.getString(PrefKeys.email(), "").equals("", ignoreCase = true)) {
            msg = "You have got " + AccountDetailState.getVasName() +
                    ". Update your Email Id & opt-in for WhatsApp & get your account updates on the go. TnC apply"
        } else if (PrefUtils.getString(PrefKeys.email(), "").equals("", ignoreCase = true) &&
                (PrefUtils.getString(PrefKeys.primaryRmn(), "").equals("", ignoreCase = true) ||
                        PrefUtils.getString(PrefKeys.alternateRmn(), "").equals("", ignoreCase = true))) {
            msg = "You have got " + AccountDetailState.getVasName() +
                    ". Update your Email Id & Mobile Number & get your account updates on the go. TnC apply"
        } else if (!PrefUtils.getBoolean(PrefKeys.whatsappConsent(), false)) {
            msg = "You have got " + AccountDetailState.getVasName() +
                    ". Opt-in for WhatsApp & get your account updates on the go. TnC apply"
        } else if (PrefUtils.getString(PrefKeys.primaryRmn(), "").equals("", ignoreCase = true)) {
            msg = "You have got " + AccountDetailState.getVasName() +
                    ". Update your Mobile Number & get your account updates on the go. TnC apply"
        } else if (PrefUtils.getString(PrefKeys.alternateRmn(), "").equals("", ignoreCase = true)) {
            msg = "You have got " + AccountDetailState.getVasName() +
                    ". Update your Mobile Number & get your account updates on the go. TnC apply"
        } else if (PrefUtils.getString(PrefKeys.email(), "").equals("", ignoreCase = true)) {
            msg = "You have got " + AccountDetailState.getVasName() +
                    ". Update your Email Id & get your account updates on the go. TnC apply"
        }
        val lblMsg = dialog.findViewById<TextView>(R.id.heading)!!
        val lblTitle = dialog.findViewById<TextView>(R.id.lay1_title)!!
        lblMsg.text = msg
        lblTitle.text = "Congrats!"
        // Ok reloads the VAS name from Remote Config before closing. Close only dismisses the
        // dialog.
        btnOk.setOnClickListener { v -> onFreeVasDialogYes(dialog, v) }
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Null or empty messages show nothing. The later setCancelable(true) replaces the earlier
     * false, so the notice can be dismissed with Back. An exception thrown by show, for example
     * when the window is gone, is caught and printed.
     */
    fun showNotice(message: String?) {
        if (message != null && !message.equals("", ignoreCase = true)) {
            val alertDialog: androidx.appcompat.app.AlertDialog
            val dialogBuilder: androidx.appcompat.app.AlertDialog.Builder
            dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            dialogBuilder.setCancelable(false)
            dialogBuilder.setMessage(message).setCancelable(true).setPositiveButton("Ok") { dialog, id -> dialog.dismiss() }
            alertDialog = dialogBuilder.create()
            try {
                alertDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Attached to the trailing "T&C" in the eligibility dialog. Tapping it makes the terms heading
     * visible and never hides it again.
     */
    private class ShowViewSpan(private val target: TextView) : ClickableSpan() {
        override fun onClick(widget: View) {
            target.visibility = View.VISIBLE
        }
    }
}
