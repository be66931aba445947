package app.di2;

import app.offers.OffersSingleProvider;
import repository.OffersRepository;

public abstract class PaymentMethodsProvider implements u3.b_2 {
    /**
     * Supplies the delivery-offer-closed check from OffersModule, typed as OffersSingleProvider.
     */
    public static OffersSingleProvider providePaymentMethods(OffersModule offersModule, OffersRepository offersRepository) {
        return (OffersSingleProvider) u3.e_2.d(offersModule.provideIsUnavailableDeliveryOfferClosedUseCase(offersRepository));
    }
}
