/*
 * Keeps recommendation data in memory: category chains keyed by a dish's id, and modifier dishes
 * keyed by their publicId. Nothing expires, and only the modifier map can be cleared.
 */
package ru.welnonix.data.network.source

import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory

class RecommendationBackendCacheDataSource {
    private val recommendationsMap: MutableMap<IId, List<IDishCategory>> = hashMapOf()
    private var recommendationsWithModifierMap: MutableMap<IId, IDish> = mutableMapOf()

    fun clearRecommendationWithModifiers() {
        recommendationsWithModifierMap.clear()
    }

    fun getRecommendationChain(id: IId): List<IDishCategory>? {
        return recommendationsMap[id]
    }

    fun getRecommendationWithModifier(id: IId): IDish? {
        return recommendationsWithModifierMap[id]
    }

    /**
     * A null dish, or a null or empty list, leaves any existing chain untouched instead of
     * removing it. Otherwise the deduplicated list replaces the previous chain.
     */
    fun replaceRecommendationChain(dish: IDish?, categories: List<IDishCategory>?) {
        dish?.let { d ->
            // Only the first category with a given id is kept
            categories
                ?.takeIf { it.isNotEmpty() }
                ?.distinctBy { it.id }
                ?.let { recommendationsMap[d.id] = it }
        }
    }

    fun setRecommendationWithModifier(dish: IDish) {
        recommendationsWithModifierMap[dish.publicId] = dish
    }
}
