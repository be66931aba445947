/*
 * Produces upsale dishes for a dish by querying the recommendation system and the backend in
 * parallel and keeping the first decisive answer. Each source becomes a stream of request states,
 * combineLatest pairs them, and ResolveRecommendationsFunction picks a result. Each recommended
 * category is then filled with locally available dishes, and the flattened list is returned with
 * counts zeroed. The package's helper classes call back into getLocalDishes and resourceManager.
 */
package ru.welnonix.domain.use_case.impl

import repository.BasketDetailsStepTakeOutView
import repository.RecommendationBackendRepository
import ru.welnonix.mvp.model.model_impl.ResourceManager
import schedulers.BackgroundScheduler
import io.reactivex.Observable
import io.reactivex.Single
import ordertype.CurrentOrderTypeInteractor
import ru.welnonix.data.repository.repository_impl.RecommendationSystemRepository
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.DishRecommendedCategories
import ru.welnonix.domain.model.recommendations.RecommendationItem
import ru.welnonix.domain.model.recommendations.RecommendationRequest
import ru.welnonix.domain.model.recommendations.RecommendationsWrapper
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import app.feature.interactor.LaunchSessionInteractor
import usecase.UpsaleDishesUseCase

@Singleton
class GetUpsaleDishesUseCase @Inject constructor(
    private val recommendationBackendRepository: RecommendationBackendRepository,
    private val recommendationSystemRepository: RecommendationSystemRepository,
    private val dishAvailabilityRepository: BasketDetailsStepTakeOutView,
    private val launchSessionInteractor: LaunchSessionInteractor,
    val resourceManager: ResourceManager,
    private val userInteractor: UserInteractor,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor
) : UpsaleDishesUseCase {

    /**
     * An empty result from resolve, which means a needed source is still loading, adds nothing, so
     * only decisive states go on.
     */
    private fun flatMapToRecommendationItems(source: Observable<RecommendationsWrapper>): Observable<DishRecommendationItems> {
        return source.flatMap(ResolveRecommendationsFunction::resolve)
    }

    private fun observeAsRecommendationRequest(recommendationsSingle: Single<DishRecommendationItems>): Observable<RecommendationRequest> {
        // Loading is emitted at once; because the 1000 ms timeout comes before onErrorReturn, a
        // source that is slower than a second or fails ends as one Error item instead of failing
        // the combination.
        return recommendationsSingle
            .subscribeOn(BackgroundScheduler.get())
            .toObservable()
            .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS, BackgroundScheduler.get())
            .map(ToSuccessRequestFunction::toSuccess)
            .startWith(RecommendationRequest.Loading)
            .onErrorReturn(ToErrorRequestFunction::toError)
    }

    internal fun getLocalDishes(recommendationItem: RecommendationItem): Single<List<IDish>> {
        // Ids win: with dishIds [3, 7] the lookup uses LongId(3) and LongId(7) and ignores codes;
        // only an empty id list falls back to dishCodes.
        return if (recommendationItem.dishIds.isNotEmpty()) {
            dishAvailabilityRepository.getLocalAvailableDishesByIds(recommendationItem.dishIds.map { id -> LongId(id) })
        } else {
            dishAvailabilityRepository.getLocalAvailableDishesByCodes(recommendationItem.dishCodes)
        }
    }

    private fun getRecommendationsBeforeDish(dish: IDish, eventUuid: String = UUID.randomUUID().toString()): Single<DishRecommendedCategories> {
        // The event UUID, random per call by default, goes only to the recommendation system
        // request.
        val recommendationsSystem = observeAsRecommendationRequest(recommendationSystemRepository.getRecommendations(dish, launchSessionInteractor.getSessionToken(), userInteractor.userData.id, eventUuid, currentOrderTypeInteractor.getOrderType()))
        val recommendationsBackend = observeAsRecommendationRequest(recommendationBackendRepository.loadDishRecommendations(dish, null))
        // The first combined pair is always Loading and Loading, which resolves to nothing;
        // take(1) keeps the first decisive result, and a failure of both sources reaches the
        // returned Single as an error.
        return Observable.combineLatest(recommendationsSystem, recommendationsBackend, CombineRecommendationsFunction::combine)
            .let { flatMapToRecommendationItems(it) }
            .take(1)
            .flatMapSingle { recommendations ->
                Observable.fromIterable(recommendations.recommendations)
                    .flatMapSingle(LoadLocalCategoryFunction(this)::invoke)
                    .toList()
                    .map(WrapCategoriesFunction(recommendations)::wrap)
            }
            .singleOrError()
    }

    /**
     * Callers get only the dishes, all categories in one list, each with count 0; the event is
     * dropped.
     */
    override operator fun invoke(dish: IDish): Single<List<IDish>> {
        return getRecommendationsBeforeDish(dish)
            .map(FlattenCategoriesFunction::invoke)
            .map(ClearDishCountsFunction::invoke)
    }

    private companion object {
        private const val TIMEOUT_MS: Long = 1000
        private const val DEFAULT_CATEGORY_ID: Long = -1
    }

}
