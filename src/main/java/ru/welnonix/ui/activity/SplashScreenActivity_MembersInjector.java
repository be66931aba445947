/*
 * Dagger member injector for SplashScreenActivity: it holds a provider and, on injectMembers,
 * fetches one ResourceManager from it and assigns it to the activity's resourceManager field.
 */
package ru.welnonix.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<ResourceManager> resourceManagerProvider;

  public SplashScreenActivity_MembersInjector(Provider<ResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<ResourceManager> resourceManagerProvider) {
    return new SplashScreenActivity_MembersInjector(resourceManagerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Calls get() afresh on each injection, so whether instances are shared depends on the
    // provider's scope.
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectResourceManager(SplashScreenActivity instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
