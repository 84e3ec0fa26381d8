/*
 * Response to the email update request, with a result code, type and description, and two fields
 * that can hold values of any type.
 */
package com.zenderia.infinity.api.models.validate_email

import androidx.annotation.Keep

@Keep
data class GetEmailValidateUpdateResponse(
    val AccessToken: Any,
    val Result: String,
    val ResultCode: Int,
    val ResultDesc: String,
    val ResultType: Int,
    val TokenType: Any
)
