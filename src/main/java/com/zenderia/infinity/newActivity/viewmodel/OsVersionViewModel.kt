package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.ViewModel
import com.zenderia.infinity.newActivity.network.repository.AppRepository

class OsVersionViewModel(private val repository: AppRepository) : ViewModel()
