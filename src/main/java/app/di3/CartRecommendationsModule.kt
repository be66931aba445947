/*
 * Provides one recommended-items store and wraps it in a getter and a setter use case. CartModule
 * passes both of these to CartInteractor.
 */
package app.di3

import app.cart.storage.RecommendedItemsStore
import app.cart2.RecommendedItemProvider
import app.cart2.RecommendedItemsSetter
import app.cart.usecase.GetRecommendedItemByIdUseCase
import app.cart.usecase.SetCurrentRecommendedItemsUseCase
import ru.welnonix.data.repository.repository_impl.cart.CartRecommendationsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CartRecommendationsModule {

    /**
     * The component holds a single repository. The getter and setter below share recommended items only
     * when both receive the same instance.
     */
    @Provides
    @Singleton
    fun provideCartRecommendationsRepository(): RecommendedItemsStore =
        CartRecommendationsRepository()

    /**
     * This provider is unscoped, so each injection gets a new RecommendedItemProvider, always over
     * the singleton store above.
     */
    @Provides
    fun provideGetRecommendedItemByIdUseCase(
        repository: RecommendedItemsStore
    ): GetRecommendedItemByIdUseCase =
        RecommendedItemProvider(repository)

    /**
     * This also builds a fresh setter per injection. CartModule's provideCartInteractor takes this
     * setter and the getter above together.
     */
    @Provides
    fun provideSetCurrentRecommendedItemsUseCase(
        repository: RecommendedItemsStore
    ): SetCurrentRecommendedItemsUseCase =
        RecommendedItemsSetter(repository)
}
