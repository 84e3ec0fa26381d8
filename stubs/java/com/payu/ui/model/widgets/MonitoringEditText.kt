// Stand-in for the PayU CheckoutPro UI SDK's card number field (billing service, no public registry):
// an edit text that tells its listener to move the cursor to the end after a paste.
package com.payu.ui.model.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MonitoringEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface MonitorListener {
        fun moveCursorToEnd()
    }

    private var listener: MonitorListener? = null

    fun setOnMonitorListener(listener: MonitorListener?) {
        this.listener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val handled = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) listener?.moveCursorToEnd()
        return handled
    }
}
