/*
 * Produces DismissOffersCompletable from the OffersRepository through OffersModule's
 * provideOfferStatusUseCase.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.offers.DismissOffersCompletable;
import repository.OffersRepository;

public abstract class OfferProvider implements InstanceProvider {
    public static DismissOffersCompletable provide(OffersModule module, OffersRepository repository) {
        // The repository is forwarded unchanged, and a null module throws NullPointerException.
        return (DismissOffersCompletable) Preconditions.checkProvidesResult(module.provideOfferStatusUseCase(repository));
    }
}
