/*
 * Supplies KotlinSerializer objects for injection: create hands out a single lazily built factory,
 * and each get constructs a new serializer through newInstance.
 */
package com.yandex.pay.data.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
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

  /**
   * Lazy-holder idiom: INSTANCE is created on first access to this nested class.
   */
  private static final class InstanceHolder {
    private static final KotlinSerializer_Factory INSTANCE = new KotlinSerializer_Factory();
  }
}
