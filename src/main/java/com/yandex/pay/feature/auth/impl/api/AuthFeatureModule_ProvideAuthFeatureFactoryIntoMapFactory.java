/*
 * Exposes the auth module's feature factory binding as a Dagger Factory. get() calls the module's
 * provideAuthFeatureFactoryIntoMap with the stored dependencies provider and rejects a null
 * result.
 */
package com.yandex.pay.feature.auth.impl.api;

import com.yandex.pay.core.di.feature.FeatureFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory implements Factory<FeatureFactory> {
  private final AuthFeatureModule module;

  /**
   * Kept as a Provider and passed on as the provider object itself, not its value, so the module
   * method decides when, or whether, to resolve the dependencies.
   */
  private final Provider dependenciesProvider;

  public AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory(AuthFeatureModule module,
      Provider dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public FeatureFactory get() {
    return provideAuthFeatureFactoryIntoMap(module, dependenciesProvider);
  }

  public static AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory create(
      AuthFeatureModule module,
      Provider dependenciesProvider) {
    return new AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory(module, dependenciesProvider);
  }

  public static FeatureFactory provideAuthFeatureFactoryIntoMap(AuthFeatureModule instance,
      Provider dependenciesProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthFeatureFactoryIntoMap(dependenciesProvider));
  }
}
