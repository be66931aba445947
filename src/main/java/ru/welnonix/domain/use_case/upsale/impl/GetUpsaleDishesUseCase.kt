/*
 * Builds the upsale dish list for a product card from two recommendation sources, the
 * recommendation system and the backend. Both are requested at once, each with a timeout. A source
 * that times out or fails counts as an error. The first source that settles according to the
 * priority rule is used. Its recommended items are resolved into locally available dishes and
 * grouped into titled categories. invoke then flattens those categories into one list.
 */
package ru.welnonix.domain.use_case.upsale.impl

import schedulers.SchedulerProvider
import app.analytics.ProfileAvatarInteractor
import app.callbacks2.ItemsProvider
import app.feature.interactor.LaunchSessionInteractor
import app.resources.StringResources
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.data.repository.repository_impl.RecommendationsRepositoryImpl
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.GeneralDishCategory
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.DishRecommendedCategories
import ru.welnonix.domain.model.recommendations.RecommendationItem
import ru.welnonix.domain.model.recommendations.RecommendationRequest
import ru.welnonix.domain.model.recommendations.RecommendationsWrapper
import repository.DishAvailabilityRepository2 as DishAvailabilityRepository
import repository.RecommendationBackendRepository
import ordertype.GetCurrentOrderTypeUseCase

@Singleton
class GetUpsaleDishesUseCase @Inject constructor(
    private val recommendationBackendRepository: RecommendationBackendRepository,
    private val recommendationSystemRepository: RecommendationsRepositoryImpl,
    private val dishAvailabilityRepository: DishAvailabilityRepository,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val resourceManager: StringResources,
    private val userInteractor: ProfileAvatarInteractor,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getCartItemsUseCase: ItemsProvider,
) : ru.welnonix.domain.use_case.upsale.GetUpsaleDishesUseCase {

    companion object {
        /**
         * Each source gets this long to answer; after that its timeout error turns into
         * RecommendationRequest.Error.
         */
        private const val TIMEOUT_MS = 1000L
        /**
         * Marker category id whose title comes from string resources instead of the item's own
         * name.
         */
        private const val DEFAULT_CATEGORY_ID = -1L
    }

    /**
     * Concatenates the dishes of all categories into one list, then sets count to 0 on each dish
     * object in place, so the same instances come back with their counts reset.
     */
    override operator fun invoke(dish: IDish): Single<List<IDish>> =
        getRecommendationsBeforeDish(dish).map { recommendedCategories ->
            recommendedCategories.categories
                .fold(ArrayList<IDish>()) { acc, category -> acc.apply { addAll(category.includedDishes) } }
        }.map { dishes ->
            dishes.map { it.count = 0; it }
        }

    private fun getRecommendationsBeforeDish(
        dish: IDish,
        eventUuid: String = UUID.randomUUID().toString(),
    ): Single<DishRecommendedCategories> {
        val recSystemRequest = recommendationSystemRepository.getProductCardRecommendations(
            dish = dish,
            cartItems = getCartItemsUseCase(),
            sessionId = launchSessionInteractor.getSessionToken(),
            limit = userInteractor.getUserProfile().id,
            eventUuid = eventUuid,
            orderType = getCurrentOrderTypeUseCase()
        ).observeAsRecommendationRequest()

        val backendRequest = recommendationBackendRepository.loadDishRecommendations(dish, null).observeAsRecommendationRequest()
        // Each source emits Loading first, so combineLatest emits once both have reported Loading
        // and again on every later update from either source.
        val requestsWrapper = Observable.combineLatest(
            recSystemRequest,
            backendRequest,
        ) { system, backend -> RecommendationsWrapper(system, backend) }

        // Loading states map to empty, so take(1) keeps the first decided result. If the system
        // succeeds while the backend is still loading, the system result is used at once. If the
        // backend succeeds first and the system later errors, the backend result is used.
        return requestsWrapper
            .flatMapToRecommendationItems()
            .take(1)
            .flatMapSingle { recommendation ->
                Observable.fromIterable(recommendation.recommendations)
                    .flatMapSingle { item ->
                        getLocalDishes(item)
                            .map { dishes ->
                                GeneralDishCategory(item.categoryId).apply {
                                    categoryTitle = when (item.categoryId) {
                                        DEFAULT_CATEGORY_ID -> resourceManager.getString(2131953241)
                                        else -> item.name
                                    }
                                    includedDishes = dishes
                                    isMandatory = item.required
                                }
                            }
                    }
                    .toList()
                    .map { categories ->
                        DishRecommendedCategories(
                            categories = categories,
                            event = recommendation.event,
                        )
                    }
            }
            .singleOrError()
    }

    /**
     * Dish ids take priority. Codes are used only when the item has no ids, even if its code list
     * is empty.
     */
    private fun getLocalDishes(item: RecommendationItem): Single<List<IDish>> {
        return when (item.dishIds.isNotEmpty()) {
            true -> dishAvailabilityRepository.getLocalAvailableDishesByIds(
                item.dishIds.map { id -> LongId(id) },
            )

            else -> dishAvailabilityRepository.getLocalAvailableDishesByCodes(item.dishCodes)
        }
    }

    // The recommendation system wins; the backend is used only once the system has failed.
    private fun Observable<RecommendationsWrapper>.flatMapToRecommendationItems(): Observable<DishRecommendationItems> =
        this.flatMap { recommendations ->
            when {
                recommendations.recSystemRequest is RecommendationRequest.Success -> Observable.just(
                    recommendations.recSystemRequest.afterDishRecommends,
                )

                // A system error with the backend still loading falls through to the Loading
                // branch and waits for the backend.
                recommendations.recSystemRequest is RecommendationRequest.Error && recommendations.backendRequest is RecommendationRequest.Success -> Observable.just(
                    recommendations.backendRequest.afterDishRecommends,
                )

                recommendations.recSystemRequest is RecommendationRequest.Loading || recommendations.backendRequest is RecommendationRequest.Loading -> Observable.empty()

                else -> Observable.error(IllegalStateException("Не удалось получить рекомендации от рекомендательной системы и бэкенда"))
            }
        }

    /**
     * The map to Success comes after timeout, so the timeout error is turned into Error by
     * onErrorReturn. Each source then emits Loading followed by either Success or Error, and never
     * fails the combined stream.
     */
    private fun Single<DishRecommendationItems>.observeAsRecommendationRequest(): Observable<RecommendationRequest> =
        this.subscribeOn(SchedulerProvider.background()).toObservable()
            .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS, SchedulerProvider.background())
            .map<RecommendationRequest> { recommendations -> RecommendationRequest.Success(recommendations) }
            .startWith(RecommendationRequest.Loading)
            .onErrorReturn { RecommendationRequest.Error(it) }
}
