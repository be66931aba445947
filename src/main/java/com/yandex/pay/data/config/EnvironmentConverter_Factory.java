/*
 * Supplies EnvironmentConverter instances for injection through one shared, stateless factory; get
 * and newInstance both construct a new converter each time.
 */
package com.yandex.pay.data.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class EnvironmentConverter_Factory implements Factory<EnvironmentConverter> {
  @Override
  public EnvironmentConverter get() {
    return newInstance();
  }

  public static EnvironmentConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnvironmentConverter newInstance() {
    return new EnvironmentConverter();
  }

  /**
   * Loaded only when create first reads INSTANCE, so the shared factory is built lazily and class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final EnvironmentConverter_Factory INSTANCE = new EnvironmentConverter_Factory();
  }
}
