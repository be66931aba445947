/*
 * Builds the bonus-availability checker from two minimum-threshold sources, both reading remote
 * configuration. The checker depends only on the two interfaces, so either source can be rebound
 * without touching it.
 */
package app.di2

import app.analytics.RemoteConfigStore
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase
import sberspasibo.IsSberSyrovelAvailableUseCase
import app.syrovel.SyrovelBonusesAvailabilityChecker
import app.syrovel.SyrovelMinBonusesSource as SyrovelBonusesSource
import app.syrovel.SyrovelMinRublesSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SberSyrovelModule {

    /**
     * Minimum order amount source, implemented by SyrovelMinRublesSource over remote
     * configuration.
     */
    @Provides
    fun provideGetMinOrderPriceForSberSyrovel(
        configurationInteractor: RemoteConfigStore
    ): GetMinOrderPriceForSberSyrovelUseCase =
        SyrovelMinRublesSource(configurationInteractor)

    /**
     * Minimum bonuses source; SyrovelBonusesSource is an import alias of SyrovelMinBonusesSource.
     */
    @Provides
    fun provideGetMinSberSyrovelBonusesValue(
        configurationInteractor: RemoteConfigStore
    ): GetMinSberSyrovelBonusesValueUseCase =
        SyrovelBonusesSource(configurationInteractor)

    /**
     * Receives the two sources bound above. Nothing here is scoped, so each injection builds a
     * fresh checker with fresh sources.
     */
    @Provides
    fun provideSberSyrovelCalculator(
        getMinOrderPriceForSberSyrovelUseCase: GetMinOrderPriceForSberSyrovelUseCase,
        getMinSberSyrovelBonusesValueUseCase: GetMinSberSyrovelBonusesValueUseCase
    ): IsSberSyrovelAvailableUseCase =
        SyrovelBonusesAvailabilityChecker(
            getMinOrderPriceForSberSyrovelUseCase,
            getMinSberSyrovelBonusesValueUseCase
        )
}
