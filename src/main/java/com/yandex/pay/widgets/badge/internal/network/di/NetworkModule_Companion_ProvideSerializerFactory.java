/*
 * Supplies the Serializer from NetworkModule.Companion.provideSerializer, which takes no inputs;
 * the factory holds no state, and its single instance lives in InstanceHolder.
 */
package com.yandex.pay.widgets.badge.internal.network.di;

import com.yandex.pay.widgets.common.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No scope is recorded, so this factory does nothing to share one Serializer between its users;
 * any sharing comes from the module method or the caller.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvideSerializerFactory implements Factory {
  @Override
  public Serializer get() {
    return provideSerializer();
  }

  public static NetworkModule_Companion_ProvideSerializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Serializer provideSerializer() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideSerializer());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvideSerializerFactory INSTANCE = new NetworkModule_Companion_ProvideSerializerFactory();
  }
}
