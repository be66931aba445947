/*
 * Dagger factory that supplies the NFC feature's FeatureNavigationProvider. get() forwards to the
 * static provideNavProviderIntoSet, which calls the module method on every call and returns its
 * result with no caching here.
 */
package com.yandex.pay.feature.nfc.impl.api;

import com.yandex.pay.core.di.feature.FeatureNavigationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NfcFeatureModule_ProvideNavProviderIntoSetFactory implements Factory<FeatureNavigationProvider> {
  private final NfcFeatureModule module;

  public NfcFeatureModule_ProvideNavProviderIntoSetFactory(NfcFeatureModule module) {
    this.module = module;
  }

  @Override
  public FeatureNavigationProvider get() {
    return provideNavProviderIntoSet(module);
  }

  public static NfcFeatureModule_ProvideNavProviderIntoSetFactory create(NfcFeatureModule module) {
    return new NfcFeatureModule_ProvideNavProviderIntoSetFactory(module);
  }

  public static FeatureNavigationProvider provideNavProviderIntoSet(NfcFeatureModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideNavProviderIntoSet());
  }
}
