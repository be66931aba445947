/*
 * Dagger factory that builds a new UserMapper on each get() call, handing it a ResourceManager
 * taken from the provider given to create() or the constructor.
 */
package ru.welnonix.presentation.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class UserMapper_Factory implements Factory<UserMapper> {
  private final Provider<ResourceManager> resourceManagerProvider;

  public UserMapper_Factory(Provider<ResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public UserMapper get() {
    // The provider is asked again on every call, so whether mappers share one ResourceManager
    // depends on how that provider is scoped.
    return new UserMapper(resourceManagerProvider.get());
  }

  public static Factory<UserMapper> create(Provider<ResourceManager> resourceManagerProvider) {
    return new UserMapper_Factory(resourceManagerProvider);
  }
}
