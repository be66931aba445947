/*
 * Dagger factory that builds a new DefaultCoroutineDispatchers on every get() call, while the
 * factory itself is one shared instance.
 */
package com.yandex.pay.core.utils.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultCoroutineDispatchers_Factory implements Factory {
  @Override
  public DefaultCoroutineDispatchers get() {
    return newInstance();
  }

  public static DefaultCoroutineDispatchers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultCoroutineDispatchers newInstance() {
    return new DefaultCoroutineDispatchers();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads INSTANCE, and
   * JVM class initialization runs that setup once.
   */
  private static final class InstanceHolder {
    private static final DefaultCoroutineDispatchers_Factory INSTANCE = new DefaultCoroutineDispatchers_Factory();
  }
}
