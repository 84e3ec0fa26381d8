// Stand-in for the PayU CheckoutPro UI's quick-options adapter (billing service's SDK, no public registry),
// under the package the checkout imports it from: one row per saved payment mode; a tap picks that mode.
package app.payment.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CheckoutViewModel
import com.payu.base.models.PaymentMode

class QuickOptionsAdapter(
    val context: Context?, val viewModel: CheckoutViewModel?, val modes: ArrayList<PaymentMode>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mode = modes!![position]
        (holder.itemView as TextView).text = mode.name
        holder.itemView.setOnClickListener { viewModel?.selectQuickOption(mode) }
    }

    override fun getItemCount(): Int = modes?.size ?: 0
}
