/*
 * Gson model whose fields take the JSON keys named in each SerializedName. Every field is nullable
 * and defaults to null, so keys missing from the reply stay null.
 */
package com.zenderia.infinity.api.models

import com.google.gson.annotations.SerializedName

data class Data (

  @SerializedName("EligibleFlag") var EligibleFlag : Int? = null,
  @SerializedName("SMSID"       ) var SMSID        : Int? = null,
  @SerializedName("SMSTEXT"     ) var SMSTEXT      : String? = null,
  @SerializedName("OTT_Status"  ) var OTTStatus    : Int? = null,
  @SerializedName("DtH_Status"  ) var DtHStatus    : Int? = null,
  @SerializedName("Mobileno"    ) var Mobileno     : String? = null,
  @SerializedName("Status"      ) var Status       : String? = null,
  @SerializedName("Remark"      ) var Remark       : String? = null,
  @SerializedName("OTTSchemeID" ) var OTTSchemeID  : String? = null,
  @SerializedName("PackageID"   ) var PackageID    : String? = null

)
