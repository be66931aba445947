/*
 * Supplies PayApi instances to Dagger: the three providers hold the environment, serializer and
 * OkHttp client, and each get call pulls one value from each and passes them to the PayApi
 * constructor through newInstance. The factory keeps no instance itself, so every get builds a new
 * PayApi, and the session scope named in the metadata is not applied in this class. The
 * constructor and create wire the providers in the same way.
 */
package com.yandex.pay.data.network.pay;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PayApi_Factory implements Factory<PayApi> {
  private final Provider<Environment> envProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PayApi_Factory(Provider<Environment> envProvider,
      Provider<Serializer> serializerProvider,
      Provider<OkHttpClient> clientProvider) {
    this.envProvider = envProvider;
    this.serializerProvider = serializerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PayApi get() {
    // Provider order matches the constructor's parameter order: environment, serializer, client.
    return newInstance(envProvider.get(), serializerProvider.get(), clientProvider.get());
  }

  public static PayApi_Factory create(Provider<Environment> envProvider,
      Provider<Serializer> serializerProvider,
      Provider<OkHttpClient> clientProvider) {
    return new PayApi_Factory(envProvider, serializerProvider, clientProvider);
  }

  public static PayApi newInstance(Environment env, Serializer serializer, OkHttpClient client) {
    return new PayApi(env, serializer, client);
  }
}
