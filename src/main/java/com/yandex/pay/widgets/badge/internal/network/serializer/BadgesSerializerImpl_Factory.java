/*
 * Supplies BadgesSerializerImpl objects through Dagger's Factory interface. get and newInstance
 * each build a new serializer with no dependencies, while create always returns the single factory
 * held by the nested holder class.
 */
package com.yandex.pay.widgets.badge.internal.network.serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BadgesSerializerImpl_Factory implements Factory {
  @Override
  public BadgesSerializerImpl get() {
    return newInstance();
  }

  public static BadgesSerializerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BadgesSerializerImpl newInstance() {
    return new BadgesSerializerImpl();
  }

  /**
   * The holder class is initialized by the JVM only when create first reads INSTANCE, so the
   * shared factory is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final BadgesSerializerImpl_Factory INSTANCE = new BadgesSerializerImpl_Factory();
  }
}
