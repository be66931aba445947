/*
 * Supplies the holder of the fullscreen navigator by passing the FullscreenRouterImpl from
 * implProvider to the module instance's provideFullscreenNavigatorHolder. The factory keeps the
 * module object and the provider and caches nothing. The ActivityScope in its metadata is applied
 * by the component that uses it. The static method serves callers that already hold both objects.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouterImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationModule_ProvideFullscreenNavigatorHolderFactory implements Factory {
  private final NavigationModule module;

  private final Provider implProvider;

  public NavigationModule_ProvideFullscreenNavigatorHolderFactory(NavigationModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavigatorHolder<FullscreenNavigator> get() {
    // implProvider is asked on every call. The holder shares its implementation with the
    // fullscreen router only if that provider returns one shared instance.
    return provideFullscreenNavigatorHolder(module, (FullscreenRouterImpl) implProvider.get());
  }

  public static NavigationModule_ProvideFullscreenNavigatorHolderFactory create(
      NavigationModule module, Provider implProvider) {
    return new NavigationModule_ProvideFullscreenNavigatorHolderFactory(module, implProvider);
  }

  public static NavigatorHolder<FullscreenNavigator> provideFullscreenNavigatorHolder(
      NavigationModule instance, FullscreenRouterImpl impl) {
    // The raw cast restores the holder type, and a null from the module throws
    // NullPointerException.
    return (NavigatorHolder) Preconditions.checkNotNull(instance.provideFullscreenNavigatorHolder(impl));
  }
}
