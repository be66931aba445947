/*
 * Builds AuthSuccessLoginProcessorImpl objects for Dagger from a full-screen router and a PayFlow,
 * both taken from injected providers. create stores the two providers in a new factory, and each
 * get() call reads current values from them and hands them to newInstance, which calls the
 * constructor, so every get() yields a new processor.
 */
package com.yandex.pay.presentation.features.auth;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.presentation.main.PayFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthSuccessLoginProcessorImpl_Factory implements Factory<AuthSuccessLoginProcessorImpl> {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<PayFlow> payFlowProvider;

  public AuthSuccessLoginProcessorImpl_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<PayFlow> payFlowProvider) {
    this.routerProvider = routerProvider;
    this.payFlowProvider = payFlowProvider;
  }

  @Override
  public AuthSuccessLoginProcessorImpl get() {
    // The providers are queried in argument order, router first, on every call, and nothing is
    // cached here.
    return newInstance(routerProvider.get(), payFlowProvider.get());
  }

  public static AuthSuccessLoginProcessorImpl_Factory create(
      Provider<FullscreenRouter> routerProvider,
      Provider<PayFlow> payFlowProvider) {
    return new AuthSuccessLoginProcessorImpl_Factory(routerProvider, payFlowProvider);
  }

  public static AuthSuccessLoginProcessorImpl newInstance(FullscreenRouter router,
      PayFlow payFlow) {
    return new AuthSuccessLoginProcessorImpl(router, payFlow);
  }
}
