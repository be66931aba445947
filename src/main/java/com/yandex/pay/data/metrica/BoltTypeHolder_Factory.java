/*
 * Supplies BoltTypeHolder objects for injection; create returns one shared factory, and get
 * delegates to newInstance, which constructs a new holder per call.
 */
package com.yandex.pay.data.metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class BoltTypeHolder_Factory implements Factory<BoltTypeHolder> {
  @Override
  public BoltTypeHolder get() {
    return newInstance();
  }

  public static BoltTypeHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BoltTypeHolder newInstance() {
    // No caching happens here, so two get calls yield two distinct holders.
    return new BoltTypeHolder();
  }

  private static final class InstanceHolder {
    private static final BoltTypeHolder_Factory INSTANCE = new BoltTypeHolder_Factory();
  }
}
