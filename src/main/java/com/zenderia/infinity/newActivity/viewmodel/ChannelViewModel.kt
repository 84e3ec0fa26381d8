package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.ViewModel
import com.zenderia.infinity.newActivity.network.repository.AppRepository

class ChannelViewModel(private val repository: AppRepository) : ViewModel()
