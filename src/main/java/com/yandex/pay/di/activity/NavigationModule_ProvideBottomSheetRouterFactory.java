/*
 * Exposes the bottom-sheet router under the BottomSheetRouter type by passing the
 * BottomSheetRouterImpl from implProvider to the module's provideBottomSheetRouter. It takes the
 * same input type as the navigator-holder factory, so one implementation can back both the router
 * and the navigator holder. Nothing is cached here.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl;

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
public final class NavigationModule_ProvideBottomSheetRouterFactory implements Factory {
  private final NavigationModule module;

  private final Provider implProvider;

  public NavigationModule_ProvideBottomSheetRouterFactory(NavigationModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public BottomSheetRouter get() {
    // implProvider is raw, so the cast to BottomSheetRouterImpl is where a mismatched binding
    // fails.
    return provideBottomSheetRouter(module, (BottomSheetRouterImpl) implProvider.get());
  }

  public static NavigationModule_ProvideBottomSheetRouterFactory create(NavigationModule module,
      Provider implProvider) {
    return new NavigationModule_ProvideBottomSheetRouterFactory(module, implProvider);
  }

  public static BottomSheetRouter provideBottomSheetRouter(NavigationModule instance,
      BottomSheetRouterImpl impl) {
    // A null from the module throws NullPointerException instead of being returned.
    return (BottomSheetRouter) Preconditions.checkNotNull(instance.provideBottomSheetRouter(impl));
  }
}
