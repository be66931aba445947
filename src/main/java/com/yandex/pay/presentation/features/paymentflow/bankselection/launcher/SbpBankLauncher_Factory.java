/*
 * Supplies SbpBankLauncher objects from a Context provider. get reads the provider and casts the
 * value to Context, and newInstance builds a launcher from whatever Context it is given.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection.launcher;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class SbpBankLauncher_Factory implements Factory {
  /**
   * Going by the qualifier metadata on the class, this provider is expected to yield the
   * application-qualified Context. get builds a new launcher around it on every call.
   */
  private final Provider contextProvider;

  public SbpBankLauncher_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SbpBankLauncher_Factory create(Provider contextProvider) {
    return new SbpBankLauncher_Factory(contextProvider);
  }

  public static SbpBankLauncher newInstance(Context context) {
    return new SbpBankLauncher(context);
  }

  @Override
  public SbpBankLauncher get() {
    return newInstance((Context) contextProvider.get());
  }
}
