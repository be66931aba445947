/*
 * Supplies FormIdInterceptor instances to Dagger. get() reads a FormIdHolder from the stored
 * provider and hands it to newInstance, which runs the constructor directly.
 */
package com.yandex.pay.core.network.interceptor;

import javax.inject.Provider;

import com.yandex.pay.core.network.session.FormIdHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FormIdInterceptor_Factory implements Factory {
  private final Provider formIdHolderProvider;

  public FormIdInterceptor_Factory(Provider formIdHolderProvider) {
    this.formIdHolderProvider = formIdHolderProvider;
  }

  @Override
  public FormIdInterceptor get() {
    // Nothing is cached, so every get() builds a new interceptor around whatever holder the
    // provider returns at that moment.
    return newInstance((FormIdHolder) formIdHolderProvider.get());
  }

  public static FormIdInterceptor_Factory create(Provider formIdHolderProvider) {
    return new FormIdInterceptor_Factory(formIdHolderProvider);
  }

  public static FormIdInterceptor newInstance(FormIdHolder formIdHolder) {
    return new FormIdInterceptor(formIdHolder);
  }
}
