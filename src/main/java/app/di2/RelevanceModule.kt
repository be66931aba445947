/*
 * Builds two relevance consumers over one repository type. `RelevanceDao` feeds `RelevanceStore`,
 * then `RelevanceRepositoryImpl`. From that repository come `RelevanceFilterImpl` (as
 * `RelevanceFilter`) and `RelevanceSingleProvider` (as `RelevanceInteractor`). Nothing is scoped,
 * so each consumer gets its own repository and store instance over the injected DAO.
 */
package app.di2

import app.db.menu.RelevanceDao
import app.menu.dao.RelevanceStore
import app.relevance.RelevanceFilterImpl
import app.relevance.RelevanceSingleProvider
import relevance.RelevanceFilter
import relevance.RelevanceInteractor
import repository.RelevanceRepository
import ru.welnonix.data.repository.repository_impl.RelevanceRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class RelevanceModule {

    /**
     * The DAO is wrapped in a new `RelevanceStore` each time, and the store is the repository's
     * only data source.
     */
    @Provides
    internal fun provideRelevanceLocalDataSource(relevanceDao: RelevanceDao):
            RelevanceStore = RelevanceStore(relevanceDao = relevanceDao)

    @Provides
    internal fun provideRelevanceRepository(
        relevanceLocalDataSource: RelevanceStore
    ): RelevanceRepository = RelevanceRepositoryImpl(
        relevanceLocalDataSource = relevanceLocalDataSource
    )

    /**
     * Despite its name, this method supplies `RelevanceFilter`.
     */
    @Provides
    fun provideRelevanceObserver(
        relevanceRepository: RelevanceRepository
    ): RelevanceFilter {
        return RelevanceFilterImpl(relevanceRepository = relevanceRepository)
    }

    @Provides
    fun provideRelevanceInteractor(
        relevanceRepository: RelevanceRepository
    ): RelevanceInteractor {
        return RelevanceSingleProvider(relevanceRepository = relevanceRepository)
    }

}
