/*
 * Supplies an OffersSingleProvider from
 * OffersModule.provideIsUnavailableDeliveryOfferClosedUseCase with the OffersRepository.
 */
package app.di2;

import app.offers.OffersSingleProvider;
import repository.OffersRepository;

public abstract class PaymentMethodsProvider implements dagger.internal.Factory {
    public static OffersSingleProvider providePaymentMethods(OffersModule offersModule, OffersRepository offersRepository) {
        // The result is cast to OffersSingleProvider after a null check that throws
        // NullPointerException.
        return (OffersSingleProvider) dagger.internal.Preconditions.checkNotNullFromProvides(offersModule.provideIsUnavailableDeliveryOfferClosedUseCase(offersRepository));
    }
}
