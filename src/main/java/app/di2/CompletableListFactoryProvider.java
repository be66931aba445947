/*
 * Wraps DeliveryAddressRepository2 into a CompletableListFactory via DeliveryAddressModule; that
 * factory is one of the inputs DeliveryAddressCoordinatorUseCaseProvider needs.
 */
package app.di2;

import app.rx.CompletableListFactory;
import repository.DeliveryAddressRepository2;

public abstract class CompletableListFactoryProvider implements dagger.internal.Factory {
  public static CompletableListFactory provide(DeliveryAddressModule deliveryAddressModule,
      DeliveryAddressRepository2 deliveryAddressRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideCompletableListFactory(deliveryAddressRepository));
  }
}
