/*
 * Creates the AppLifecycleInteractor by handing five use cases and a CompletableSupplier to
 * AppModule, then rejecting a null result. Restaurant refresh, favorite-dish cache clearing,
 * app-visibility observation and location power-mode setting all reach the interactor through this
 * one call.
 */
package app.di2;

import app.marathon.domain.CompletableSupplier;
import applifecycle.AppLifecycleInteractor;
import favorites.ClearFavoriteDishesCacheUseCase;
import app.location.usecase.SetLocationServicePowerModeUseCase;
import restaurant.UpdateCurrentRestaurantUseCase;
import usecase.ObserveAppVisibilityChangesUseCase;

/**
 * Abstract holder for a static factory method; callers invoke provide directly instead of creating
 * an instance.
 */
public abstract class AppLifecycleInteractorProvider implements dagger.internal.Factory {
  /**
   * Arguments are forwarded unchanged, in the order provideAppLifecycleInteractor declares them.
   */
  public static AppLifecycleInteractor provide(AppModule appModule,
      UpdateCurrentRestaurantUseCase updateCurrentRestaurantUseCase,
      ClearFavoriteDishesCacheUseCase clearFavoriteDishesCacheUseCase,
      CompletableSupplier completableSupplier,
      ObserveAppVisibilityChangesUseCase observeAppVisibilityChangesUseCase,
      SetLocationServicePowerModeUseCase setLocationServicePowerModeUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(appModule.provideAppLifecycleInteractor(updateCurrentRestaurantUseCase, clearFavoriteDishesCacheUseCase, completableSupplier, observeAppVisibilityChangesUseCase, setLocationServicePowerModeUseCase));
  }
}
