/*
 * Produces an OffersSingleSupplier from the OffersRepository through OffersModule's
 * provideObserveOffersUseCase.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.offers.OffersSingleSupplier;
import repository.OffersRepository;

public abstract class FavoritesProvider2 implements InstanceProvider {
    public static OffersSingleSupplier provide(OffersModule module, OffersRepository repository) {
        // The repository passes as is, and a null module throws NullPointerException before the
        // repository is touched.
        return (OffersSingleSupplier) Preconditions.checkProvidesResult(module.provideObserveOffersUseCase(repository));
    }
}
