/*
 * Builds the PurchaseLogger from ten dependencies and passes them all to
 * AnalyticsModule.providePurchaseLogger. They are the analytics logger, profile data, analytics
 * storage, user settings, earned crowns storage, dish tastes applied to past orders, the cart,
 * location permission and location, and a readiness check.
 */
package app.di2;

import app.analytics.EarnedCrownsStorage;
import app.analytics3.AnalyticsLogger;
import app.callbacks2.IsReadyCheck;
import app.dishtastes.ApplyDishTastesInMyOrdersUseCase;
import permission.HasLocationPermissionUseCase;
import ru.welnonix.common.analytics.PurchaseLogger;
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor;
import ru.welnonix.domain.interactor.cart.CartInteractor;
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor;
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor;
import repository.LocationInteractor;

public abstract class ProvidePurchaseLoggerModule implements dagger.internal.Factory {
    /**
     * hasLocationPermissionUseCase comes before locationInteractor here, the reverse of
     * ProvideOrderModule. The call uses exactly this order, so the signature and the call must
     * change together.
     */
    public static PurchaseLogger providePurchaseLogger(AnalyticsModule analyticsModule, AnalyticsLogger analyticsLogger, ProfileDataInteractor profileDataInteractor, AnalyticsStorageInteractor analyticsStorageInteractor, UserSettingsInteractor userSettingsInteractor, EarnedCrownsStorage earnedCrownsStorage, ApplyDishTastesInMyOrdersUseCase applyDishTastesInMyOrdersUseCase, CartInteractor cartInteractor, HasLocationPermissionUseCase hasLocationPermissionUseCase, LocationInteractor locationInteractor, IsReadyCheck isReadyCheck) {
        // Only the returned logger is null-checked. A null from the module throws
        // NullPointerException, while null inputs are not caught here.
        return (PurchaseLogger) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.providePurchaseLogger(analyticsLogger, profileDataInteractor, analyticsStorageInteractor, userSettingsInteractor, earnedCrownsStorage, applyDishTastesInMyOrdersUseCase, cartInteractor, hasLocationPermissionUseCase, locationInteractor, isReadyCheck));
    }
}
