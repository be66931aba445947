package app.di3;

import ru.welnonix.feature.cart.details.AddressesHolder;

public abstract class AddressesHolderProvider implements u3.b_2 {

  /**
   * Takes no dependencies; the module alone supplies the AddressesHolder.
   */
  public static AddressesHolder provide(CartModule instance) {
    return u3.e_2.d(instance.provideAddressesHolder());
  }
}
