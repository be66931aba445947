package app.di3

import app.cart.storage.RecommendedItemsStore
import app.cart2.RecommendedItemProvider
import app.cart2.RecommendedItemsSetter
import app.recommended.GetRecommendedItemByIdUseCase
import app.recommended.SetCurrentRecommendedItemsUseCase
import ru.welnonix.data.repository.repository_impl.cart.CartRecommendationsRepository

class CartRecommendationsModule {

    /**
     * Each call returns a new repository. The getter and setter below share recommended items only
     * when both receive the same instance.
     */
    fun provideCartRecommendationsRepository(): RecommendedItemsStore =
        CartRecommendationsRepository()

    fun provideGetRecommendedItemByIdUseCase(
        repository: RecommendedItemsStore
    ): GetRecommendedItemByIdUseCase =
        RecommendedItemProvider(repository)

    fun provideSetCurrentRecommendedItemsUseCase(
        repository: RecommendedItemsStore
    ): SetCurrentRecommendedItemsUseCase =
        RecommendedItemsSetter(repository)
}
