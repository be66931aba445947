/*
 * Hands a Context and the remote config to the module's splash animation provider and returns the
 * supplier it builds.
 */
package app.di2;

import android.content.Context;

import app.analytics.RemoteConfigStore;
import app.flow.SingleSupplier;

public abstract class PromoRepositoryProvider2 implements dagger.internal.Factory {

    public static SingleSupplier providePromoRepository(SplashModule module, Context p1, RemoteConfigStore p2) {
        // A null result from the module throws here instead of reaching the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSplashAnimationUseCase(p1, p2));
    }
}
