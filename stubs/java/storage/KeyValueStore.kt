// Stand-in for the PayU analytics SDK's key-value store (PayU SDK, no public registry): string values
// in the app's private preferences, one preferences file per store name.
package storage

import analytics.AppContextHolder
import android.content.Context

class KeyValueStore(private val name: String) {
    private val prefs get() =
        AppContextHolder.getAppContext().getSharedPreferences("payu_kv_$name", Context.MODE_PRIVATE)

    fun get(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
