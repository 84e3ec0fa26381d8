/*
 * Holds a text and a drawable resource ID; @Keep preserves it through code shrinking.
 */
package net.calnero.paytm.nativesdk.base

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ProcessingInfo(
    val text: String,
    @DrawableRes
    val rightImageUrl: Int,
)
