// Stand-in for the binder contract of the Amazon shopping app's wallet service (AIDL of an outside app,
// no registry serves it), as the Amazon Pay SDK's DeviceDetailsConnection binds it: one call,
// queryAgreement, marshalled through parcels by the proxy, in the same form as the tree's
// JallaZa.JallaZaInterface. Called members only.
package DrabeLio;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DrabeLioInterface extends IInterface {
    String queryAgreement(String request) throws RemoteException;

    abstract class Stub {
        static final String DESCRIPTOR = "DrabeLio.DrabeLioInterface";
        static final int TRANSACTION_queryAgreement = 1;

        public static class Proxy implements DrabeLioInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String queryAgreement(String request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(request);
                    remote.transact(TRANSACTION_queryAgreement, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
