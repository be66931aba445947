package com.yandex.pay.di.session;

import C3.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class SessionModule_Companion_ProvideSharedPreferencesFactory implements d_2 {
  private final a_2 contextProvider;

  private final a_2 payEnvironmentProvider;

  public SessionModule_Companion_ProvideSharedPreferencesFactory(
      a_2 contextProvider, a_2 payEnvironmentProvider) {
    this.contextProvider = contextProvider;
    this.payEnvironmentProvider = payEnvironmentProvider;
  }

  @Override
  public SharedPreferences get() {
    // Context and environment are both fetched on every call, and no SharedPreferences instance is
    // kept here.
    return provideSharedPreferences((Context) contextProvider.get(), (Environment) payEnvironmentProvider.get());
  }

  public static SessionModule_Companion_ProvideSharedPreferencesFactory create(
      a_2 contextProvider, a_2 payEnvironmentProvider) {
    return new SessionModule_Companion_ProvideSharedPreferencesFactory(contextProvider, payEnvironmentProvider);
  }

  /**
   * The environment is passed along with the context. Which preferences are returned is decided in
   * SessionModule.Companion.
   */
  public static SharedPreferences provideSharedPreferences(Context context,
      Environment payEnvironment) {
    return (SharedPreferences) i_2.e(SessionModule.Companion.provideSharedPreferences(context, payEnvironment));
  }
}
