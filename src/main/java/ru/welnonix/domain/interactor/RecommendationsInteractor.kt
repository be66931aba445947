/*
 * Produces dish recommendations for the cart and for the moment after a dish is chosen, and keeps
 * the last cart result for reuse. Cart recommendations come from the recommendation system, are
 * narrowed to locally available dishes not already in the cart, and become UI wrappers that are
 * stored in a cache together with the cart content they were computed for. After-dish
 * recommendations run the recommendation system and the backend side by side and prefer the
 * recommendation system's answer. The cache is only written by getCartRecommendationsFromML, so
 * tryGettingCachedCartRecommendationsFromML stays empty until that call has succeeded for the same
 * cart content. The upsale-with-modifier methods only pass through to the backend repository.
 */
package ru.welnonix.domain.interactor

import app.cart.storage.CartService
import app.feature.interactor.LaunchSessionInteractor
import app.callbacks2.ItemsProvider as GetCartItemsUseCase
import cart.CartItemUi
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit
import ordertype.GetCurrentOrderTypeUseCase
import app.analytics.ProfileAvatarInteractor
import app.cart.usecase.SetCurrentRecommendedItemsUseCase
import repository.DishAvailabilityRepository2 as DishAvailabilityRepository
import repository.RecommendationBackendRepository
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.data.network.mapper.RecommendationsMapper
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem
import ru.welnonix.data.repository.repository_impl.RecommendationsRepositoryImpl
import ru.welnonix.domain.mapper.DishToCommodityMapper
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.cart.CartItem
import ru.welnonix.domain.model.order.cart.ICartItem
import ru.welnonix.domain.model.recommendations.CartRecommendDishCodes
import ru.welnonix.domain.model.recommendations.CartRecommendDtos
import ru.welnonix.domain.model.recommendations.CartRecommendItems
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.DishRecommendedCategories
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationRequest
import ru.welnonix.domain.model.recommendations.RecommendationsWrapper
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import schedulers.SchedulerProvider

class RecommendationsInteractor(
    private val recommendationBackendRepository: RecommendationBackendRepository,
    private val recommendationSystemRepository: RecommendationsRepositoryImpl,
    private val cartRepository: CartService,
    private val resourceManager: StringResources,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val userInteractor: ProfileAvatarInteractor,
    private val dishAvailabilityRepository: DishAvailabilityRepository,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val setCurrentRecommendedItemsUseCase: SetCurrentRecommendedItemsUseCase,
    private val getCartItemsUseCase: GetCartItemsUseCase
) {
    // Recommendations remembered together with the cart content they were computed for
    private data class CartRecommendationsCache(
        val recommendedDishes: List<CartItemUi>,
        val cartContent: List<JsonRecommendationsOrderItem>,
        val recommendationCartEvent: RecommendationCartEvent?
    )

    @Volatile
    private var cartRecommendationsCache: CartRecommendationsCache? = null

    private fun getCartRecommendDishIds(
        cartContent: List<JsonRecommendationsOrderItem>,
        eventUuid: String
    ): Single<CartRecommendDishCodes> {
        // The session token, profile id and order type are read when this method is called, not
        // when the returned Single is subscribed. A Single that is subscribed late still carries
        // the values from the time it was built.
        return recommendationSystemRepository.getCartRecommendations(
            cartContent,
            launchSessionInteractor.getSessionToken(),
            userInteractor.getUserProfile().id,
            eventUuid,
            getCurrentOrderTypeUseCase()
        )
    }

    private fun getRecommendsAfterDish(
        dish: IDish,
        eventUuid: String
    ): Single<DishRecommendationItems> {
        // The current cart items are passed along with the dish, and like the session values they
        // are read when the method is called.
        return recommendationSystemRepository.getDishRecommendations(
            dish,
            getCartItemsUseCase(),
            launchSessionInteractor.getSessionToken(),
            userInteractor.getUserProfile().id,
            eventUuid,
            getCurrentOrderTypeUseCase()
        )
    }

    private fun mapToCartItemDtoList(
        items: List<ICartItem>,
        recommendationCartEvent: RecommendationCartEvent?
    ): CartRecommendDtos {
        // The dish codes are collected in the same order as the items, so the rendered codes line
        // up with the returned list.
        val dishCodes = ArrayList<Long>()
        val mappedItems = items.map { cartItem ->
            val cartItemUI = CartItemToUiMapper.getCartUIWrapper(cartItem)
            dishCodes.add(cartItemUI.rootDish.dishCode.toLong())
            // Every wrapper returned here has its root dish count set to 0, whatever count the
            // cart item was built with.
            cartItemUI.rootDish.count = 0
            return@map cartItemUI
        }
        // This changes the caller's event object in place. For example, items with codes 12 and 7
        // set renderedDishCodes to [12, 7]. When the event is null, the codes are dropped.
        recommendationCartEvent?.renderedDishCodes = dishCodes

        return CartRecommendDtos(mappedItems, recommendationCartEvent)
    }

    private fun observeAsRecommendationRequest(
        recommendationsSingle: Single<DishRecommendationItems>
    ): Observable<RecommendationRequest> {
        // The resulting stream always starts with Loading and then emits exactly one Success or
        // Error. onErrorReturn comes after startWith, so a source failure or the 5000 ms timeout
        // still becomes an Error item and never breaks the stream.
        return recommendationsSingle
            .subscribeOn(SchedulerProvider.background())
            .toObservable()
            .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS, SchedulerProvider.background())
            .map<RecommendationRequest> { RecommendationRequest.Success(it) }
            .startWith(RecommendationRequest.Loading)
            .onErrorReturn { RecommendationRequest.Error(it) }
    }

    private fun setCurrentRecommendedDishes(items: List<ICartItem>) {
        setCurrentRecommendedItemsUseCase(items)
    }

    fun clearUpsalesWithModifiers() {
        recommendationBackendRepository.clearRecommendationWithModifiers()
    }

    fun getCartRecommendationsFromML(eventUuid: String): Single<CartRecommendDtos> {
        // The cart is read once here. The same codes are sent to the recommendation system and
        // later used as the cache key, so both refer to the same snapshot.
        val cartItems = cartRepository.orderItems
        val cartItemCodes = RecommendationsMapper.mapToCartRecommendations(cartItems)

        // The timeout covers only the recommendation-system call, not the local availability
        // lookup. take(10) is applied before the in-cart filter, so 10 available dishes with 3
        // already in the cart give only 7 recommendations.
        return getCartRecommendDishIds(cartItemCodes, eventUuid)
            .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS, SchedulerProvider.background())
            .flatMap { dishCodes ->
                dishAvailabilityRepository
                    .getLocalAvailableDishEntitiesByCodes(dishCodes.dishCodes)
                    .flattenAsObservable { it }
                    .take(10)
                    .filter { dishEntity -> !cartRepository.contains(PublicId(dishEntity.id)) }
                    .map { dishEntity ->
                        CartItem(
                            DishToCommodityMapper.getCommodity(dishEntity),
                            true,
                            dishEntity.modificationId,
                            null,
                            1
                        )
                    }
                    .distinct()
                    .toList()
                    .map { mappedItems -> CartRecommendItems(mappedItems, dishCodes.event) }
            }
            .doOnSuccess { cartRecommendItems ->
                setCurrentRecommendedDishes(cartRecommendItems.items)
            }
            .map { cartRecommendItems ->
                mapToCartItemDtoList(cartRecommendItems.items, cartRecommendItems.event)
            }
            .doOnSuccess { cartRecommendDtos ->
                val recommendationCartEvent = (cartRecommendDtos.event as RecommendationCartEvent?)
                // The copy is made after mapToCartItemDtoList has set renderedDishCodes, so the
                // cached event keeps those codes, and it is stored as a separate object from the
                // one the subscriber receives.
                val clonedEvent = recommendationCartEvent?.copy()
                // A failed request never reaches this step, so the previous cache entry stays in
                // place. filterIsInstance keeps only the CartItemUi entries of the dtos.
                cartRecommendationsCache = CartRecommendationsCache(
                    cartRecommendDtos.dtos.filterIsInstance<CartItemUi>(),
                    cartItemCodes,
                    clonedEvent
                )
            }
    }

    /**
     * The default creates a new event id on every call unless the caller passes one in.
     */
    fun getRecommendationsAfterDish(
        dish: IDish,
        eventUuid: String = UUID.randomUUID().toString()
    ): Single<DishRecommendedCategories> {
        val recommendationFromRsObservable = getRecommendsAfterDish(dish, eventUuid)
            .let { recommendationSource -> observeAsRecommendationRequest(recommendationSource) }
        val recommendationFromBackendObservable =
            recommendationBackendRepository.loadDishRecommendations(dish, null)
                .let { recommendationSource -> observeAsRecommendationRequest(recommendationSource) }

        // combineLatest emits only after both sources have emitted, and its first pair is always
        // (Loading, Loading). take(1) keeps the first pair that leads to an answer or to an error.
        // For example, if the recommendation system succeeds while the backend is still loading,
        // its answer is used at once.
        return Observable
            .combineLatest(
                recommendationFromRsObservable,
                recommendationFromBackendObservable
            ) { rsSingle, backendSingle -> RecommendationsWrapper(rsSingle, backendSingle) }
            .flatMap<DishRecommendationItems> { wrapper ->
                // The recommendation system wins; the backend is used only when it failed
                when {
                    wrapper.recSystemRequest is RecommendationRequest.Success -> {
                        Observable.just(wrapper.recSystemRequest.afterDishRecommends)
                    }

                    // This branch is reached only when the recommendation system has failed, which
                    // includes hitting its timeout.
                    wrapper.recSystemRequest is RecommendationRequest.Error &&
                            wrapper.backendRequest is RecommendationRequest.Success -> {
                        Observable.just(wrapper.backendRequest.afterDishRecommends)
                    }

                    // An empty result lets the stream wait for the next pair. For example, a
                    // backend Success while the recommendation system is still loading waits for
                    // the system, for up to its 5000 ms timeout.
                    wrapper.recSystemRequest is RecommendationRequest.Loading ||
                            wrapper.backendRequest is RecommendationRequest.Loading -> {
                        Observable.empty()
                    }

                    else -> {
                        // This branch is reached only when both sources ended in Error.
                        Observable.error(IllegalStateException("Не удалось получить рекомендации от рекомендательной системы и бэкенда"))
                    }
                }
            }
            .take(1)
            .flatMapSingle { recommendations ->
                return@flatMapSingle Observable.fromIterable(recommendations.recommendations)
                    .flatMapSingle { recommendation ->
                        val recommendedDishes = if (recommendation.dishIds.isNotEmpty()) {
                            // Dish ids take priority. Dish codes are used only when the id list is
                            // empty.
                            val dishesIds = recommendation.dishIds.map { LongId(it) }
                            dishAvailabilityRepository.getLocalAvailableDishesByIds(dishesIds)
                        } else {
                            dishAvailabilityRepository.getLocalAvailableDishesByCodes(recommendation.dishCodes)
                        }

                        recommendedDishes.map { dishes ->
                            GeneralDishCategory(recommendation.categoryId).also { dishCategory ->
                                dishCategory.categoryTitle =
                                    if (recommendation.categoryId == DEFAULT_CATEGORY_ID) {
                                        // Only the -1 category gets the localized default title.
                                        // Every other category uses the name from the
                                        // recommendation.
                                        resourceManager.getString(R.string.interactor_recommendations_category_default_name)
                                    } else {
                                        recommendation.name
                                    }
                                dishCategory.includedDishes = dishes
                                // The required flag of each recommendation becomes the category's
                                // mandatory flag.
                                dishCategory.isMandatory = recommendation.required
                            }
                        }
                    }
                    .toList()
                    .map { dishCategories ->
                        DishRecommendedCategories(
                            dishCategories,
                            recommendations.event
                        )
                    }
            }
            .singleOrError()
    }

    fun getUpsaleWithModifier(id: IId): IDish? {
        return recommendationBackendRepository.getRecommendationWithModifier(id)
    }

    /**
     * Together with getUpsaleWithModifier and clearUpsalesWithModifiers, this keeps all upsale
     * state in the backend repository. The interactor itself holds none of it.
     */
    fun setUpsaleWithModifier(dish: IDish) {
        recommendationBackendRepository.setRecommendationWithModifier(dish)
    }

    /**
     * This returns empty when nothing is cached, when the cart content differs, or when the cached
     * list is empty. The comparison uses list equality, so the same items in a different order
     * count as different content.
     */
    fun tryGettingCachedCartRecommendationsFromML(): Maybe<CartRecommendDtos> {
        val cartItems = cartRepository.orderItems
        val cartItemCodes = RecommendationsMapper.mapToCartRecommendations(cartItems)

        // The cart key is computed at call time, but the cache is read only at subscription, so a
        // fetch that finishes in between can still be picked up.
        return Maybe.defer {
            cartRecommendationsCache
                ?.takeIf { cached ->
                    cached.cartContent == cartItemCodes &&
                            cached.recommendedDishes.isNotEmpty()
                }
                ?.let { cached ->
                    Maybe.just(
                        CartRecommendDtos(
                            cached.recommendedDishes,
                            cached.recommendationCartEvent
                        )
                    )
                }
                ?: Maybe.empty()
        }
    }

    companion object {
        /**
         * The same limit applies separately to the cart request and to each of the two after-dish
         * sources.
         */
        private const val TIMEOUT_MS = 5000L
        private const val DEFAULT_CATEGORY_ID = -1L
    }
}
