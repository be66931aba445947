/*
 * Groups dish categories and the category-to-dish link table behind one class, sending each call
 * to CategoryDao or ItemListDao. Most methods are single delegations; getCategoryByDishId combines
 * both DAOs by resolving a dish to its category id and then loading that category.
 */
package app.menu.dao

import app.db.menu.CategoryDao
import app.db.menu.ItemListDao
import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity as CategoryListItemEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.CategoryToDishEntity as ItemListEntity

class DishCategoryStore(
    private val dishCategoryDao: CategoryDao,
    private val categoryToDishDao: ItemListDao,
    ) {

    fun getCategoryById(id: Long) = dishCategoryDao.findById(id)

    fun getCategoriesByRestaurant(restaurantId: Long) = dishCategoryDao.findByRestaurantId(restaurantId)

    fun getDishIdsByCategory(id: Long) = categoryToDishDao.findByRestaurantId(id)

    fun getCategoryIdByDishId(dishId: Long): Long? = categoryToDishDao.getCachedId(dishId)

    /**
     * CategoryListItemEntity is an import alias of DishCategoryEntity, so saved categories share
     * the type returned by getCategoryByDishId.
     */
    fun saveCategories(categories: List<CategoryListItemEntity>) {
        dishCategoryDao.insertOrReplace(categories)
    }

    fun saveCategoryToDishLinks(list: List<ItemListEntity>) {
        categoryToDishDao.insert(list)
    }

    fun saveTimetable(categoryId: Long?, timetable: String) {
        dishCategoryDao.updateCategoryName(categoryId, timetable)
    }

    /**
     * Only dishCategoryDao is cleared here; links saved through saveCategoryToDishLinks are not
     * touched.
     */
    fun clear() {
        dishCategoryDao.clear()
    }

    /**
     * When the dish has no linked category id, ?.let skips the second lookup and null is returned.
     */
    fun getCategoryByDishId(dishId: Long): DishCategoryEntity? {
        return getCategoryIdByDishId(dishId)?.let { getCategoryById(it) }
    }

    fun isEmpty(): Boolean = dishCategoryDao.isEmpty()
}
