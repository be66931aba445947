/*
 * Builds MobilePaymentApiImpl from an environment, a serializer and an OkHttpClient. get resolves
 * all three providers and passes them to newInstance, while create wraps the constructor.
 */
package com.yandex.pay.data.network.mobpayment;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.environment.Environment;
import com.yandex.pay.core.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Scope metadata records that the binding belongs to SessionScope. This factory itself still
 * builds a fresh instance on every get.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class MobilePaymentApiImpl_Factory implements Factory<MobilePaymentApiImpl> {
  private final Provider<Environment> envProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MobilePaymentApiImpl_Factory(Provider<Environment> envProvider,
      Provider<Serializer> serializerProvider,
      Provider<OkHttpClient> clientProvider) {
    this.envProvider = envProvider;
    this.serializerProvider = serializerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MobilePaymentApiImpl get() {
    // Providers are resolved in the order env, serializer, client, matching the constructor's
    // argument order.
    return newInstance(envProvider.get(), serializerProvider.get(), clientProvider.get());
  }

  /**
   * Stores the three providers without resolving them. Nothing is fetched until get is called.
   */
  public static MobilePaymentApiImpl_Factory create(Provider<Environment> envProvider,
      Provider<Serializer> serializerProvider,
      Provider<OkHttpClient> clientProvider) {
    return new MobilePaymentApiImpl_Factory(envProvider, serializerProvider, clientProvider);
  }

  public static MobilePaymentApiImpl newInstance(Environment env, Serializer serializer,
      OkHttpClient client) {
    return new MobilePaymentApiImpl(env, serializer, client);
  }
}
