package app.di2;

import app.network.rx.RxJavaCallAdapterFactory;
import app.network.converter.CallAdapterErrorConverter2;

public abstract class TokenStorageProvider implements u3.b_2 {

    /**
     * The error converter is the sole input to provideRxJavaCallAdapterFactory.
     */
    public static RxJavaCallAdapterFactory provideTokenStorage(NetworkModule2 module, CallAdapterErrorConverter2 p1) {
        return u3.e_2.d(module.provideRxJavaCallAdapterFactory(p1));
    }
}
