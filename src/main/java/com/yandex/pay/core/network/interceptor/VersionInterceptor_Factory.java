/*
 * Supplies VersionInterceptor instances to Dagger, built from a Context that the stored provider
 * supplies on each get().
 */
package com.yandex.pay.core.network.interceptor;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The annotation records the ApplicationContext qualifier on the injected Context.
 */
@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class VersionInterceptor_Factory implements Factory {
  private final Provider contextProvider;

  public VersionInterceptor_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VersionInterceptor get() {
    // Each call fetches the context again and builds a new VersionInterceptor; no instance is
    // kept.
    return newInstance((Context) contextProvider.get());
  }

  public static VersionInterceptor_Factory create(Provider contextProvider) {
    return new VersionInterceptor_Factory(contextProvider);
  }

  public static VersionInterceptor newInstance(Context context) {
    return new VersionInterceptor(context);
  }
}
