/*
 * Overlays a progress layout on the window's content view and shows one OTP prompt dialog at a
 * time for subclassing activities. showLoader inflates the loader once and caches the content
 * container, which removeLoaderView later uses. The dialog is dismissed through onClose, the
 * CloseListener callback passed to it as this, and its reference is dropped in onDestroy.
 */
package com.zenderia.infinity.activities.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zenderia.infinity.R
import com.zenderia.infinity.utils.TelephonyManagerUtility
import dialogs.PromptDialog
import listeners.CloseListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class BaseActivity : AppCompatActivity(), CloseListener {

    var loaderView: View? = null
    var container: ViewGroup? = null
    private var otpDialog: PromptDialog? = null

    fun formatCurrentDate(): String {
        // Get the current timestamp
        val currentTime = Date()

        // Define a date formatter with the desired format
        val dateFormat = SimpleDateFormat("dd/MMM/yyyy hh:mm", Locale.ENGLISH)

        // Format the current timestamp using the date formatter
        return dateFormat.format(currentTime)
    }

    fun removeLoaderView() {
        if (this.container != null && this.loaderView != null) {
            this.container!!.removeView(this.loaderView)
        }
    }

    fun showOtpDialog(otpText: String) {
        if (otpText.isNotEmpty()) {
            try {
                otpDialog?.dismiss()
                // also() stores the dialog before show runs, so otpDialog is set even if showing
                // throws.
                PromptDialog(otpText, this).also { otpDialog = it }
                    .show(supportFragmentManager, "OtpDialogPrompt")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun showLoader() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (loaderView == null) {
            loaderView = inflater.inflate(R.layout.progreess_layout, null)
        }
        if (container == null) {
            val container = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            this@BaseActivity.container = container
        }
        // Detaching first stops the cached loader being added twice, which fails because a view
        // can have only one parent.
        removeLoaderView()
        this.container!!.addView(this.loaderView)
    }

    override fun onDestroy() {
        super.onDestroy()
        otpDialog = null
    }

    fun getDeviceId(): String {
        return TelephonyManagerUtility.getDeviceId(this)
    }

    override fun onClose() {
        otpDialog?.dismiss()
    }
}
