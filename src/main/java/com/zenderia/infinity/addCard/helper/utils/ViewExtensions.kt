/*
 * Installs a DebouncedClickListener on a View, keeping its default 1000 ms interval.
 */
package com.zenderia.infinity.addCard.helper.utils

import android.view.View

fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(action = action))
}
