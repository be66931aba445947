/*
 * Supplies a startup CompletableFactory from
 * MenuAndRestaurantsInitializationModule.provideSetMenuAndRestaurantsInitializationInProgressUseCase
 * with the initialization repository, which CartProvider2 and CartRepositoryProvider2 also take.
 */
package app.di2;

import startup.CompletableFactory;
import repository.MenuAndRestaurantsInitializationRepository;

public abstract class VoucherProvider implements dagger.internal.Factory {
    public static CompletableFactory provideVoucher(MenuAndRestaurantsInitializationModule menuAndRestaurantsInitializationModule, MenuAndRestaurantsInitializationRepository menuAndRestaurantsInitializationRepository) {
        // This is startup.CompletableFactory, distinct from the app.rx type of the same name, and
        // null throws NullPointerException.
        return (CompletableFactory) dagger.internal.Preconditions.checkNotNullFromProvides(menuAndRestaurantsInitializationModule.provideSetMenuAndRestaurantsInitializationInProgressUseCase(menuAndRestaurantsInitializationRepository));
    }
}
