/*
 * Collects the extra dishes a user picks from recommendation chains in one shared list, then sends
 * them to the cart. The list is built with add, remove and clear calls, and it can be adjusted by
 * applying modifiers to a dish. It is read for its total price, its per-dish counts and whether it
 * is empty. saveRecommendationsToCart first logs analytics for the list, grouped by publicId, and
 * then hands each dish to the cart. The category chains themselves are read from and replaced in
 * the backend repository and are not held here.
 */
package ru.welnonix.domain.interactor

import app.analytics.DishAnalytics
import app.analytics.EcommerceTracker
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.modifier.IModifier
import repository.IDishCategoryRepository as DishCategoryRepository
import repository.RecommendationBackendRepository
import java.util.Collections

@Singleton
class RecommendationsChainInteractor @Inject constructor(
    private val appsflyerCartEventInteractor: DishAnalytics,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val recommendationBackendRepository: RecommendationBackendRepository,
    private val dishCategoryRepository: DishCategoryRepository,
    private val cartInteractor: CartInteractor
) {

    /**
     * Wrapped with Collections.synchronizedList so single add, remove and clear calls can come
     * from different threads. The same dish may appear several times, and each entry counts as one
     * unit.
     */
    private val recommendations: MutableList<IDish> = Collections.synchronizedList(mutableListOf())

    private fun logAddRecommendationEvent(recommendationDishes: List<IDish>) {
        // Sends one event per publicId group, using the group's first dish and the group size. For
        // example, three entries sharing a publicId give one event with a quantity of 3.
        prepareRecommendationsForSendEvents(recommendationDishes)
            .forEach { entry ->
                val firstDishFromGroup = entry.value[0]
                appsflyerCartEventInteractor.trackDish(firstDishFromGroup, entry.value.size)
                eCommerceAnalyticsInteractor.trackDishAdd(firstDishFromGroup, entry.value.size)
            }
    }

    fun addRecommendation(dish: IDish) {
        recommendations.add(dish)
    }

    /**
     * Only the first entry with a matching publicId is changed, and only if it is an ICatalogDish.
     * A null list becomes an empty selection, and null entries are dropped.
     */
    fun applyModifiersToRecommendationIfNeeded(modifiers: List<IModifier?>?, dish: IDish) {
        recommendations
            .find { it.publicId == dish.publicId }
            ?.also {
                (it as? ICatalogDish)?.selectedModifiers = modifiers.orEmpty().filterNotNull().toMutableList()
            }
    }

    fun clearRecommendations() {
        recommendations.clear()
    }

    fun getAllGoodsByCategory(category: IDishCategory): Single<List<IDish>> =
        dishCategoryRepository.getLocalDishesByCategory(category)

    val hasRecommendations get() = recommendations.isNotEmpty()

    /**
     * Matches on id, not publicId, so the result can differ from the grouping used for analytics.
     */
    fun getRecommendationDishCount(dish: IDish): Int = recommendations.count { it.id == dish.id }

    fun getRecommendationsChain(id: IId?): List<IDishCategory> =
        when {
            // A null id and a null repository result both give an empty list, so callers never
            // receive null.
            id != null -> recommendationBackendRepository.getRecommendationChain(id) ?: listOf()
            else -> listOf()
        }

    val recommendationsPrice: IPrice
        get() {
            // Adds up the price of every entry, so duplicate entries are counted each time they
            // appear.
            val generalPrice = GeneralPrice()
            for (dish in recommendations) {
                generalPrice.addPrice(dish.price)
            }
            return generalPrice
        }

    /**
     * Groups by publicId and keeps the order in which keys first appear.
     */
    fun prepareRecommendationsForSendEvents(recommendations: List<IDish>): List<Map.Entry<IId, List<IDish>>> =
        recommendations.groupBy { it.publicId }
            .entries.filter { it.value.isNotEmpty() }

    fun removeRecommendation(dish: IDish?) {
        recommendations.remove(dish)
    }

    fun replaceRecommendationsChainForCurrentGood(dish: IDish, categories: List<IDishCategory>) {
        recommendationBackendRepository.replaceRecommendationChain(dish, categories)
    }

    fun saveRecommendationsToCart(recommendationParentCode: String) {
        // Logging runs before the count fix below, so events report group sizes rather than
        // dish.count.
        logAddRecommendationEvent(recommendations)
        for (dish in recommendations) {
            // A count of 0 is saved as 1, and the dish object in the list is changed in place.
            if (dish.count == 0) {
                dish.count = 1
            }
            cartInteractor.saveOldAdaptedGood(dish, dish.count, recommendationParentCode, true)
        }
    }
}
