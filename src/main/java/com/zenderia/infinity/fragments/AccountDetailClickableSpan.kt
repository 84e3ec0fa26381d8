/*
 * Clickable text span whose tap makes a separate TextView, given at construction, visible; the
 * span itself never hides it again.
 */
package com.zenderia.infinity.fragments

import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

internal class AccountDetailClickableSpan(private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.visibility = View.VISIBLE
    }
}
