/*
 * Supplies ExperimentsRepositoryImpl objects for injection; the repository takes no dependencies,
 * so one shared factory serves all requests.
 */
package com.yandex.pay.data.repositories.experiments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExperimentsRepositoryImpl_Factory implements Factory<ExperimentsRepositoryImpl> {
  @Override
  public ExperimentsRepositoryImpl get() {
    // Returns a new repository on every call; sharing one repository needs caching outside this
    // factory.
    return newInstance();
  }

  public static ExperimentsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExperimentsRepositoryImpl newInstance() {
    return new ExperimentsRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final ExperimentsRepositoryImpl_Factory INSTANCE = new ExperimentsRepositoryImpl_Factory();
  }
}
