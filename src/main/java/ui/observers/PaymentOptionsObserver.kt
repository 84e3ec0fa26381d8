/*
 * Reacts to the list of other payment modes. A null list hides the other-options section and
 * finishes the host activity. A non-null list shows the checkout options and binds a new
 * PaymentModeAdapter to them. Before binding, if the activity is not finishing and the shared view
 * model holds a pending timestamp, it sends a JSON load-time event with the current time,
 * transaction id and merchant key to the analytics sink. Any failure while building or sending
 * that event is printed and does not stop the list from showing.
 */
package ui.observers

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.payu.base.models.PaymentMode
import com.payu.ui.SdkUiInitializer
import com.payu.ui.view.fragments.CheckoutPaymentOptionsFragment
import app.payment.ui.PaymentModeAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import app.analytics.SinkRegistry
import app.analytics2.AnalyticsProvider
import app.analytics2.PayUAnalytics

class PaymentOptionsObserver<T>(val fragment: CheckoutPaymentOptionsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // An unchecked cast: a null value takes the close branch, and any non-null list, even an
        // empty one, takes the binding branch.
        val others = it as ArrayList<PaymentMode>?
        if (others == null) {
            fragment.otherOptionsLayout?.visibility = View.GONE
            fragment.activity?.let {
                if (!it.isFinishing && !it.isDestroyed)
                    it.finish()
            }
        } else {
            fragment.activity?.let {
                if (!it.isFinishing) {
                    val mContext: Context = it.applicationContext
                    // A null timestamp means no analytics event is sent, though the list is still
                    // bound below.
                    val pendingTimestamp: Long? = fragment.sharedViewModel?.pendingTimestamp
                    if (pendingTimestamp != null) {
                        // Report how long the checkout screen took to load
                        try {
                            val jsonPayload = JSONObject()
                            var formattedDate = ""
                            try {
                                // Formats with the default locale and time zone; if formatting
                                // fails, "ts" is sent as an empty string.
                                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                formattedDate = format.format(Date(System.currentTimeMillis()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            jsonPayload.put("ts", formattedDate)
                            jsonPayload.put(
                                "txnid",
                                SdkUiInitializer.apiLayer?.payUPaymentParams?.transactionId
                            )
                            jsonPayload.put(
                                "merchant_key",
                                SdkUiInitializer.apiLayer?.payUPaymentParams?.key
                            )
                            // toSeconds truncates, so a timestamp 5,400 ms old gives "5 seconds"
                            // and one 900 ms old gives "0 seconds".
                            jsonPayload.put(
                                "checkout_page_load_time",
                                TimeUnit.MILLISECONDS.toSeconds(
                                    System.currentTimeMillis() - pendingTimestamp
                                ).toString() + " seconds"
                            )
                            jsonPayload.put("event_key", "Checkout Screen Loaded")
                            (SinkRegistry(mContext).getSink(AnalyticsProvider.PAYU_ANALYTICS) as PayUAnalytics)
                                .send(jsonPayload.toString())
                        } catch (e: Exception) {
                            // Failures here, including a sink that is not PayUAnalytics, are only printed;
                            // the options below still show.
                            e.printStackTrace()
                        }
                    }
                }
            }
            fragment.checkoutOptionsLayout?.visibility = View.VISIBLE
            // Each non-null emission replaces the adapter, so the list is rebuilt from the newest
            // value.
            fragment.otherOptionsList?.adapter =
                PaymentModeAdapter(fragment.sharedViewModel, others)
        }
    }
}
