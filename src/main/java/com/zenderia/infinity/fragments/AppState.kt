/*
 * Holds process-wide mutable state as top-level properties, which Java code sees as static members
 * of a class named AppState because of the JvmName annotation. Every reader and writer shares the
 * same values for the life of the process.
 */
@file:JvmName("AppState")

package com.zenderia.infinity.fragments

import android.app.Activity
import android.app.ProgressDialog
import com.google.android.material.snackbar.Snackbar
import com.zenderia.infinity.api.EligblescriptForVASResult
import com.zenderia.infinity.api.ResultCallback
import com.zenderia.infinity.api.models.validate_email.GetEmailValidateUpdateRequest
import com.zenderia.infinity.geolocation.GetLocation
import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse
import com.zenderia.infinity.newActivity.model.response.LTRSubsEligibilityResponse

// Core boolean flags
var isLoading: Boolean = false
var isRefreshing: Boolean = false

// Strings
var lastMessage: String = ""

// Context/activity
var currentActivity: Activity? = null
var progressDialog: ProgressDialog? = null

// Location & email
var location: GetLocation? = null
/**
 * Reading this or snackbar before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var emailValidateRequest: GetEmailValidateUpdateRequest

var orderId: String = ""
var offerId: String = ""
var amount: Double = 0.0

// Utilities
lateinit var snackbar: Snackbar
/**
 * Readable anywhere, but only code in this file can assign it.
 */
var count: Int = 0
    private set

// Collections
var items = ArrayList<Any>()

// Eligibility
var ltrSubsData: LTRSubsEligibilityResponse.Data? = null
/**
 * Nullable entries start as null and stay so until some caller assigns them.
 */
var apiClient: ResultCallback? = null
var eligibilityResult: EligblescriptForVASResult? = null

//Watcho OTT App details
var ottAppsResponse: WatchoFlexiPackOttAppsResponse? = null

var selectedPlanId: String? = null

// Loading flags
var isLoaded: Boolean = false
