/*
 * Supplies the session-scoped FormIdHolder, built from a FormIdGenerator. get() fetches the
 * generator from its provider, casts it, and passes it to the static provideFormIdHolder. That
 * method delegates to SessionModule.Companion and throws via
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package com.yandex.pay.di.session;

import javax.inject.Provider;

import com.yandex.pay.core.network.session.FormIdGenerator;
import com.yandex.pay.core.network.session.FormIdHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideFormIdHolderFactory implements Factory {
  private final Provider generatorProvider;

  public SessionModule_Companion_ProvideFormIdHolderFactory(
      Provider generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public FormIdHolder get() {
    // The generator is requested on every call; if the provider yields another type, the cast
    // throws ClassCastException.
    return provideFormIdHolder((FormIdGenerator) generatorProvider.get());
  }

  public static SessionModule_Companion_ProvideFormIdHolderFactory create(
      Provider generatorProvider) {
    return new SessionModule_Companion_ProvideFormIdHolderFactory(generatorProvider);
  }

  public static FormIdHolder provideFormIdHolder(FormIdGenerator generator) {
    return (FormIdHolder) Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideFormIdHolder(generator));
  }
}
