/*
 * Supplies KotlinSerializer instances to Dagger and takes no dependencies, so one shared factory
 * is enough.
 */
package com.yandex.pay.core.network.serializer.kotlin;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KotlinSerializer_Factory implements Factory {
  @Override
  public KotlinSerializer get() {
    // get() still builds a new serializer on each call; only the factory is shared.
    return newInstance();
  }

  public static KotlinSerializer_Factory create() {
    // Returns the single factory held by InstanceHolder, which the JVM creates once, on first use.
    return InstanceHolder.INSTANCE;
  }

  public static KotlinSerializer newInstance() {
    return new KotlinSerializer();
  }

  private static final class InstanceHolder {
    private static final KotlinSerializer_Factory INSTANCE = new KotlinSerializer_Factory();
  }
}
