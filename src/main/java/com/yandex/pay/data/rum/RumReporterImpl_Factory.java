/*
 * Creates RumReporterImpl objects for Dagger by reading the coroutine dispatchers from their
 * provider at each get and passing them to the constructor. The scope metadata is empty and no
 * field caches a result, so nothing in this class ties the reporter to a scope and every get
 * returns a new one.
 */
package com.yandex.pay.data.rum;

import javax.inject.Provider;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RumReporterImpl_Factory implements Factory<RumReporterImpl> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public RumReporterImpl_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public RumReporterImpl get() {
    return newInstance(dispatchersProvider.get());
  }

  public static RumReporterImpl_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new RumReporterImpl_Factory(dispatchersProvider);
  }

  public static RumReporterImpl newInstance(CoroutineDispatchers dispatchers) {
    return new RumReporterImpl(dispatchers);
  }
}
