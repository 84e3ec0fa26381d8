/*
 * RecyclerView adapter that inflates cashback_offers_row through data binding and fills each row
 * from one offer model. The filling is done in the companion's bindOffer, which finds views by id
 * on any row view. CashbackOffersAdapter2 calls it for its own row layout.
 */
package com.zenderia.infinity.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenderia.infinity.R
import com.zenderia.infinity.databinding.CashbackOffersRowBinding
import com.zenderia.infinity.newActivity.model.cashback_offers.CashbackInstallationOfferModel

/**
 * The server offers of one cashback card (CashbackOffersActivity): one row per recharge with its date,
 * recharge amount, cashback and benefit status.
 */
class CashbackOffersAdapter(private val context: Context, private val offers: List<CashbackInstallationOfferModel>) :
    RecyclerView.Adapter<CashbackOffersAdapter.OfferViewHolder>() {

    class OfferViewHolder(val binding: CashbackOffersRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder =
        OfferViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cashback_offers_row, parent, false))

    override fun getItemCount(): Int = offers.size

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) = bindOffer(holder.binding.root, offers[position])

    companion object {
        /** Fills an offer row (cashback_offers_row or cashback_offers_row_installation) from the offer. */
        fun bindOffer(row: View, offer: CashbackInstallationOfferModel) {
            // Each view is asserted non-null, so any row layout passed to bindOffer must contain
            // dateText, rechargeText, cashbackText and statusText. Otherwise this throws.
            row.findViewById<TextView>(R.id.dateText)!!.text = offer.getFormattedDate()
            // The label is fixed text before the model's text; an amount text of 299 shows as
            // "Recharge 299".
            row.findViewById<TextView>(R.id.rechargeText)!!.text = "Recharge ${offer.getRechargeAmountText()}"
            row.findViewById<TextView>(R.id.cashbackText)!!.text = "Cashback ${offer.getCashbackAmountText()}"
            // A null benefit status shows as a dash rather than as an empty field.
            row.findViewById<TextView>(R.id.statusText)!!.text = offer.getBenefitStatus() ?: "-"
        }
    }
}
