/*
 * Offer eligibility response: IsEligible is a nullable Int, the title, description, link and
 * button text are nullable strings, and uidAuth, orderId and smsId are flags that default to
 * false.
 */
package com.zenderia.infinity.models.dishkidiwali

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DishKiDiwaliOfferEligibilityResponse(

	@SerializedName("IsEligible")
	val isEligible: Int? = null,

	@SerializedName("screenTitle")
	val screenTitle: String? = null,

	@SerializedName("OfferDesc")
	val offerDesc: String? = null,

	@SerializedName("OfferLink")
	val offerLink: String? = null,

	@SerializedName("ctaText")
	val ctaText: String? = null,

	@SerializedName("uidAuth")
	val uidAuth: Boolean = false,

	@SerializedName("orderId")
	val orderId: Boolean = false,

	@SerializedName("smsId")
	val smsId: Boolean = false
)
