/*
 * Opens the session-scoped SharedPreferences for a given Context and Environment. get() fetches
 * both values from providers and passes them to the static provideSharedPreferences. That method
 * delegates to SessionModule.Companion and fails via Preconditions.checkNotNullFromProvides on
 * null. The QualifierMetadata ties the provided value to the ApplicationContext qualifier.
 */
package com.yandex.pay.di.session;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class SessionModule_Companion_ProvideSharedPreferencesFactory implements Factory {
  /**
   * Supplies the context. It is read on each get() rather than captured in the constructor.
   */
  private final Provider contextProvider;

  /**
   * Supplies the environment, which is passed alongside the context on every get().
   */
  private final Provider payEnvironmentProvider;

  public SessionModule_Companion_ProvideSharedPreferencesFactory(
      Provider contextProvider, Provider payEnvironmentProvider) {
    this.contextProvider = contextProvider;
    this.payEnvironmentProvider = payEnvironmentProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is fetched before the environment, and each is cast to its expected type before
    // the module sees it.
    return provideSharedPreferences((Context) contextProvider.get(), (Environment) payEnvironmentProvider.get());
  }

  public static SessionModule_Companion_ProvideSharedPreferencesFactory create(
      Provider contextProvider, Provider payEnvironmentProvider) {
    return new SessionModule_Companion_ProvideSharedPreferencesFactory(contextProvider, payEnvironmentProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context,
      Environment payEnvironment) {
    return (SharedPreferences) Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSharedPreferences(context, payEnvironment));
  }
}
