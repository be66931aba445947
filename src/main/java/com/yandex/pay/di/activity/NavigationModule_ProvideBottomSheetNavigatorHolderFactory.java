/*
 * Supplies the holder of the bottom-sheet navigator by passing the BottomSheetRouterImpl from
 * implProvider to the module instance's provideBottomSheetNavigatorHolder. The factory keeps the
 * module object and the provider and caches nothing. The ActivityScope named in its metadata is
 * left to the component that uses it. The static method lets a caller that already holds both
 * objects skip the factory.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator;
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
public final class NavigationModule_ProvideBottomSheetNavigatorHolderFactory implements Factory {
  private final NavigationModule module;

  private final Provider implProvider;

  public NavigationModule_ProvideBottomSheetNavigatorHolderFactory(NavigationModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NavigatorHolder<BottomSheetNavigator> get() {
    // The router implementation is requested from implProvider on every call. The holder matches
    // the router from the sibling factory only when that provider hands out one shared instance.
    return provideBottomSheetNavigatorHolder(module, (BottomSheetRouterImpl) implProvider.get());
  }

  public static NavigationModule_ProvideBottomSheetNavigatorHolderFactory create(
      NavigationModule module, Provider implProvider) {
    return new NavigationModule_ProvideBottomSheetNavigatorHolderFactory(module, implProvider);
  }

  public static NavigatorHolder<BottomSheetNavigator> provideBottomSheetNavigatorHolder(
      NavigationModule instance, BottomSheetRouterImpl impl) {
    // The raw cast restores the holder type, and a null from the module throws
    // NullPointerException.
    return (NavigatorHolder) Preconditions.checkNotNull(instance.provideBottomSheetNavigatorHolder(impl));
  }
}
