/*
 * Exposes ExternalAuthTokenRepository as IAuthTokenRepository through a method of
 * ExternalAuthModule. Each get() asks implProvider for a repository. The static helper then has
 * the stored module turn it into the interface value and rejects a null result.
 */
package com.yandex.pay.core.auth.di;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.ExternalAuthTokenRepository;
import com.yandex.pay.core.auth.repository.IAuthTokenRepository;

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
public final class ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory implements Factory<IAuthTokenRepository> {
  // Kept as a plain object rather than a Provider, because the providing method is called on this
  // instance.
  private final ExternalAuthModule module;

  private final Provider<ExternalAuthTokenRepository> implProvider;

  public ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory(
      ExternalAuthModule module, Provider<ExternalAuthTokenRepository> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public IAuthTokenRepository get() {
    return providesIAuthTokenRepository$core_auth_release(module, implProvider.get());
  }

  public static ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory create(
      ExternalAuthModule module, Provider<ExternalAuthTokenRepository> implProvider) {
    return new ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory(module, implProvider);
  }

  public static IAuthTokenRepository providesIAuthTokenRepository$core_auth_release(
      ExternalAuthModule instance, ExternalAuthTokenRepository impl) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException here, so a missing token repository fails at injection rather than at
    // first use.
    return (IAuthTokenRepository) Preconditions.checkNotNullFromProvides(instance.providesIAuthTokenRepository$core_auth_release(impl));
  }
}
