/*
 * Obtains the OffersListSingle delivery-offer filter from OffersModule with no further inputs.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.offers.OffersListSingle;

public abstract class LoyaltyStateProvider2 implements InstanceProvider {
    public static OffersListSingle provide(OffersModule module) {
        // A null module throws NullPointerException.
        return (OffersListSingle) Preconditions.checkProvidesResult(module.provideFilterDeliveryOffersUseCase());
    }
}
