/*
 * Supplies WebMessageHandler instances, which take no arguments: each get() or newInstance() call
 * constructs a fresh handler, while create() always hands back the same factory.
 */
package com.yandex.pay.checkout.domain;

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
public final class WebMessageHandler_Factory implements Factory<WebMessageHandler> {
  @Override
  public WebMessageHandler get() {
    return newInstance();
  }

  public static WebMessageHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebMessageHandler newInstance() {
    return new WebMessageHandler();
  }

  // The JVM loads this class lazily, on create()'s first access to INSTANCE, and initializes it
  // once even with concurrent callers, so only one factory ever exists.
  private static final class InstanceHolder {
    private static final WebMessageHandler_Factory INSTANCE = new WebMessageHandler_Factory();
  }
}
