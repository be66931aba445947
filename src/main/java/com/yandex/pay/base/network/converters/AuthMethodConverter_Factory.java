/*
 * Supplies AuthMethodConverter, which takes no dependencies: create returns one shared factory
 * kept in a nested holder, and get builds a fresh converter on every call.
 */
package com.yandex.pay.base.network.converters;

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
public final class AuthMethodConverter_Factory implements Factory {
  @Override
  public AuthMethodConverter get() {
    return newInstance();
  }

  public static AuthMethodConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthMethodConverter newInstance() {
    return new AuthMethodConverter();
  }

  // The holder class is initialized only when create first reads INSTANCE, so the JVM builds the
  // factory lazily and only once.
  private static final class InstanceHolder {
    private static final AuthMethodConverter_Factory INSTANCE = new AuthMethodConverter_Factory();
  }
}
