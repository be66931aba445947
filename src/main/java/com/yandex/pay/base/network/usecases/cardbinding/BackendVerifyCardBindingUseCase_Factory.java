/*
 * Assembles BackendVerifyCardBindingUseCase from five raw providers: dispatchers, the mobile
 * payment API, the auth facade, a RequestUserDetailsUseCase and the Trust environment. create
 * keeps the providers without resolving them. get resolves all five once per call, casts them to
 * their expected types and forwards them through newInstance to the constructor, so each call
 * yields a new use case.
 */
package com.yandex.pay.base.network.usecases.cardbinding;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.user.RequestUserDetailsUseCase;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApi;
import com.yandex.pay.core.network.models.trust.TrustEnvironment;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendVerifyCardBindingUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  /**
   * Here apiProvider must yield a MobilePaymentApi, not the TrustApi used by the check and new
   * card-binding factories. The cast in get enforces this.
   */
  private final Provider apiProvider;

  private final Provider authFacadeProvider;

  private final Provider userDetailsUseCaseProvider;

  private final Provider trustEnvironmentProvider;

  /**
   * The parameter order matches get and newInstance. All five parameters are raw Provider, so the
   * compiler cannot catch a swap.
   */
  public BackendVerifyCardBindingUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider, Provider authFacadeProvider,
      Provider userDetailsUseCaseProvider,
      Provider trustEnvironmentProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.userDetailsUseCaseProvider = userDetailsUseCaseProvider;
    this.trustEnvironmentProvider = trustEnvironmentProvider;
  }

  @Override
  public BackendVerifyCardBindingUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (MobilePaymentApi) apiProvider.get(), (IAuthFacade) authFacadeProvider.get(), (RequestUserDetailsUseCase) userDetailsUseCaseProvider.get(), (TrustEnvironment) trustEnvironmentProvider.get());
  }

  public static BackendVerifyCardBindingUseCase_Factory create(
      Provider dispatchersProvider,
      Provider apiProvider,
      Provider authFacadeProvider,
      Provider userDetailsUseCaseProvider,
      Provider trustEnvironmentProvider) {
    return new BackendVerifyCardBindingUseCase_Factory(dispatchersProvider, apiProvider, authFacadeProvider, userDetailsUseCaseProvider, trustEnvironmentProvider);
  }

  /**
   * ruduc receives the RequestUserDetailsUseCase and is passed in the constructor's fourth
   * position.
   */
  public static BackendVerifyCardBindingUseCase newInstance(CoroutineDispatchers dispatchers,
      MobilePaymentApi api, IAuthFacade authFacade, RequestUserDetailsUseCase ruduc,
      TrustEnvironment trustEnvironment) {
    return new BackendVerifyCardBindingUseCase(dispatchers, api, authFacade, ruduc, trustEnvironment);
  }
}
