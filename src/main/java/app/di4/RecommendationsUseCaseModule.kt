/*
 * Hilt singleton-component module that binds the cart's recommendation contracts, renamed by
 * import aliases, to their implementations. Cart recommendations come from
 * CartRecommendationsLoader. It combines the recommendations interactor, the empty-cart check and
 * the default recommendations that LocalDishRecommendationsProvider builds here from dish
 * availability and the cart. The events stream and the event publisher are two separate objects
 * over the same RecommendationEventsRepository type. Sending events goes through the events
 * interactor instead.
 */
package app.di4

import app.cart.recommendations.CartEventPublisher
import app.cart.recommendations.CartEventsProvider
import app.cart.recommendations.CartRecommendationsLoader
import app.cart.recommendations.LocalDishRecommendationsProvider
import app.cart.recommendations.RecommendationEventSenderImpl
import recommendation.RecommendationsSource as CartRecommendationsProvider
import recommendation.RecommendationEventPublisher as ClearRecommendationEventsUseCase
import recommendation.DefaultRecommendationsUseCase as GetDefaultRecommendationsUseCase
import recommendation.CartEventsStream as RecommendationEventsProvider
import recommendation.RecommendationEventSender as RecommendationEventsSender
import app.cart.command.IsCartEmptyUseCase
import app.cart.usecase.SetCurrentRecommendedItemsUseCase
import app.cart.storage.CartService
import repository.DishAvailabilityRepository2 as DishAvailabilityRepository
import ru.welnonix.data.repository.repository_impl.RecommendationEventsRepository
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.RecommendationsInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class RecommendationsUseCaseModule {
    /**
     * Default recommendations depend on dish availability, the cart service and a setter for the
     * current recommended items. This binding is consumed as the third argument of the cart
     * recommendations provider below.
     */
    @Provides
    fun provideRecommendedItemsUseCase(
        dishAvailabilityRepository: DishAvailabilityRepository,
        cartRepository: CartService,
        setCurrentRecommendedItemsUseCase: SetCurrentRecommendedItemsUseCase
    ): GetDefaultRecommendationsUseCase {
        return LocalDishRecommendationsProvider(
            dishAvailabilityRepository,
            cartRepository,
            setCurrentRecommendedItemsUseCase
        )
    }

    @Provides
    fun provideRecommendationEventsUseCase(
        recommendationEventsInteractor: RecommendationEventsInteractor
    ): RecommendationEventsSender {
        return RecommendationEventSenderImpl(recommendationEventsInteractor)
    }

    /**
     * getDefaultRecommendationsUseCase is the LocalDishRecommendationsProvider bound by
     * provideRecommendedItemsUseCase, so both providers are resolved together.
     */
    @Provides
    fun provideDefaultRecommendationsUseCase(
        recommendationsInteractor: RecommendationsInteractor,
        isCartEmptyUseCase: IsCartEmptyUseCase,
        getDefaultRecommendationsUseCase: GetDefaultRecommendationsUseCase
    ): CartRecommendationsProvider {
        return CartRecommendationsLoader(
            recommendationsInteractor,
            isCartEmptyUseCase,
            getDefaultRecommendationsUseCase
        )
    }

    /**
     * Unscoped, so each injection gets a new CartEventsProvider. Whether it shares a repository
     * instance with CartEventPublisher depends on how RecommendationEventsRepository is provided.
     */
    @Provides
    fun provideSaveRecommendationEventUseCase(
        recommendationEventsRepository: RecommendationEventsRepository
    ): RecommendationEventsProvider {
        return CartEventsProvider(recommendationEventsRepository)
    }

    @Provides
    fun provideClearRecommendationEventsUseCase(recommendationEventsRepository: RecommendationEventsRepository): ClearRecommendationEventsUseCase {
        return CartEventPublisher(recommendationEventsRepository)
    }
}
