package app.di2;

import app.rx.GetCurrentDeliveryAddressUseCase;
import repository.DeliveryAddressRepository2;

public abstract class GetCurrentDeliveryAddressUseCaseProvider implements u3.b_2 {
  public static GetCurrentDeliveryAddressUseCase provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    // Reads through DeliveryAddressRepository2, the repository type the other delivery-address
    // providers also take.
    return u3.e_2.d(deliveryAddressModule.provideGetCurrentDeliveryAddressUseCase(deliveryAddressRepository));
  }
}
