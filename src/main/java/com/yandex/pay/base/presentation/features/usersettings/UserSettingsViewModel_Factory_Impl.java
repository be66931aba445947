/*
 * Adapts UserSettingsViewModel_Factory to UserSettingsViewModel.Factory. create() forwards to the
 * wrapped factory's get(), so every call yields a new view model. The static helpers wrap one
 * adapter in an InstanceFactory, whose get() returns that same adapter each time.
 */
package com.yandex.pay.base.presentation.features.usersettings;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserSettingsViewModel_Factory_Impl implements UserSettingsViewModel.Factory {
  private final UserSettingsViewModel_Factory delegateFactory;

  // Package-private, so outside code obtains the adapter through the static methods.
  UserSettingsViewModel_Factory_Impl(UserSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserSettingsViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<UserSettingsViewModel.Factory> create(
      UserSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserSettingsViewModel_Factory_Impl(delegateFactory));
  }

  // Counterpart of create(delegateFactory) typed as Dagger's internal Provider. Each call builds a
  // distinct adapter.
  public static dagger.internal.Provider<UserSettingsViewModel.Factory> createFactoryProvider(
      UserSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
