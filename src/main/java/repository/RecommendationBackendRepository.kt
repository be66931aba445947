package repository

import io.reactivex.Single
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.recommendations.DishRecommendationItems
import ru.welnonix.domain.model.recommendations.RecommendationDishEvent

/**
 * Recommendations of the app's backend for a dish, the cached recommendation chains and the dishes
 * recommended with modifiers.
 */
interface RecommendationBackendRepository {
    fun loadDishRecommendations(dish: IDish, event: RecommendationDishEvent?): Single<DishRecommendationItems>
    fun setRecommendationWithModifier(dish: IDish): Unit
    fun getRecommendationWithModifier(id: IId): IDish?
    fun clearRecommendationWithModifiers(): Unit
    fun replaceRecommendationChain(dish: IDish?, chain: List<IDishCategory>?): Unit
    fun getRecommendationChain(id: IId): List<IDishCategory>?
}
