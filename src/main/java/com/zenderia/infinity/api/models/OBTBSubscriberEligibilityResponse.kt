/*
 * Gson wrapper holding an error code, a message and a Data payload that defaults to an empty Data
 * rather than null.
 */
package com.zenderia.infinity.api.models

import com.google.gson.annotations.SerializedName

data class OBTBSubscriberEligibilityResponse (

  @SerializedName("ErrorCode" ) var ErrorCode : Int?    = null,
  @SerializedName("ErrorMsg"  ) var ErrorMsg  : String? = null,
  @SerializedName("Data"      ) var Data      : Data?   = Data()

)
