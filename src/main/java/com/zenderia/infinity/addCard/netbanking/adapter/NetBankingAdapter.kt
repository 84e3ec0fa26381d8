/*
 * Shows a list of banks and lets the user pick one, keeping the choice in each model's
 * isBankSelected flag. Tapping a bank that is up clears every flag, sets its own, redraws all rows
 * and passes the model to the listener. Tapping a bank that is down only clears the flags and
 * shows a toast. updateItems replaces the whole list and redraws it.
 */
package com.zenderia.infinity.addCard.netbanking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.zenderia.infinity.addCard.helper.utils.setDebouncedClickListener
import com.zenderia.infinity.addCard.netbanking.NetBankingActivity
import com.zenderia.infinity.addCard.netbanking.interfaces.NetBankingListener
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel
import com.zenderia.infinity.databinding.NetBankingItemBinding

class NetBankingAdapter(private val activity: NetBankingActivity, private val listener: NetBankingListener) :
    RecyclerView.Adapter<NetBankingAdapter.BankViewHolder>() {
    private val models: MutableList<NetBankingModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        return BankViewHolder(
            NetBankingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        // The model read here is captured by the click handler below, so a tap acts on the bank
        // this row showed when it was bound.
        val model = models[holder.absoluteAdapterPosition]
        holder.binding.setNetBankingModel(model)
        holder.binding.executePendingBindings()
        holder.binding.cardMain.setDebouncedClickListener {
            if (!model.isBankDown) {
                // Clearing every flag before setting this one leaves at most one selected bank in
                // this adapter. A second adapter instance keeps its own selection.
                models.forEach {
                    it.isBankSelected = false
                }
                model.isBankSelected = true
                // A full redraw is needed because the row that lost its selection can be anywhere
                // in the list.
                notifyDataSetChanged()
                listener.onBankSelected(model)
            } else {
                // A bank that is down cannot be selected; clear every selection instead.
                models.forEach {
                    it.isBankSelected = false
                }
                model.isBankSelected = false
                Toast.makeText(
                    activity,
                    "Currently bank is not accepting payment.",
                    Toast.LENGTH_SHORT
                ).show()
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    class BankViewHolder(val binding: NetBankingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Only the references are copied, so the list object the caller passed is never changed here.
     * The model objects are shared, though, so selection flags set here show up in the caller's
     * models too.
     */
    fun updateItems(list: ArrayList<NetBankingModel>) {
        this.models.clear()
        this.models.addAll(list)
        this.notifyDataSetChanged()
    }
}
