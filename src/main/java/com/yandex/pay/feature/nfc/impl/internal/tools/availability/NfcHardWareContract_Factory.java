package com.yandex.pay.feature.nfc.impl.internal.tools.availability;

import C3.a_2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class NfcHardWareContract_Factory implements d_2<NfcHardWareContract> {
  private final a_2<Context> contextProvider;

  public NfcHardWareContract_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NfcHardWareContract get() {
    // Each call builds a new contract around the context the provider currently returns.
    return newInstance(contextProvider.get());
  }

  public static NfcHardWareContract_Factory create(a_2<Context> contextProvider) {
    return new NfcHardWareContract_Factory(contextProvider);
  }

  public static NfcHardWareContract newInstance(Context context) {
    return new NfcHardWareContract(context);
  }
}
