/*
 * Assembles promotions data. PromoDao is wrapped in PromoStore, which together with the remote
 * promotions source and RelevanceStore forms PromoRepository. That repository feeds a singleton
 * PromoInteractor exposed as PromoInteractor2. Only the interactor is scoped, so it keeps the one
 * repository it received while other injections get new ones.
 */
package app.di2

import app.db.menu.PromoDao
import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository2
import ru.welnonix.data.repository.repository_impl.PromoRepository
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import app.feature.interactor.PromoInteractor2
import app.menu.dao.PromoStore
import app.menu.dao.RelevanceStore
import ru.welnonix.data.network.source.PromotionsRemoteDataSource
import ru.welnonix.domain.interactor.PromoInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PromoModule {
    /**
     * The fully qualified name denotes the same PromoRepository class as the import.
     */
    @Provides
    internal fun providePromoRepository(
        promoLocalDataSource: PromoStore,
        promotionsRemoteDataSource: PromotionsRemoteDataSource,
        relevanceLocalDataSource: RelevanceStore
    ): PromoRepository {
        return ru.welnonix.data.repository.repository_impl.PromoRepository(
            promoLocalDataSource,
            promotionsRemoteDataSource,
            relevanceLocalDataSource
        )
    }

    @Provides
    @Singleton
    fun providePromoInteractor(
        promoRepository: PromoRepository,
        currentRestaurantRepository: CurrentRestaurantRepository2,
        getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase
    ): PromoInteractor2 {
        return PromoInteractor(promoRepository, currentRestaurantRepository, getRestaurantIdBySelectedOrderTypeUseCase)
    }

    /**
     * Each injection wraps the DAO in a new PromoStore.
     */
    @Provides
    internal fun providePromoLocalDataSource(
        promoDao: PromoDao
    ): PromoStore {
        return PromoStore(promoDao)
    }
}
