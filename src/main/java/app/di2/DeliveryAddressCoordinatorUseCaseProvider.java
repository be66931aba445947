package app.di2;

import app.rx.CompletableListFactory;
import app.rx.CompletableProvider;
import app.rx.ListConsumer;
import app.rx.SingleStringFactory;
import app.rx.SingleSupplier;
import auth.GetAuthTokenUseCase;
import auth.IsUserAuthorizedUseCase;

public abstract class DeliveryAddressCoordinatorUseCaseProvider implements u3.b_2 {
  public static CompletableProvider provide(DeliveryAddressModule deliveryAddressModule,
      SingleSupplier singleSupplier, SingleStringFactory singleStringFactory,
      IsUserAuthorizedUseCase isUserAuthorizedUseCase, GetAuthTokenUseCase getAuthTokenUseCase,
      CompletableListFactory completableListFactory, ListConsumer listConsumer) {
    // Returns CompletableProvider; its list factory, list consumer and string factory match
    // sibling delivery-address provider types, alongside auth state and token.
    return u3.e_2.d(deliveryAddressModule.provideDeliveryAddressCoordinatorUseCase(singleSupplier, singleStringFactory, isUserAuthorizedUseCase, getAuthTokenUseCase, completableListFactory, listConsumer));
  }
}
