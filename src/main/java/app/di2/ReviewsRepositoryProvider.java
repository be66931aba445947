/*
 * Produces an AppLifecycleInteractor from a cart sync object through ObserversModule's
 * bindDeliveryAddressInteractor.
 */
package app.di2;

import jalratro.CartSailplaySync;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import lifecycle.AppLifecycleInteractor;

public abstract class ReviewsRepositoryProvider implements InstanceProvider {
    public static AppLifecycleInteractor provide(ObserversModule module, CartSailplaySync cartSailplaySync) {
        // The sync object passes unchanged, and the checked result is cast.
        return (AppLifecycleInteractor) Preconditions.checkProvidesResult(
                module.bindDeliveryAddressInteractor(cartSailplaySync));
    }
}
