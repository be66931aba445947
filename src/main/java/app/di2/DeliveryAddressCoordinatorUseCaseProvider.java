/*
 * Combines six delivery-address and auth collaborators into a CompletableProvider via
 * DeliveryAddressModule. Three of them come from providers built over DeliveryAddressRepository2:
 * SingleStringFactory from GetDeliveryAddressesUseCaseProvider, CompletableListFactory from
 * CompletableListFactoryProvider, and ListConsumer from DeliveryAddressUseCaseListProvider.
 * PermissionAnalyticsProvider then consumes the CompletableProvider.
 */
package app.di2;

import app.rx.CompletableListFactory;
import app.rx.CompletableProvider;
import app.rx.ListConsumer;
import app.rx.SingleStringFactory;
import app.rx.SingleSupplier;
import auth.GetAuthTokenUseCase;
import auth.IsUserAuthorizedUseCase;

public abstract class DeliveryAddressCoordinatorUseCaseProvider implements dagger.internal.Factory {
  public static CompletableProvider provide(DeliveryAddressModule deliveryAddressModule,
      SingleSupplier singleSupplier, SingleStringFactory singleStringFactory,
      IsUserAuthorizedUseCase isUserAuthorizedUseCase, GetAuthTokenUseCase getAuthTokenUseCase,
      CompletableListFactory completableListFactory, ListConsumer listConsumer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(deliveryAddressModule.provideDeliveryAddressCoordinatorUseCase(singleSupplier, singleStringFactory, isUserAuthorizedUseCase, getAuthTokenUseCase, completableListFactory, listConsumer));
  }
}
