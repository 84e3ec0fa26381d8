/*
 * Abstract base fragment with shared helpers for its subclasses: view visibility and enabled
 * toggles, keyboard hiding, a connectivity check, toasts, SHA-512 hex hashing, card expiry
 * validation and fragment replacement in the host activity. Its one piece of state is
 * promptDialog, which showPrompt replaces and onDestroy clears. Helpers that call requireActivity
 * or requireContext must run only while the fragment is attached, or they throw.
 */
package com.zenderia.infinity.addCard.base

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.base.callbakcs.CloseCallback
import com.zenderia.infinity.activities.base.prompt.OtpDialogPrompt
import java.security.MessageDigest
import java.util.Calendar
import org.json.JSONObject

abstract class BaseFragment : Fragment() {

    /**
     * Holds at most one prompt; showPrompt dismisses the old one before creating the next.
     */
    private var promptDialog: OtpDialogPrompt? = null

    /**
     * Read again on each access, so the year check follows the device clock.
     */
    private val currentYear: Int
        get() = Calendar.getInstance().get(Calendar.YEAR)

    fun disableView(view: View) {
        view.isEnabled = false
    }

    fun enableView(view: View) {
        view.isEnabled = true
    }

    /**
     * Any code other than exactly "CC" or "DC", including lowercase, yields an empty string.
     */
    fun toCardTypeName(cardType: String): String {
        return when (cardType) {
            "CC" -> "CREDIT_CARD"
            "DC" -> "DEBIT_CARD"
            else -> ""
        }
    }

    fun getPromptDialog(): OtpDialogPrompt? {
        return promptDialog
    }

    fun hashSha512(input: String): String {
        val bytes = MessageDigest
            .getInstance("SHA-512")
            .digest(input.toByteArray(charset("UTF-8")))
        val sb = StringBuilder()
        for (b in bytes) {
            // Adding 0x100 always gives three hex digits, so substring(1) keeps a zero-padded
            // pair; byte 0x0A gives 266, "10a", then "0a". The result is 128 characters.
            sb.append(((0xff and b.toInt()) + 0x100).toString(16).substring(1))
        }
        return sb.toString()
    }

    open fun getMessageOrDefault(response: JSONObject?, defaultMessage: String): String {
        // The default is used when response is null or carries no "msg" field.
        val message = response?.takeIf { it.has("msg") }?.getString("msg")
        return message ?: defaultMessage
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun hideKeyboard(activity: FragmentActivity = requireActivity()) {

        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?

        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus


        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }

        // The !! throws if the input method service is unavailable.
        imm!!.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun isInternetConnected(): Boolean {
        val connectivityManager =
            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        networkCapabilities ?: return false
        // Only Wi-Fi, cellular or Ethernet transports count as connected; any other transport
        // returns false.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun showPrompt(message: String) {
        // An empty message shows nothing and leaves any current prompt open.
        if (message.isNotEmpty()) {
            promptDialog?.dismiss()
            promptDialog = OtpDialogPrompt(message, object : CloseCallback {
                override fun onClose() {

                    // Dismisses whatever promptDialog refers to when the callback fires, which is
                    // null after onDestroy.
                    promptDialog?.dismiss()
                }
            })
            // Non-null here because it was assigned on the line above.
            promptDialog!!.show(childFragmentManager, "PromptDialog")
        }
    }

    fun showToast(message: String, isLong: Boolean = false) {
        // isLong selects the long duration; otherwise the toast is short.
        Toast.makeText(requireContext(), message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /**
     * Valid means exactly two digits from 01 to 12; "1" fails the length check, and "00" and "13"
     * fail the range check. The digits check runs before parseInt, so parsing cannot throw.
     */
    fun isInvalidExpiryMonth(month: CharSequence?): Boolean {
        if (TextUtils.isEmpty(month)) {
            return true
        }

        if (month?.length != 2) {
            return true
        }

        if (!TextUtils.isDigitsOnly(month)) {
            return true
        }

        if (Integer.parseInt(month.toString()) < 1 || Integer.parseInt(month.toString()) > 12) {
            return true
        }

        return false
    }

    /**
     * Valid means four digits, not earlier than the current year. The current year itself passes,
     * because the month is not compared here.
     */
    fun isInvalidExpiryYear(expiryYear: CharSequence?): Boolean {
        if (TextUtils.isEmpty(expiryYear)) {
            return true
        }

        if (expiryYear?.length != 4) {
            return true
        }

        if (!TextUtils.isDigitsOnly(expiryYear)) {
            return true
        }

        if (Integer.parseInt(expiryYear.toString()) < currentYear) {
            return true
        }

        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference, so the destroyed fragment no longer holds a dialog.
        promptDialog = null
    }

    /**
     * Replaces the contents of R.id.container. The tag defaults to the class's canonical name and
     * also names the back stack entry. If the fragment has no activity, every step is skipped.
     */
    fun addFragment(frm: Fragment, addToBackStack: Boolean, tagName: String? = frm.javaClass.canonicalName) {
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.replace(R.id.container, frm, tagName)
        if (addToBackStack) {
            transaction?.addToBackStack(tagName)
        }
        transaction?.commit()
    }
}
