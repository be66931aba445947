/*
 * Exposes AuthFacadeImpl through the IAuthFacade interface by delegating to an AuthModule provides
 * method. get() takes an AuthFacadeImpl from its provider and passes it, together with the module,
 * to the static method. That method calls the module and checks the result before returning it.
 */
package com.yandex.pay.core.auth.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.pay.core.auth.repository.AuthFacadeImpl;
import com.yandex.pay.core.auth.repository.IAuthFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvidesIAuthFacade$core_auth_releaseFactory implements Factory<IAuthFacade> {
  private final AuthModule module;

  private final Provider<AuthFacadeImpl> implProvider;

  public AuthModule_ProvidesIAuthFacade$core_auth_releaseFactory(AuthModule module,
      Provider<AuthFacadeImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public IAuthFacade get() {
    return providesIAuthFacade$core_auth_release(module, implProvider.get());
  }

  public static AuthModule_ProvidesIAuthFacade$core_auth_releaseFactory create(AuthModule module,
      Provider<AuthFacadeImpl> implProvider) {
    return new AuthModule_ProvidesIAuthFacade$core_auth_releaseFactory(module, implProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
  // null facade fails here rather than later where it is used. The cast only restates the declared
  // return type.
  public static IAuthFacade providesIAuthFacade$core_auth_release(AuthModule instance,
      AuthFacadeImpl impl) {
    return (IAuthFacade) Preconditions.checkNotNullFromProvides(instance.providesIAuthFacade$core_auth_release(impl));
  }
}
