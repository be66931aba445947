/*
 * Exposes the fullscreen router under the FullscreenRouter type by passing the
 * FullscreenRouterImpl from implProvider to the module's provideFullscreenRouter. It takes the
 * same input type as the fullscreen navigator-holder factory, so one implementation can back both
 * the router and the navigator holder. Nothing is cached here.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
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
public final class NavigationModule_ProvideFullscreenRouterFactory implements Factory {
  private final NavigationModule module;

  private final Provider implProvider;

  public NavigationModule_ProvideFullscreenRouterFactory(NavigationModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public FullscreenRouter get() {
    // implProvider is raw, so the cast to FullscreenRouterImpl is where a mismatched binding
    // fails.
    return provideFullscreenRouter(module, (FullscreenRouterImpl) implProvider.get());
  }

  public static NavigationModule_ProvideFullscreenRouterFactory create(NavigationModule module,
      Provider implProvider) {
    return new NavigationModule_ProvideFullscreenRouterFactory(module, implProvider);
  }

  public static FullscreenRouter provideFullscreenRouter(NavigationModule instance,
      FullscreenRouterImpl impl) {
    // A null from the module throws NullPointerException instead of being returned.
    return (FullscreenRouter) Preconditions.checkNotNull(instance.provideFullscreenRouter(impl));
  }
}
