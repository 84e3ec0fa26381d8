/*
 * Puts a fetched bitmap into the ivBank image of the given view; a null view or a missing ivBank
 * makes it a no-op.
 */
package com.payu.ui.view.activities

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.payu.base.listeners.OnFetchImageListener
import com.zenderia.infinity.R.id as Ids

class BankImageListener(private val view: View?) : OnFetchImageListener {
    override fun onImageGenerated(bitmap: Bitmap?) {
        view?.findViewById<ImageView?>(Ids.ivBank)?.setImageBitmap(bitmap)
    }
}
