/*
 * Derives the session's ServiceToken from the Environment. get obtains the Environment from its
 * provider and passes it to SessionModule.Companion.provideServiceToken, and a null result is
 * rejected.
 */
package com.yandex.pay.di.modules;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.models.trust.ServiceToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class SessionModule_Companion_ProvideServiceTokenFactory implements Factory<ServiceToken> {
  /**
   * Queried on each get call, so the token is computed again every time get is called; no value is
   * kept here.
   */
  private final Provider<Environment> environmentProvider;

  public SessionModule_Companion_ProvideServiceTokenFactory(
      Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static SessionModule_Companion_ProvideServiceTokenFactory create(
      Provider<Environment> environmentProvider) {
    return new SessionModule_Companion_ProvideServiceTokenFactory(environmentProvider);
  }

  public static ServiceToken provideServiceToken(Environment environment) {
    // A null token from the module method makes checkNotNullFromProvides throw a
    // NullPointerException rather than return it.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideServiceToken(environment));
  }

  @Override
  public ServiceToken get() {
    return provideServiceToken(environmentProvider.get());
  }
}
