/*
 * Exposes ExternalAuthFacadeImpl under the IAuthFacade interface by routing it through a method of
 * ExternalAuthModule. get() takes an implementation from implProvider and passes it, together with
 * the stored module, to the static helper. The helper calls the module and refuses a null result.
 */
package com.yandex.pay.core.auth.di;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.ExternalAuthFacadeImpl;
import com.yandex.pay.core.auth.repository.IAuthFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory implements Factory<IAuthFacade> {
  private final ExternalAuthModule module;

  private final Provider<ExternalAuthFacadeImpl> implProvider;

  public ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory(ExternalAuthModule module,
      Provider<ExternalAuthFacadeImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public IAuthFacade get() {
    return providesIAuthFacade$core_auth_release(module, implProvider.get());
  }

  public static ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory create(
      ExternalAuthModule module, Provider<ExternalAuthFacadeImpl> implProvider) {
    return new ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory(module, implProvider);
  }

  public static IAuthFacade providesIAuthFacade$core_auth_release(ExternalAuthModule instance,
      ExternalAuthFacadeImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never yields a null facade.
    return (IAuthFacade) Preconditions.checkNotNullFromProvides(instance.providesIAuthFacade$core_auth_release(impl));
  }
}
