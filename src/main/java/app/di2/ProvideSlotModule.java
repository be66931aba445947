/*
 * Produces DeliveryAddressSelectionUseCase by passing the CartAddressesInteractor to
 * DeliveryAddressModule.provideDeliveryAddressSelectionUseCase. checkNotNullFromProvides throws
 * NullPointerException if nothing comes back; otherwise the value is cast.
 */
package app.di2;

import app.interactor.CartAddressesInteractor;
import app.deliveryaddress.DeliveryAddressSelectionUseCase;

public abstract class ProvideSlotModule implements dagger.internal.Factory {
    public static DeliveryAddressSelectionUseCase provideSlot(DeliveryAddressModule deliveryAddressModule, CartAddressesInteractor cartAddressesInteractor) {
        return (DeliveryAddressSelectionUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideDeliveryAddressSelectionUseCase(cartAddressesInteractor));
    }
}
