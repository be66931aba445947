/*
 * Makes KotlinSerializer objects, which need no dependencies, so create hands back one shared
 * factory kept in a holder class, while get still builds a new serializer on every call.
 */
package com.yandex.pay.data.serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KotlinSerializer_Factory implements Factory<KotlinSerializer> {
  @Override
  public KotlinSerializer get() {
    return newInstance();
  }

  public static KotlinSerializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KotlinSerializer newInstance() {
    return new KotlinSerializer();
  }

  // The holder class is initialised only when create first reads INSTANCE, which makes the shared
  // factory lazy and thread-safe through class loading.
  private static final class InstanceHolder {
    private static final KotlinSerializer_Factory INSTANCE = new KotlinSerializer_Factory();
  }
}
