// Stand-in for the PayU analytics SDK's event buffer (PayU SDK, no public registry): events kept in
// the app's private preferences, one preferences file per analytics file name, while that file is busy.
package storage

import analytics.AppContextHolder
import android.content.Context
import android.content.SharedPreferences

class BufferStore(private val name: String?) {
    private fun prefs(n: String): SharedPreferences =
        AppContextHolder.getAppContext().getSharedPreferences(PREFIX + n, Context.MODE_PRIVATE)

    fun get(key: String): String = prefs(name ?: "").getString(key, "") ?: ""

    fun put(key: String, value: String) {
        prefs(name ?: "").edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        prefs(name ?: "").edit().remove(key).apply()
    }

    /** True when some analytics file or buffer holds events to send. */
    fun hasBuffer(): Boolean {
        val context = AppContextHolder.getAppContext()
        if (name != null) return get(name).isNotEmpty() || context.getFileStreamPath(name).exists()
        return context.fileList().isNotEmpty()
    }

    companion object {
        private const val PREFIX = "payu_analytics_"
    }
}
