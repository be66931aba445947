package app.di2;

import app.interactor.CartAddressesInteractor;
import app.deliveryaddress.DeliveryAddressSelectionUseCase;

public abstract class ProvideSlotModule implements u3.b_2 {
    /**
     * The selection use case is built by the delivery address module from the cart addresses
     * interactor.
     */
    public static DeliveryAddressSelectionUseCase provideSlot(DeliveryAddressModule deliveryAddressModule, CartAddressesInteractor cartAddressesInteractor) {
        return (DeliveryAddressSelectionUseCase) u3.e_2.d(deliveryAddressModule.provideDeliveryAddressSelectionUseCase(cartAddressesInteractor));
    }
}
