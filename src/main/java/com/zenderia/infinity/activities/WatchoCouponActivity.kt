/*
 * Shows the saved Watcho coupons in a list, loaded through CouponViewModel. onCreate sets up the
 * toolbar and attaches the observer to savedCoupons before the request starts. Each Loading,
 * Success or Error state then switches between the loader, the list and the empty message. When
 * offline, the screen shows a toast and closes without fetching. The adapter's callbacks copy a
 * coupon code to the clipboard or open the Watcho app.
 */
package com.zenderia.infinity.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenderia.infinity.R
import app.adapters.WatchoVoucherAdapter
import com.zenderia.infinity.databinding.ActivityWatchoCouponBinding
import com.zenderia.infinity.newActivity.BaseActivity
import com.zenderia.infinity.newActivity.model.request.GetWatchoSavedCouponRequest
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.newActivity.viewmodel.CouponViewModel
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.CommonKotlinMethods

class WatchoCouponActivity : BaseActivity() {

    lateinit var binding: ActivityWatchoCouponBinding
    lateinit var  hostActivity: Activity


    /**
     * Created on first use, which is when couponViewModel is first built.
     */
    val apiEndpoints: InfinityApiService by lazy {
        ApiClient.getBearerEndpointsBForced()
    }

    /**
     * Lazily built on first access in observeCoupons; ViewModelProvider keeps the same
     * CouponViewModel across configuration changes while this activity is alive.
     */
    private val couponViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(apiEndpoints))[CouponViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWatchoCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hostActivity = this
        setupToolbar()
        // Registered before fetchSavedCoupons so the Loading state and the result it triggers
        // drive the views.
        observeCoupons()
        if (isNetworkAvailable()) {
            fetchSavedCoupons()
        } else {
            Toast.makeText(hostActivity, "No Internet connection", Toast.LENGTH_SHORT).show();
            // Closing here leaves no retry path; the fetch is attempted again only when the screen
            // is opened anew.
            finish()
        }
    }

    private fun fetchSavedCoupons() {
        val request: GetWatchoSavedCouponRequest = GetWatchoSavedCouponRequest()
        // String concatenation turns whatever getSmsId returns into text, so a null would be sent
        // as "null".
        request.sMSID = "" + AppPrefs.getSmsId()
        request.brand = "2"
        couponViewModel.fetchSavedCoupons(request)
    }

    private fun observeCoupons() {
        couponViewModel.savedCoupons.observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success -> {
                    removeLoaderView()
                    binding.recyclerView.setLayoutManager(LinearLayoutManager(hostActivity))
                    binding.recyclerView.setHasFixedSize(true)
                    // The cast expects the payload to be an ArrayList or null; null and an empty
                    // list both lead to the no-data message.
                    val savedCoupons: java.util.ArrayList<WatchoVoucherModel>? =
                        resource.data as ArrayList<WatchoVoucherModel>?
                    if (savedCoupons != null && savedCoupons.size > 0) {
                        binding.recyclerView.setVisibility(View.VISIBLE)
                        bindAdapter(savedCoupons)
                    } else {
                        binding.recyclerView.setVisibility(View.GONE)
                        binding.tvNoData.setVisibility(View.VISIBLE)
                    }
                }
                is Resource.Error -> {
                    removeLoaderView()
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.tvNoData.setVisibility(View.VISIBLE)
                }
                is Resource.Loading -> {
                    showLoader()
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.tvNoData.setVisibility(View.GONE)
                }
            }
        })
    }

    private fun bindAdapter(coupons : java.util.ArrayList<WatchoVoucherModel>) {

        // onVoucherSelected is left empty, so only the last and alt actions react.
        val adapter = WatchoVoucherAdapter(hostActivity, coupons, object : WatchoVoucherAdapter.VoucherClickListener {
            override fun onVoucherSelected(voucher: WatchoVoucherModel) {
            }

            override fun onVoucherLastAction(voucher: WatchoVoucherModel?) {
                if (voucher != null) {
                    val clipboard =
                        hostActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The label "watcho coupon" only describes the clip; the copied text is the
                    // voucher's CouponCode.
                    val clip = ClipData.newPlainText("watcho coupon", voucher.CouponCode)
                    clipboard.setPrimaryClip(clip)
                    // The confirmation toast appears only on API level 31 or lower; on newer
                    // versions the copy happens without it.
                    if (Build.VERSION.SDK_INT <= 31) {
                        Toast.makeText(hostActivity, "Coupon copied!", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onVoucherAltAction(voucher: WatchoVoucherModel) {
                CommonKotlinMethods.openWatchoApp(hostActivity)
            }
        })

        binding.recyclerView.adapter = adapter
    }


    //region Toolbar Methods
    private fun setupToolbar() {
        // The !! here, and on supportActionBar below, throws if the layout has no toolbar view or
        // the action bar is not set.
        val toolbar: Toolbar = findViewById(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)

        // The navigation arrow closes the activity directly instead of going through
        // up-navigation.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }
    //endregion


}
