/*
 * Builds CompletableFactory from a CompletableProducer and an ObservableProducer through
 * SplashModule's provideMenuAndRestaurantsInitializer.
 */
package app.di2;

import startup.CompletableProducer;
import startup.ObservableProducer;
import app.flow.CompletableFactory;

public abstract class PromoCodeProvider2 implements dagger.internal.Factory {

    public static CompletableFactory providePromoCode(SplashModule module, CompletableProducer p1, ObservableProducer p2) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMenuAndRestaurantsInitializer(p1, p2));
    }
}
