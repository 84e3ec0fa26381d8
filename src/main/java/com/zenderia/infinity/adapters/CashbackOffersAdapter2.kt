/*
 * Adapter for installation offer rows. It inflates cashback_offers_row_installation through data
 * binding and fills the shared fields with CashbackOffersAdapter.bindOffer. It also wires a terms
 * button that opens a message dialog. Every row shows the same tnCText; only the dialog title
 * comes from the row's own offer.
 */
package com.zenderia.infinity.adapters

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenderia.infinity.R
import com.zenderia.infinity.databinding.CashbackInstallationOfferBinding
import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackInstallationOfferModel
import com.zenderia.infinity.utils.DialogsUtil

/**
 * The installation offers list (CashbackOffersActivity, view 1): one row per offer as CashbackOffersAdapter
 * shows it, and a T&C button that shows the offer terms the screen was given.
 */
class CashbackOffersAdapter2(
    private val activity: Activity,
    private val offers: List<CashbackInstallationOfferModel>,
    private val tnCText: String
) : RecyclerView.Adapter<CashbackOffersAdapter2.OfferViewHolder>() {

    class OfferViewHolder(val binding: CashbackInstallationOfferBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
        OfferViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.cashback_offers_row_installation, parent, false))

    override fun getItemCount(): Int = offers.size

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val row = holder.binding.root
        // bindOffer finds its four text views by id, so this layout must contain all of them too.
        CashbackOffersAdapter.bindOffer(row, offers[position])
        // The HTML terms are turned into plain text, so markup is dropped in the dialog. A null
        // offer title falls back to "Terms and conditions".
        row.findViewById<android.view.View>(R.id.tncButton)!!.setOnClickListener {
            DialogsUtil.showMessageDialog(activity, offers[position].getTitle() ?: "Terms and conditions", Html.fromHtml(tnCText).toString())
        }
    }
}
