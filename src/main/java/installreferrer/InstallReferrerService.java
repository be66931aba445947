/*
 * Defines a Binder interface that sends a request Bundle and gets back an install referrer Bundle.
 * asInterface turns an IBinder into this interface, using a local implementation when the binder
 * has one and otherwise a proxy that parcels the call.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;
import binder.ParcelCodec;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;

    abstract class InstallReferrerStub extends BaseStub implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            // A null binder yields null, so callers must check the result before use.
            if (binder == null) {
                return null;
            } else {
                // queryLocalInterface returns an object only when the binder lives in this
                // process, so in-process calls skip parceling entirely.
                IInterface i = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                return i instanceof InstallReferrerService ? (InstallReferrerService)i : new InstallReferrerProxy(binder);
            }
        }

        public static class InstallReferrerProxy extends BaseProxy implements InstallReferrerService {
            InstallReferrerProxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle data) throws RemoteException {
                // The request is written, sent and answered in order, and the reply is recycled
                // only after the result Bundle has been read from it.
                Parcel _data = obtainData();
                ParcelCodec.writeParcelable(_data, data);
                Parcel _reply = transactAndReadReply(_data);
                Bundle _result = ParcelCodec.readParcelable(_reply, Bundle.CREATOR);
                _reply.recycle();
                return _result;
            }
        }
    }
}
