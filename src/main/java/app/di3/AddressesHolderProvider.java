/*
 * Supplies the cart's AddressesHolder by calling the CartModule's no-argument factory method,
 * rejecting a null result.
 */
package app.di3;

import ru.welnonix.feature.cart.details.AddressesHolder;

public abstract class AddressesHolderProvider implements dagger.internal.Factory {

  public static AddressesHolder provide(CartModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAddressesHolder());
  }
}
