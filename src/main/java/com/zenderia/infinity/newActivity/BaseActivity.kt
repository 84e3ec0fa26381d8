/*
 * Base class for activities that swaps fragments into the container with slide animations, checks
 * for a usable network, and shows alert, error and loading overlays. The loader keeps state across
 * calls: showLoader inflates the overlay once and caches the content root, and removeLoaderView
 * detaches that same view. The error dialog is kept in a field so its close callback can dismiss
 * it.
 */
package com.zenderia.infinity.newActivity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.zenderia.infinity.R
import ef.DialogCloseListener
import jf.ErrorDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    lateinit var loaderView: View
    lateinit var contentView : ViewGroup
    var errorDialog: ErrorDialogFragment? = null

    /**
     * Uses the passed activity's fragment manager, not this one's; the tag defaults to the
     * fragment's canonical class name and also names the back-stack entry.
     */
    fun addFragment(
        mainActivity: BaseActivity,
        fragment: Fragment,
        addToBackStack: Boolean,
        baseFragmentTag: String = fragment.javaClass.canonicalName
    ) {
        val transaction: FragmentTransaction =
            mainActivity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        // replace removes whatever fragment the container holds; without addToBackStack, Back will
        // not restore it.
        transaction.replace(R.id.container, fragment, baseFragmentTag)
        if (addToBackStack) transaction.addToBackStack(baseFragmentTag)
        transaction.commit()
    }

    fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val actNw = cm.getNetworkCapabilities(network) ?: return false
        // Yields true only when Wi-Fi, cellular or Ethernet carries the active network; any other
        // transport gives false.
        return true.takeIf {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    }

    open fun getCurrentDateTime(): String {
        val c = Date()
        // HH is 24-hour, so 14:05 prints as 14:05.
        val df = SimpleDateFormat("dd/MMM/yyyy HH:mm", Locale.ENGLISH)
        return df.format(c)
    }

    fun removeLoaderView() {
        // Both fields are set only once showLoader has run, so before that this does nothing.
        if(this::contentView.isInitialized && this::loaderView.isInitialized) {
            contentView.removeView(loaderView)
        }
    }

    open fun showAlertDialog(message: String, context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
            .setCancelable(true)
            .setPositiveButton("Ok",
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                })
        val alert = builder.create()
        // If show throws, the trace is printed and no dialog appears.
        try {
            alert.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun showErrorDialog(errorMsg: String){
        errorDialog = ErrorDialogFragment(errorMsg, object : DialogCloseListener {
            override fun onClose() {
                errorDialog?.dismiss()
            }
        })
        errorDialog!!.show(supportFragmentManager, "ErrorDialogPrompt")
    }

    fun showLoader(){
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (!this::loaderView.isInitialized){
            // Inflated once with no parent and reused on later calls.
            loaderView = layoutInflater.inflate(R.layout.progreess_layout, null)
        }

        if (!this::contentView.isInitialized) contentView = window.decorView.findViewById(android.R.id.content)

        // Detaching first stops a repeated showLoader from adding a view that already has a
        // parent, which throws IllegalStateException.
        removeLoaderView()
        contentView.addView(loaderView)
    }
}
