/*
 * Supplies PayApi objects for injection, each constructed from the Environment returned by the
 * provider given to create.
 */
package com.yandex.pay.data.network;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PayApi_Factory implements Factory<PayApi> {
  private final Provider<Environment> envProvider;

  public PayApi_Factory(Provider<Environment> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public PayApi get() {
    // The environment is fetched from the provider on every call, so each PayApi gets whatever
    // Environment the provider yields at that moment.
    return newInstance(envProvider.get());
  }

  public static PayApi_Factory create(Provider<Environment> envProvider) {
    return new PayApi_Factory(envProvider);
  }

  public static PayApi newInstance(Environment env) {
    return new PayApi(env);
  }
}
