/*
 * Request body fields for updating a customer's email, with the brand, SMS id, source and VC
 * number sent alongside it.
 */
package com.zenderia.infinity.api.models.validate_email

import androidx.annotation.Keep

@Keep
data class GetEmailValidateUpdateRequest(
    val Brand: String,
    val SMSID: String,
    val Source: String,
    val VCNO: String,
    val emailid: String
)
