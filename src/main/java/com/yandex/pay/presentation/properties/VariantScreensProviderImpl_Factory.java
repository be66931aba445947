/*
 * Supplies VariantScreensProviderImpl through a Dagger Factory that takes no inputs. create hands
 * back one shared factory, and each get or newInstance call constructs a new
 * VariantScreensProviderImpl.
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
public final class VariantScreensProviderImpl_Factory implements Factory {
  @Override
  public VariantScreensProviderImpl get() {
    return newInstance();
  }

  public static VariantScreensProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VariantScreensProviderImpl newInstance() {
    return new VariantScreensProviderImpl();
  }

  // INSTANCE is created lazily, when create first touches this holder class, and only once because
  // JVM class initialization runs a single time.
  private static final class InstanceHolder {
    private static final VariantScreensProviderImpl_Factory INSTANCE = new VariantScreensProviderImpl_Factory();
  }
}
