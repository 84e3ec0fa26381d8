// Stand-in for the PayU CheckoutPro UI SDK's EMI tenure list adapter (billing service, no public
// registry; not in the tree): one row per tenure, a tap picks it for the EMI card form.
package app.payment.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.EmiViewModel
import com.payu.base.models.EMIOption
import com.payu.base.models.PaymentOption

class EmiTenureAdapter(
    private val context: Context?,
    @JvmField var tenures: ArrayList<PaymentOption>?,
    private val viewModel: EmiViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = tenures?.get(position)
        (holder.itemView as TextView).text = option?.bankName
        holder.itemView.setOnClickListener {
            viewModel?.selectedEmiOption = option as? EMIOption
            viewModel?.emiAllowedFlag = option is EMIOption
            viewModel?.updateFormValidity()
        }
    }

    override fun getItemCount(): Int = tenures?.size ?: 0
}
