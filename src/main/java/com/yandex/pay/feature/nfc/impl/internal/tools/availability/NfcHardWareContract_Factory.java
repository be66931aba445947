/*
 * Builds NfcHardWareContract from an Android Context read through its provider on each get. The
 * qualifier metadata marks that Context as the ApplicationContext binding, which the component
 * satisfies with NfcFeatureDependencies.getApplicationContext.
 */
package com.yandex.pay.feature.nfc.impl.internal.tools.availability;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class NfcHardWareContract_Factory implements Factory<NfcHardWareContract> {
  private final Provider<Context> contextProvider;

  public NfcHardWareContract_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NfcHardWareContract get() {
    return newInstance(contextProvider.get());
  }

  public static NfcHardWareContract_Factory create(Provider<Context> contextProvider) {
    return new NfcHardWareContract_Factory(contextProvider);
  }

  /**
   * No caching: each call constructs a new contract around the given context.
   */
  public static NfcHardWareContract newInstance(Context context) {
    return new NfcHardWareContract(context);
  }
}
