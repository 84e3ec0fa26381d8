/*
 * Holds one process-wide Context: getAppContext returns whatever setAppContext stored or, when
 * nothing was set, fetches the current application by reflection on
 * ActivityThread.currentApplication and caches it in appContext.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import java.lang.reflect.Method

@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    private var appContext: Context? = null
    @SuppressLint("PrivateApi")
    fun currentApplicationContext(): Context {
        val activityThread = Class.forName("android.app.ActivityThread")
        val method: Method = activityThread.getDeclaredMethod("currentApplication")
        appContext = method.invoke(null) as Context
        return appContext as Context
    }

    fun setAppContext(context: Context){
        appContext = context
    }

    fun getAppContext(): Context {
        return appContext ?:
        currentApplicationContext()
    }
}
