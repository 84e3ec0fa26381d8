package in.dortarix.hyper.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class DortarixCoreLib {
    /**
     * This is held statically for the life of the process, so passing an Activity here keeps that
     * Activity alive.
     */
    private static Context applicationContext;

    /**
     * Used to set application context so that other objects can use.
     * @param applicationContext
     */
    public static void setApplicationContext(@NonNull Context applicationContext) {
        DortarixCoreLib.applicationContext = applicationContext;
    }

    /**
     * Gets app context set via {@link DortarixCoreLib#setApplicationContext(Context)}
     * @return App context
     */
    @Nullable
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Tells whether the host application is debuggable
     *
     * @return Host applications' debuggable value
     */
    public static boolean isAppDebuggable() {
        Context context = getApplicationContext();
        // Until setApplicationContext is called, the app reports as not debuggable.
        if(context == null) return false;
        // Tests the FLAG_DEBUGGABLE bit that the manifest's debuggable attribute sets.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
