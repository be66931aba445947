/*
 * Exposes a KotlinSerializer under the general Serializer type. get() resolves the concrete
 * serializer and hands it to AppNetworkModule, whose providesKotlinSerializer method produces the
 * Serializer. The Serializer that TrustApiImpl_Factory and TrustNetwork_Factory take can be
 * supplied through this binding.
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import com.yandex.pay.core.network.serializer.Serializer;
import com.yandex.pay.core.network.serializer.kotlin.KotlinSerializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory implements Factory<Serializer> {
  private final AppNetworkModule module;

  /**
   * Provides the concrete implementation; the factory only passes it on to the module and does
   * nothing else with it.
   */
  private final Provider<KotlinSerializer> kotlinSerializerProvider;

  public AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory(
      AppNetworkModule module, Provider<KotlinSerializer> kotlinSerializerProvider) {
    this.module = module;
    this.kotlinSerializerProvider = kotlinSerializerProvider;
  }

  @Override
  public Serializer get() {
    return providesKotlinSerializer$core_network_release(module, kotlinSerializerProvider.get());
  }

  public static AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory create(
      AppNetworkModule module, Provider<KotlinSerializer> kotlinSerializerProvider) {
    return new AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory(module, kotlinSerializerProvider);
  }

  public static Serializer providesKotlinSerializer$core_network_release(
      AppNetworkModule instance, KotlinSerializer kotlinSerializer) {
    // A null result fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesKotlinSerializer$core_network_release(kotlinSerializer));
  }
}
