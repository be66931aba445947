/*
 * Supplies RestartPaymentHandler objects through the dagger.internal.Factory interface. The
 * providers for the router, the payment result repository and the form id holder are stored at
 * construction and resolved only when get() runs. get() passes their values to newInstance, and
 * newInstance alone calls the handler's constructor.
 */
package com.yandex.pay.presentation.features.paymentflow.payment;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.session.FormIdHolder;
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The scope annotation records ActivityScope as metadata. This class itself still keeps nothing
 * between calls, so reuse of one handler within that scope has to come from whatever holds this
 * factory.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RestartPaymentHandler_Factory implements Factory<RestartPaymentHandler> {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<IPaymentResultRepository> paymentResultRepositoryProvider;

  private final Provider<FormIdHolder> formIdHolderProvider;

  public RestartPaymentHandler_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<FormIdHolder> formIdHolderProvider) {
    this.routerProvider = routerProvider;
    this.paymentResultRepositoryProvider = paymentResultRepositoryProvider;
    this.formIdHolderProvider = formIdHolderProvider;
  }

  // Each call asks the three providers for a value once, from left to right, and returns a new
  // handler. If the router provider throws, the other two providers are never asked.
  @Override
  public RestartPaymentHandler get() {
    return newInstance(routerProvider.get(), paymentResultRepositoryProvider.get(), formIdHolderProvider.get());
  }

  // Like the constructor, this only stores the providers, and it returns a new factory on every
  // call.
  public static RestartPaymentHandler_Factory create(
      Provider<FullscreenRouter> routerProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<FormIdHolder> formIdHolderProvider) {
    return new RestartPaymentHandler_Factory(routerProvider, paymentResultRepositoryProvider, formIdHolderProvider);
  }

  // The handler can also be built here from already-resolved values without any Provider. The
  // argument order must match RestartPaymentHandler's constructor.
  public static RestartPaymentHandler newInstance(FullscreenRouter router,
      IPaymentResultRepository paymentResultRepository, FormIdHolder formIdHolder) {
    return new RestartPaymentHandler(router, paymentResultRepository, formIdHolder);
  }
}
