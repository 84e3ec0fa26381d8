package com.zenderia.infinity.newActivity.viewmodel

import androidx.lifecycle.ViewModel
import com.zenderia.infinity.newActivity.network.repository.CouponRepository

class CouponViewModel(private val repository: CouponRepository) : ViewModel()
