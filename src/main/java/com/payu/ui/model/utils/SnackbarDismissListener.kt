/*
 * Close-button handler for the shared snackbar: dismisses it if shown and clears all three
 * references in PayuUiUtils.
 */
package com.payu.ui.model.utils

import android.view.View

object SnackbarDismissListener: View.OnClickListener{
    override fun onClick(v: View?) {
        if (PayuUiUtils.snackbar?.isShown == true) {
            PayuUiUtils.snackbar?.dismiss()
            PayuUiUtils.snackbar = null
            PayuUiUtils.messageView = null
            PayuUiUtils.iconView = null
        }
    }
}
