/*
 * Maps a channel-list JSON response onto nested Kotlin data classes for Gson. An outer envelope
 * carries an error code and message beside a Data block. Data holds result status fields and a
 * list of package entries. Each entry wraps one Channel, and each Channel may carry a Genre. Gson
 * fills each field by its @SerializedName key, and every field defaults to null, so a missing key
 * leaves null rather than failing. @Keep stops the shrinker from stripping or renaming the classes
 * that Gson reads by reflection.
 */
package com.zenderia.infinity.newActivity.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Envelope: errorCode and errorMsg sit beside data, so data can be null even when parsing
 * succeeds, and callers must null-check it before reading results.
 */
@Keep
data class ChannelListResponse(
	@SerializedName("Data")
	var data: Data? = null,
	@SerializedName("ErrorCode")
	var errorCode: Int? = null,
	@SerializedName("ErrorMsg")
	var errorMsg: String? = null
) {
	/**
	 * Fields typed Any? accept whatever JSON type arrives; Gson's object adapter turns numbers
	 * into Double and objects into LinkedTreeMap, so readers must cast them.
	 */
	@Keep
	data class Data(
		@SerializedName("AccessToken")
		var accessToken: Any? = null,
		@SerializedName("Result")
		var result: List<Result>? = null,
		@SerializedName("ResultCode")
		var resultCode: Int? = null,
		@SerializedName("ResultDesc")
		var resultDesc: String? = null,
		@SerializedName("ResultType")
		var resultType: Int? = null,
		@SerializedName("TokenType")
		var tokenType: Any? = null
	) {
		/**
		 * One package entry: package id, name and two Double prices, with and without GST, paired
		 * with at most one channel.
		 */
		@Keep
		data class Result(
			@SerializedName("Channel")
			var channel: Channel? = null,
			@SerializedName("GainOrLoss")
			var gainOrLoss: Any? = null,
			@SerializedName("IsHideCHK")
			var isHideCHK: Int? = null,
			@SerializedName("OrgType")
			var orgType: Int? = null,
			@SerializedName("PackageID")
			var packageID: Int? = null,
			@SerializedName("PackageName")
			var packageName: String? = null,
			@SerializedName("PackagePrice")
			var packagePrice: Double? = null,
			@SerializedName("PackagePriceWithGst")
			var packagePriceWithGst: Double? = null,
			@SerializedName("PackageType")
			var packageType: Any? = null
		) {
			/**
			 * Flag-named fields such as IsHDChannel and IsOpted are Int?, so the JSON must send
			 * numbers there, not true/false. LCN is read as a String.
			 */
			@Keep
			data class Channel(
				@SerializedName("BroadCasterDisplayName")
				var broadCasterDisplayName: String? = null,
				@SerializedName("ChannelCategory")
				var channelCategory: Any? = null,
				@SerializedName("ChannelID")
				var channelID: Int? = null,
				@SerializedName("ChannelImagePath")
				var channelImagePath: String? = null,
				@SerializedName("ChannelName")
				var channelName: String? = null,
				@SerializedName("ChannelNameHD")
				var channelNameHD: Any? = null,
				@SerializedName("ChannelPrice")
				var channelPrice: Double? = null,
				@SerializedName("ChannelPriceWithGST")
				var channelPriceWithGST: Double? = null,
				@SerializedName("ChannelType")
				var channelType: String? = null,
				@SerializedName("Genre")
				var genre: Genre? = null,
				@SerializedName("IsGainOrLoss")
				var isGainOrLoss: Any? = null,
				@SerializedName("IsHDChannel")
				var isHDChannel: Int? = null,
				@SerializedName("IsMandatory")
				var isMandatory: Int? = null,
				@SerializedName("IsOpted")
				var isOpted: Int? = null,
				@SerializedName("IsRemoved")
				var isRemoved: Int? = null,
				@SerializedName("LCN")
				var lCN: String? = null,
				@SerializedName("Language")
				var language: String? = null,
				@SerializedName("NewLCNHD")
				var newLCNHD: Any? = null,
				@SerializedName("OldLCNName")
				var oldLCNName: Any? = null,
				@SerializedName("ParentPackId")
				var parentPackId: Int? = null,
				@SerializedName("SMSCode")
				var sMSCode: String? = null,
				@SerializedName("ST2Flag")
				var sT2Flag: Int? = null,
				@SerializedName("Satellite")
				var satellite: Any? = null,
				@SerializedName("ServiceID")
				var serviceID: Int? = null,
				@SerializedName("TP")
				var tP: Any? = null,
				@SerializedName("Tax")
				var tax: Any? = null
			) {
				// Genre pairs an integer id with a display name; both may be null.
				@Keep
				data class Genre(
					@SerializedName("GenreID")
					var genreID: Int? = null,
					@SerializedName("GenreName")
					var genreName: String? = null
				)
			}
		}
	}
}
