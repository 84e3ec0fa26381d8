/*
 * Receives the bind result for the prefetch service. onServiceConnected checks that the binder
 * exposes JallaZaInterface before wrapping it and notifying callback, and onServiceDisconnected
 * clears the stored interface. The flag passed to onPrefetchServiceDisconnected is true when the
 * binder was rejected and false on a real disconnect. callback must be set before the bind
 * completes, or these events are dropped.
 */
package upi.prefetch

import JallaZa.JallaZaInterface
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import com.amazon.android.apay.upi.utils.Logger

class PrefetchServiceConnection(var context: Context) :
        ServiceConnection {

    var prefetchService: IInterface? = null
    var callback: PrefetchServiceCallback? = null

    /**
     * This function will verify if the binder passed has service interface that we are looking for
     *
     * @param iBinder : object of received interface from pre-fetch service
     * @return true if the binder exposes the prefetch agreement interface
     */
    fun isValidBinder(iBinder: IBinder?): Boolean {
        if (iBinder == null) {
            Logger.INSTANCE.logEvent("prefetchNullServiceReturned", "Prefetch", context)
            return false
        }
        val serviceInterfaceName = iBinder.interfaceDescriptor
        val jallaZaInterfaceName =
            JallaZaInterface::class.java.name
        // This is a substring match on the descriptor, so any interface name that contains
        // JallaZaInterface's class name is accepted. A null descriptor throws at this point.
        if (serviceInterfaceName!!.contains(jallaZaInterfaceName)) {
            return true
        }
        Logger.INSTANCE.logEvent(
                "prefetchServiceNameIsNotSame serviceInterfaceName = $serviceInterfaceName, jallaZaInterfaceName = $jallaZaInterfaceName",
                "Prefetch",
                context,
        )
        return false
    }

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        if (isValidBinder(iBinder)) {
            prefetchService =
                    JallaZaInterface.Stub.asInterface(iBinder)
            callback?.onPrefetchServiceConnected(prefetchService as JallaZaInterface)
        } else {
            callback?.onPrefetchServiceDisconnected(true)
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        // The interface is cleared first, so prefetchService is already null when the callback
        // runs.
        prefetchService = null
        callback?.onPrefetchServiceDisconnected(false)
    }
}
