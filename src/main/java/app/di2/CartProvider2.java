/*
 * Supplies a CompletableProducer that MenuAndRestaurantsInitializationModule derives from the
 * MenuAndRestaurantsInitializationRepository. CartRepositoryProvider2 and VoucherProvider take the
 * same repository type through the same module.
 */
package app.di2;

import startup.CompletableProducer;
import repository.MenuAndRestaurantsInitializationRepository;

public abstract class CartProvider2 implements dagger.internal.Factory {
    public static CompletableProducer provideCart(MenuAndRestaurantsInitializationModule menuAndRestaurantsInitializationModule, MenuAndRestaurantsInitializationRepository menuAndRestaurantsInitializationRepository) {
        // A null completable producer throws NullPointerException here.
        return (CompletableProducer) dagger.internal.Preconditions.checkNotNullFromProvides(menuAndRestaurantsInitializationModule.provideMenuAndRestaurantsInitializationCompletable(menuAndRestaurantsInitializationRepository));
    }
}
