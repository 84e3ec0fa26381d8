package com.zenderia.infinity.addCard.viewmodel

import androidx.lifecycle.ViewModel
import com.zenderia.infinity.newActivity.network.repository.AppRepository

class CheckoutViewModel(private val repository: AppRepository) : ViewModel()
