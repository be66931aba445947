/*
 * Produces an AppLifecycleInteractor from OffersModule.provideOfferUpdateManager, given the offers
 * observable supplier and the offers update completable.
 */
package app.di2;

import app.offers.OffersObservableSupplier;
import app.offers.OffersUpdateCompletable;
import app.lifecycle.AppLifecycleInteractor;

public abstract class ProvideMenuModule implements dagger.internal.Factory {
    public static AppLifecycleInteractor provideMenu(OffersModule offersModule, OffersObservableSupplier offersObservableSupplier, OffersUpdateCompletable offersUpdateCompletable) {
        // ProvideCheckoutFlowModule also returns AppLifecycleInteractor, but from a different
        // module method. Here a null result throws NullPointerException.
        return (AppLifecycleInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideOfferUpdateManager(offersObservableSupplier, offersUpdateCompletable));
    }
}
