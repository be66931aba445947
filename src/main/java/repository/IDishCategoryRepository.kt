package repository

import io.reactivex.Single
import app.update.UpdateResult
import ru.welnonix.data.network.model.loyalty.JsonChallengeDishAndCategoryIds
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.search.SearchResultItem

/**
 * The menu catalog: categories and their dishes as stored locally, refreshed from the server when
 * its version changes.
 */
interface IDishCategoryRepository {

    /** The root categories with their subcategories. */
    fun getLocalCategories(): Single<List<IDishCategory>>

    fun getLocalCategoryByDishId(dishId: Long): Single<IDishCategory?>

    fun getLocalChallengeDishesById(dishAndCategoryIdsList: List<JsonChallengeDishAndCategoryIds>): Single<List<IDish>>

    fun getLocalDishesByCategory(category: IDishCategory): Single<List<IDish>>

    fun searchDishes(query: String, isDefaultMenu: Boolean): List<SearchResultItem>

    /** Loads the catalog from the server when the stored version is outdated. */
    fun updateDishesAndCategories(): Single<UpdateResult>
}
