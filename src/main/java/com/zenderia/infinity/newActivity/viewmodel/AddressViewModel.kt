package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.ViewModel
import com.zenderia.infinity.newActivity.network.repository.AppRepository

class AddressViewModel(private val repository: AppRepository) : ViewModel()
