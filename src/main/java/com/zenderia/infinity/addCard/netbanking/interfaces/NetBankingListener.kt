package com.zenderia.infinity.addCard.netbanking.interfaces

import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel

/** Called when a bank is picked from the net banking list. */
interface NetBankingListener {
    fun onBankSelected(bankModel: NetBankingModel)
}
