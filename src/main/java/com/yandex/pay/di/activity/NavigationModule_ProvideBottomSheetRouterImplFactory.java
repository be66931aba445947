/*
 * Creates the BottomSheetRouterImpl that the bottom-sheet router and navigator-holder factories
 * take as input. It is built from a CoroutineScopes object and a map from FeaturesGraph classes to
 * FeaturesGraph instances. get() resolves both providers, coroutine scopes first, and passes them
 * with the module to provideBottomSheetRouterImpl. The non-null result is returned.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouterImpl;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationModule_ProvideBottomSheetRouterImplFactory implements Factory {
  private final NavigationModule module;

  private final Provider coroutineScopesProvider;

  // Raw provider of the destinations map. get() casts to the raw Map type, so keys and values are
  // not checked there, and a wrongly typed entry only fails where it is later read.
  private final Provider destinationProvider;

  public NavigationModule_ProvideBottomSheetRouterImplFactory(NavigationModule module,
      Provider coroutineScopesProvider,
      Provider destinationProvider) {
    this.module = module;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.destinationProvider = destinationProvider;
  }

  @Override
  public BottomSheetRouterImpl get() {
    return provideBottomSheetRouterImpl(module, (CoroutineScopes) coroutineScopesProvider.get(), (Map) destinationProvider.get());
  }

  public static NavigationModule_ProvideBottomSheetRouterImplFactory create(NavigationModule module,
      Provider coroutineScopesProvider,
      Provider destinationProvider) {
    return new NavigationModule_ProvideBottomSheetRouterImplFactory(module, coroutineScopesProvider, destinationProvider);
  }

  public static BottomSheetRouterImpl provideBottomSheetRouterImpl(NavigationModule instance,
      CoroutineScopes coroutineScopes, Map<Class<? extends FeaturesGraph>, FeaturesGraph> destinations) {
    return (BottomSheetRouterImpl) Preconditions.checkNotNull(instance.provideBottomSheetRouterImpl(coroutineScopes, destinations));
  }
}
