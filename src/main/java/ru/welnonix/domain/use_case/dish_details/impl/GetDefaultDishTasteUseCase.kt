/*
 * Picks the default taste of Present options, computed lazily when the Single is subscribed. A
 * taste is usable when some catalog child dish has a taste with the same id. The choice runs from
 * the preselected usable taste, to the nearest usable one after the last preselected taste, to the
 * nearest before the first, else DishTaste.EMPTY.
 */
package ru.welnonix.domain.use_case.dish_details.impl

import ru.welnonix.domain.use_case.dish_details.GetDefaultDishTaste
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

class GetDefaultDishTasteUseCase : GetDefaultDishTaste {

    override fun invoke(mergedDishOptions: MergedDishOptions.Present): Single<DishTaste> {
        return Single.fromCallable {
            val tastes = mergedDishOptions.tastes
            val postPreselectedTastes = if (tastes.isEmpty()) emptyList<DishTaste>() else {
                val indexOfPreselected = tastes.indexOfLast { it.isPreselected }
                if (indexOfPreselected < 0) tastes else tastes.subList(indexOfPreselected + 1, tastes.size)
            }

            // takeWhile stops at the first preselected taste, so tastes lying between two
            // preselected ones fall in neither fallback list.
            val prePreselectedTastes = tastes.takeWhile { !it.isPreselected }
            val emptyTastes = tastes.filter { hasDishesForTaste(mergedDishOptions.childDishes, it) }

            // Preselected taste with dishes, else the nearest one with dishes after it, else the nearest before it
            emptyTastes
                .firstOrNull { it.isPreselected }
                ?: postPreselectedTastes.firstOrNull { hasDishesForTaste(mergedDishOptions.childDishes, it) }
                ?: prePreselectedTastes.findLast { hasDishesForTaste(mergedDishOptions.childDishes, it) }
                ?: DishTaste.EMPTY
        }
    }

    /**
     * Non-catalog dishes are ignored, and tastes are matched by id rather than by whole-object
     * equality.
     */
    private fun hasDishesForTaste(childDishes: List<IDish>, taste: DishTaste) =
        childDishes.filterIsInstance<ICatalogDish>().any { it.taste?.id == taste.id }
}
