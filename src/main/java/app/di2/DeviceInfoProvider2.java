/*
 * Supplies an ApplyDishTastesInMyOrdersUseCase obtained from
 * AnalyticsModule3.provideApplyDishTastesUseCase with the AnalyticsRepository.
 */
package app.di2;

import dishtastes.ApplyDishTastesInMyOrdersUseCase;
import repository.AnalyticsRepository;

public abstract class DeviceInfoProvider2 implements dagger.internal.Factory {
    public static ApplyDishTastesInMyOrdersUseCase provideDeviceInfo(AnalyticsModule3 analyticsModule, AnalyticsRepository analyticsRepository) {
        // The result is cast to ApplyDishTastesInMyOrdersUseCase, and null throws
        // NullPointerException.
        return (ApplyDishTastesInMyOrdersUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(analyticsModule.provideApplyDishTastesUseCase(analyticsRepository));
    }
}
