/*
 * Supplies the YandexAuthSdk by passing the application context to the module companion's
 * provideAuthSdk, and rejects a null result. The component wraps this factory in DoubleCheck, so
 * the SDK is built once per component, on first request, and every AuthResultContract reaches that
 * same SDK through one memoized provider.
 */
package com.yandex.pay.feature.auth.impl.internal.di;

import android.content.Context;

import javax.inject.Provider;

import com.yandex.authsdk.YandexAuthSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.feature.auth.impl.internal.di.AuthFeatureScope")
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class AuthFeatureModule_Companion_ProvideAuthSdkFactory implements Factory<YandexAuthSdk> {
  private final Provider<Context> contextProvider;

  public AuthFeatureModule_Companion_ProvideAuthSdkFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public YandexAuthSdk get() {
    return provideAuthSdk(contextProvider.get());
  }

  public static AuthFeatureModule_Companion_ProvideAuthSdkFactory create(
      Provider<Context> contextProvider) {
    return new AuthFeatureModule_Companion_ProvideAuthSdkFactory(contextProvider);
  }

  public static YandexAuthSdk provideAuthSdk(Context context) {
    // Throws NullPointerException if the module method returns null, so a null SDK never leaves
    // this factory.
    return Preconditions.checkNotNullFromProvides(AuthFeatureModule.Companion.provideAuthSdk(context));
  }
}
