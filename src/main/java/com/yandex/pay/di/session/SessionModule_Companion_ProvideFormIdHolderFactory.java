package com.yandex.pay.di.session;

import C3.a_2;

import com.yandex.pay.core.network.session.FormIdGenerator;
import com.yandex.pay.core.network.session.FormIdHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

/**
 * SessionScope is recorded only as metadata. This class caches nothing, so one holder per session
 * can only come from outside it.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideFormIdHolderFactory implements d_2 {
  private final a_2 generatorProvider;

  public SessionModule_Companion_ProvideFormIdHolderFactory(
      a_2 generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public FormIdHolder get() {
    // The generator is fetched from the provider on every get(), and no FormIdHolder is kept
    // between calls.
    return provideFormIdHolder((FormIdGenerator) generatorProvider.get());
  }

  public static SessionModule_Companion_ProvideFormIdHolderFactory create(
      a_2 generatorProvider) {
    return new SessionModule_Companion_ProvideFormIdHolderFactory(generatorProvider);
  }

  public static FormIdHolder provideFormIdHolder(FormIdGenerator generator) {
    return (FormIdHolder) i_2.e(SessionModule.Companion.provideFormIdHolder(generator));
  }
}
