/*
 * Binds the IAuthTokenRepository interface to AuthTokenRepositoryImpl through AuthModule. get()
 * obtains the implementation from its provider and forwards it to the module's provides method,
 * and that method's result is null-checked before it is returned. The module instance is fixed at
 * construction and reused on every call.
 */
package com.yandex.pay.core.auth.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.pay.core.auth.repository.AuthTokenRepositoryImpl;
import com.yandex.pay.core.auth.repository.IAuthTokenRepository;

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
public final class AuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory implements Factory<IAuthTokenRepository> {
  // The module instance is kept because the provides method is called on an instance, not
  // statically.
  private final AuthModule module;

  private final Provider<AuthTokenRepositoryImpl> implProvider;

  public AuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory(AuthModule module,
      Provider<AuthTokenRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public IAuthTokenRepository get() {
    return providesIAuthTokenRepository$core_auth_release(module, implProvider.get());
  }

  public static AuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory create(
      AuthModule module, Provider<AuthTokenRepositoryImpl> implProvider) {
    return new AuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory(module, implProvider);
  }

  // Callers can use this method without the provider wrapper. If the module method returns null, a
  // NullPointerException is raised here.
  public static IAuthTokenRepository providesIAuthTokenRepository$core_auth_release(
      AuthModule instance, AuthTokenRepositoryImpl impl) {
    return (IAuthTokenRepository) Preconditions.checkNotNullFromProvides(instance.providesIAuthTokenRepository$core_auth_release(impl));
  }
}
