/*
 * Wires the analytics graph for Hilt's application-wide component. An AnalyticsRepositoryImpl
 * built from the upsale store and the current-user prefs source feeds both
 * AnalyticsStorageInteractor and SaveDishTasteMapUseCaseImpl. The second of these also takes a
 * GetOrderDishIdToTasteListUseCase built over a ListProvider. A separate chain builds an
 * EventSourceManager over an EventSourceCache. No provider here is scoped, so Dagger runs the
 * method again for every injection and each consumer gets its own instance.
 */
package app.di2

import app.analytics.action.SaveDishTasteMapUseCaseImpl
import app.callbacks2.ListProvider
import app.analytics.source.EventSourceCache
import app.analytics.source.EventSourceManager
import tasteanalytics.GetOrderDishIdToTasteListUseCase2
import tasteanalytics.SaveDishIdToTasteMapUseCase
import ru.welnonix.data.prefs.source.AppPrefsForCurrentUserDataSource
import ru.welnonix.data.repository.repository_impl.AnalyticsRepositoryImpl
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.use_case.analytics.impl.GetOrderDishIdToTasteListUseCase
import repository.AnalyticsRepository
import upsale.UpsaleAnalyticsStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Provides
    fun provideAnalyticsRepository(
        upsaleDataSource: UpsaleAnalyticsStore,
        appPrefsForCurrentUserDataSource: AppPrefsForCurrentUserDataSource,
    ): AnalyticsRepository {
        return AnalyticsRepositoryImpl(
            upsaleDataSource,
            appPrefsForCurrentUserDataSource
        )
    }

    @Provides
    fun provideAnalyticsStorageInteractor(
        upsaleAnalyticsRepository: AnalyticsRepository,
    ): AnalyticsStorageInteractor {
        return AnalyticsStorageInteractor(
            upsaleAnalyticsRepository
        )
    }

    /**
     * Being unscoped, this gives each EventSourceManager built by the next provider a fresh cache
     * rather than a shared one.
     */
    @Provides
    fun provideEventSourceCache(): EventSourceCache = EventSourceCache()

    @Provides
    fun provideEventSource(
        eventSourceCache: EventSourceCache
    ): EventSourceManager = EventSourceManager(eventSourceCache)

    /**
     * Dagger matches on the return type GetOrderDishIdToTasteListUseCase2, not on the
     * implementation class name, and that type is what the last provider asks for.
     */
    @Provides
    fun provideGetOrderDishIdToTasteListUseCase(
        getAvailableCartItemsUseCase: ListProvider
    ): GetOrderDishIdToTasteListUseCase2 {
        return GetOrderDishIdToTasteListUseCase(
            getAvailableCartItemsUseCase = getAvailableCartItemsUseCase
        )
    }

    @Provides
    fun provideDishTasteAnalyticsUseCase(
        analyticsRepository: AnalyticsRepository,
        getOrderDishIdToTasteListUseCase: GetOrderDishIdToTasteListUseCase2
    ): SaveDishIdToTasteMapUseCase {
        return SaveDishTasteMapUseCaseImpl(
            analyticsRepository,
            getOrderDishIdToTasteListUseCase
        )
    }
}
