/*
 * Dagger factory for the NFC feature's FeatureFactory that keeps the module and a Provider of its
 * dependencies. It passes the Provider itself, not a value taken from it, to the module method, so
 * this class never calls the Provider.
 */
package com.yandex.pay.feature.nfc.impl.api;

import javax.inject.Provider;

import com.yandex.pay.core.di.feature.FeatureFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a FeatureFactory from NfcFeatureModule and the stored Provider. Each get() calls
 * the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory implements Factory<FeatureFactory> {
  private final NfcFeatureModule module;

  /**
   * Raw Provider with no type argument; it is handed on untouched to the module method.
   */
  private final Provider dependenciesProvider;

  public NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory(NfcFeatureModule module,
      Provider dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public FeatureFactory get() {
    return provideNfcFeatureFactoryIntoMap(module, dependenciesProvider);
  }

  public static NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory create(
      NfcFeatureModule module, Provider dependenciesProvider) {
    return new NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory(module, dependenciesProvider);
  }

  public static FeatureFactory provideNfcFeatureFactoryIntoMap(NfcFeatureModule instance,
      Provider dependenciesProvider) {
    // Throws a NullPointerException when the module returns null, the same check the navigation
    // provider factory applies.
    return Preconditions.checkNotNullFromProvides(instance.provideNfcFeatureFactoryIntoMap(dependenciesProvider));
  }
}
