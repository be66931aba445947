/*
 * Wraps the auth module's navigation provider binding in a Dagger Factory. get() takes no other
 * inputs and returns whatever provideNavProviderIntoSet on the stored module instance returns.
 */
package com.yandex.pay.feature.auth.impl.api;

import com.yandex.pay.core.di.feature.FeatureNavigationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthFeatureModule_ProvideNavProviderIntoSetFactory implements Factory<FeatureNavigationProvider> {
  private final AuthFeatureModule module;

  public AuthFeatureModule_ProvideNavProviderIntoSetFactory(AuthFeatureModule module) {
    this.module = module;
  }

  @Override
  public FeatureNavigationProvider get() {
    return provideNavProviderIntoSet(module);
  }

  public static AuthFeatureModule_ProvideNavProviderIntoSetFactory create(AuthFeatureModule module) {
    return new AuthFeatureModule_ProvideNavProviderIntoSetFactory(module);
  }

  public static FeatureNavigationProvider provideNavProviderIntoSet(AuthFeatureModule instance) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of handing null to callers; each get() calls the module method anew.
    return Preconditions.checkNotNullFromProvides(instance.provideNavProviderIntoSet());
  }
}
