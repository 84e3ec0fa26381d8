/*
 * Lets a client call getDetailsForInstruments, string in and string out, across Android Binder.
 * Stub.asInterface turns an IBinder into the interface: the service object itself when it lives in
 * this process, else a Proxy that parcels the call as transaction code 1. Stub.onTransact on the
 * service side checks the interface token, runs the implementation and writes the reply. A
 * fallback set once through setDefaultImpl serves calls that the remote side does not handle.
 */
package JallaZa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface JallaZaInterface extends IInterface {
   
    String getDetailsForInstruments(String arg) throws RemoteException;

    public static abstract class Stub extends Binder implements JallaZaInterface
    {
        private static final String DESCRIPTOR = "JallaZa.JallaZaInterface";
        public static final int TRANSACTION_getDetailsForInstruments = 0x1;

        /**
         * A null binder gives null; queryLocalInterface finds only an object attached by the Stub
         * constructor, so same-process callers skip parcelling.
         */
        public static JallaZaInterface asInterface(IBinder iBinder)
        {
            if (iBinder==null)
                return null;
            IInterface iInterface =iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface !=null && iInterface instanceof JallaZaInterface)
                return (JallaZaInterface) iInterface;
            return new Stub.Proxy(iBinder);

        }
        public Stub()
        {
            // Registers this object under DESCRIPTOR so queryLocalInterface can find it.
            this.attachInterface(this, DESCRIPTOR);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            if (code!=TRANSACTION_getDetailsForInstruments)
            {
                if (code==INTERFACE_TRANSACTION)
                {
                    reply.writeString(DESCRIPTOR);
                    return  true;
                }
                else
                {
                    return super.onTransact(code, data, reply, flags);
                }
            }
            else
            {
                // Throws SecurityException if the token the Proxy wrote differs from DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                String returnValue=getDetailsForInstruments(data.readString());
                // The marker goes first because the Proxy calls readException before readString.
                reply.writeNoException();
                reply.writeString(returnValue);
                return true;
            }
        }

        public IBinder asBinder()
        {
            return this;
        }


        public static class Proxy implements JallaZaInterface
        {
            public IBinder remote;

            public static JallaZaInterface sDefaultImpl;

            public IBinder asBinder()
            {
                return remote;
            }
            public Proxy(IBinder iBinder)
            {
                remote=iBinder;
            }

            @Override
            public String getDetailsForInstruments(String arg) throws RemoteException {
                 Parcel data=Parcel.obtain();
                 Parcel reply=Parcel.obtain();
                 try {
                     data.writeInterfaceToken(DESCRIPTOR);
                     data.writeString(arg);
                     // transact returns false when the call went unhandled; only then, and only
                     // with a fallback registered, the call runs locally instead of reading the
                     // reply.
                     if (!remote.transact(TRANSACTION_getDetailsForInstruments, data,reply,0) && getDefaultImpl()!=null)
                     {
                         return getDefaultImpl().getDetailsForInstruments(arg);
                     }
                     reply.readException();
                     return reply.readString();
                 }
                 finally {
                     // Pooled Parcels go back on every path, exceptions included.
                     reply.recycle();
                     data.recycle();
                 }

             }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

        }

        /**
         * A null argument returns false and stores nothing; the first non-null argument is stored
         * and returns true; any call after that throws.
         */
        public static boolean setDefaultImpl(JallaZaInterface jallaZaInterface) {

            if (Proxy.sDefaultImpl == null) {
                if (jallaZaInterface != null) {
                    Proxy.sDefaultImpl = jallaZaInterface;
                    return true;
                }
                return false;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        public static JallaZaInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }


    }

    /**
     * Fallback whose methods all return null.
     */
    public class Default implements JallaZaInterface{

        public IBinder asBinder() {
            return null;
        }

        public String getDetailsForInstruments(String instrument) throws RemoteException
        {
            return null;
        }
    }

}
