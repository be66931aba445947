/*
 * Dependency-free Dagger factory for DefaultUserPaymentMethodRepository: get() and the static
 * newInstance() both end in the no-argument constructor, and create() always hands back the one
 * factory object kept in InstanceHolder.
 */
package com.yandex.pay.base.data.repositories.cards;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultUserPaymentMethodRepository_Factory implements Factory {
  @Override
  public DefaultUserPaymentMethodRepository get() {
    return newInstance();
  }

  public static DefaultUserPaymentMethodRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static entry point that builds the repository without needing a factory object at all.
  public static DefaultUserPaymentMethodRepository newInstance() {
    return new DefaultUserPaymentMethodRepository();
  }

  private static final class InstanceHolder {
    private static final DefaultUserPaymentMethodRepository_Factory INSTANCE = new DefaultUserPaymentMethodRepository_Factory();
  }
}
