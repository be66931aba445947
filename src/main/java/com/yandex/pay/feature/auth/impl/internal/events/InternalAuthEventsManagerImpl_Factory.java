/*
 * Creates InternalAuthEventsManagerImpl objects, which need no inputs. Each get returns a new
 * manager; the component makes it one shared instance by wrapping this factory in DoubleCheck.
 */
package com.yandex.pay.feature.auth.impl.internal.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureScope")
@QualifierMetadata
@DaggerGenerated
public final class InternalAuthEventsManagerImpl_Factory implements Factory<InternalAuthEventsManagerImpl> {
  @Override
  public InternalAuthEventsManagerImpl get() {
    return newInstance();
  }

  public static InternalAuthEventsManagerImpl_Factory create() {
    // Returns one stateless factory shared by all callers. The holder class is initialized on
    // first use, so the instance is created lazily and safely across threads.
    return InstanceHolder.INSTANCE;
  }

  public static InternalAuthEventsManagerImpl newInstance() {
    return new InternalAuthEventsManagerImpl();
  }

  private static final class InstanceHolder {
    private static final InternalAuthEventsManagerImpl_Factory INSTANCE = new InternalAuthEventsManagerImpl_Factory();
  }
}
