/*
 * Provides a PromotionsRefresher built on PromotionsRepositoryImpl, which Dagger supplies as a
 * concrete class. It is unscoped, so each injection gets a new refresher.
 */
package app.di2

import app.analytics.PromotionsRefresher
import dagger.Module
import dagger.Provides
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class PromotionsModule2 {

    @Provides
    fun providePromotionsRepositoryImpl(
        promotionsRepository: PromotionsRepositoryImpl
    ): PromotionsRefresher {
        return PromotionsRefresher(promotionsRepository)
    }
}
