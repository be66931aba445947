/*
 * Provides ResourceManager instances: each get asks the context provider for a Context and builds
 * a new ResourceManager, with no caching here; create wraps a given provider the same way the
 * constructor does.
 */
package ru.welnonix.mvp.model.model_impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceManager_Factory implements Factory<ResourceManager> {
  private final Provider<Context> contextProvider;

  public ResourceManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    return new ResourceManager(contextProvider.get());
  }

  public static Factory<ResourceManager> create(Provider<Context> contextProvider) {
    return new ResourceManager_Factory(contextProvider);
  }
}
