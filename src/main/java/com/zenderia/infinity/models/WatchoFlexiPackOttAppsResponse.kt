/*
 * Gson-mapped model of a flexi pack's OTT app response: a status triple (type, code, description)
 * wraps a WatchoResult carrying the package ID, the OTT app items and a subscription rule. JSON
 * keys come from @SerializedName, so property names may differ from them, as with watchoResult for
 * "Result".
 */
package com.zenderia.infinity.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Top-level response; every field is nullable and defaults to null, so a missing key leaves it
 * null.
 */
data class WatchoFlexiPackOttAppsResponse(
    @SerializedName("ResultType")
    var ResultType: Int? = null,
    @SerializedName("ResultCode")
    var ResultCode: Int? = null,
    @SerializedName("ResultDesc")
    var ResultDesc: String? = null,
    @SerializedName("Result")
    var watchoResult: WatchoResult? = null
) {
    /**
     * Payload under "Result"; its app list and rule may each be null.
     */
    data class WatchoResult(
        @SerializedName("PackageID")
        var PackageID: Int? = null,
        @SerializedName("OTTChannelList")
        var oTTChannelList: ArrayList<OttAppItem>? = null,
        @SerializedName("subscriptionRule")
        var subscriptionRule: SubscriptionRulee? = null
    ) {
        /**
         * One OTT app entry; ottSelected is the only required constructor parameter, so building
         * an item in code must pass it.
         */
        data class OttAppItem(
            @SerializedName("OTTAPPID")
            var OTTAPPID: Int? = null,
            @SerializedName("ChannelName")
            var ChannelName: String? = null,
            @SerializedName("DisplayName")
            var DisplayName: String? = null,
            @SerializedName("AppCode")
            var AppCode: String? = null,
            @SerializedName("MonthlyPrice")
            var MonthlyPrice: Double? = null,
            @SerializedName("OTTAppSeqNo")
            var OTTAppSeqNo: Double? = null,
            @SerializedName("ImageURL")
            var ImageURL: String? = null,
            @SerializedName("OTTPackageID")
            var OTTPackageID: Int? = null,
            @SerializedName("PackageName")
            var PackageName: String? = null,
            @SerializedName("PackageType")
            var PackageType: String? = null,
            @SerializedName("selected")
            var ottSelected: Boolean
        ) {
            // Alias accessors for ottSelected
            var isSelected: Boolean
                get() = ottSelected
                set(value) {
                    // isSelected has no backing field and writes through to ottSelected, so
                    // toggling it changes this item's equals and hashCode, which matters if items
                    // are kept in hash-based sets or maps.
                    ottSelected = value
                }
        }
    }

    /**
     * Min/max limits for regional and add-on picks plus a rule flag and message; nothing here
     * enforces them.
     */
    data class SubscriptionRulee(
        @SerializedName("TotalAddonAllowed")
        var TotalAddonAllowed: Int? = null,
        @SerializedName("TotalMinimumAllowed")
        var TotalMinimumAllowed: Int? = null,
        @SerializedName("ApplicableRegional")
        var ApplicableRegional: Int? = null,
        @SerializedName("ApplicableAddOn")
        var ApplicableAddOn: Int? = null,
        @SerializedName("MinRegional")
        var MinRegional: Int? = null,
        @SerializedName("MaxRegional")
        var MaxRegional: Int? = null,
        @SerializedName("MinAddOn")
        var MinAddOn: Int? = null,
        @SerializedName("MaxAddOn")
        var MaxAddOn: Int? = null,
        @SerializedName("IsRuleApplicable")
        var IsRuleApplicable: Boolean? = null,
        @SerializedName("SubscriptionRuleMSG")
        var SubscriptionRuleMSG: String? = null
    )
}
