/*
 * Supplies BadgesEnvironmentConverter instances, which take no dependencies, so the factory holds
 * no state and create() hands back one shared instance.
 */
package com.yandex.pay.widgets.badge.internal.network.api.environment;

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
public final class BadgesEnvironmentConverter_Factory implements Factory {
  @Override
  public BadgesEnvironmentConverter get() {
    return newInstance();
  }

  public static BadgesEnvironmentConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BadgesEnvironmentConverter newInstance() {
    return new BadgesEnvironmentConverter();
  }

  // Lazy holder: the shared factory is built when create() first touches this class, and JVM class
  // initialisation makes that happen once.
  private static final class InstanceHolder {
    private static final BadgesEnvironmentConverter_Factory INSTANCE = new BadgesEnvironmentConverter_Factory();
  }
}
