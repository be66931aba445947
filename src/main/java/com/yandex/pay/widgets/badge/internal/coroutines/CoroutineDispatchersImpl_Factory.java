/*
 * Supplies CoroutineDispatchersImpl through a Dagger Factory with no inputs. create always returns
 * the one shared factory, while each get or newInstance call creates a new
 * CoroutineDispatchersImpl.
 */
package com.yandex.pay.widgets.badge.internal.coroutines;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata
public final class CoroutineDispatchersImpl_Factory implements Factory {
  @Override
  public CoroutineDispatchersImpl get() {
    return newInstance();
  }

  public static CoroutineDispatchersImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatchersImpl newInstance() {
    return new CoroutineDispatchersImpl();
  }

  // The nested holder delays building INSTANCE until create first reads it, and JVM class
  // initialization guarantees a single INSTANCE.
  private static final class InstanceHolder {
    private static final CoroutineDispatchersImpl_Factory INSTANCE = new CoroutineDispatchersImpl_Factory();
  }
}
