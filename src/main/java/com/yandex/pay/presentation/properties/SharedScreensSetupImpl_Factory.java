/*
 * Supplies SharedScreensSetupImpl through an input-free Dagger Factory. create always returns one
 * shared factory, while each get or newInstance call builds a new SharedScreensSetupImpl.
 */
package com.yandex.pay.presentation.properties;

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
public final class SharedScreensSetupImpl_Factory implements Factory {
  @Override
  public SharedScreensSetupImpl get() {
    return newInstance();
  }

  public static SharedScreensSetupImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedScreensSetupImpl newInstance() {
    return new SharedScreensSetupImpl();
  }

  // The holder class is initialized only when create first reads INSTANCE, and JVM class
  // initialization runs once, so every caller gets the same factory.
  private static final class InstanceHolder {
    private static final SharedScreensSetupImpl_Factory INSTANCE = new SharedScreensSetupImpl_Factory();
  }
}
