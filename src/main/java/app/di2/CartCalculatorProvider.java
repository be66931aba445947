/*
 * Joins two analytics pieces, the AnalyticsRepository from AppPrefsUserDataProvider and the
 * taste-list use case from CartRepositoryProvider, into a SaveDishIdToTasteMapUseCase.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import repository.AnalyticsRepository;
import tasteanalytics.GetOrderDishIdToTasteListUseCase2;
import tasteanalytics.SaveDishIdToTasteMapUseCase;

public abstract class CartCalculatorProvider implements InstanceProvider {
    public static SaveDishIdToTasteMapUseCase provide(AnalyticsModule module, AnalyticsRepository repository,
            GetOrderDishIdToTasteListUseCase2 tasteListUseCase) {
        // Both inputs must already exist, so those two providers run before this one.
        return (SaveDishIdToTasteMapUseCase) Preconditions.checkProvidesResult(
                module.provideDishTasteAnalyticsUseCase(repository, tasteListUseCase));
    }
}
