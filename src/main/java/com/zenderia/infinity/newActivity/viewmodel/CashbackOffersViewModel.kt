package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.ViewModel
import com.zenderia.infinity.newActivity.network.repository.CashbackOffersRepository

class CashbackOffersViewModel(private val repository: CashbackOffersRepository) : ViewModel()
