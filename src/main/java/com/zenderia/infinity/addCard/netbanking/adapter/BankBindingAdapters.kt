package com.zenderia.infinity.addCard.netbanking.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel

/** Binding adapter for the bank row: shows the bank's icon from its icon URL. */
object BankBindingAdapters {
    @JvmStatic
    fun loadBankIcon(view: ImageView, model: NetBankingModel?) {
        Glide.with(view.context).load(model?.paytmIconUrl).into(view)
    }
}
