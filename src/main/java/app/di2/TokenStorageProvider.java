/*
 * Builds RxJavaCallAdapterFactory around CallAdapterErrorConverter2; ApiClientProvider takes this
 * factory as one of its inputs.
 */
package app.di2;

import app.network.rx.RxJavaCallAdapterFactory;
import app.network.converter.CallAdapterErrorConverter2;

public abstract class TokenStorageProvider implements dagger.internal.Factory {

    public static RxJavaCallAdapterFactory provideTokenStorage(NetworkModule2 module, CallAdapterErrorConverter2 p1) {
        // A null factory throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRxJavaCallAdapterFactory(p1));
    }
}
