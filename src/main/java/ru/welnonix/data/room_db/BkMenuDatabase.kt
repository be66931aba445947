/*
 * Declares the Room database for menu data: restaurants and their current state, dish categories,
 * dishes, category-to-dish links, dish availability, relevance, promos and Sbp banks. Room
 * generates the implementation from the entity list and the abstract getters, and every getter
 * hands out a DAO over these tables, all sharing the two type converters.
 */
package ru.welnonix.data.room_db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.db.menu.BankListStore
import app.db.menu.CategoryDao
import app.db.menu.DishAvailabilityDao
import app.db.menu.DishDao
import app.db.menu.ItemListDao
import app.db.menu.PromoDao
import app.db.menu.RelevanceDao
import app.db.menu.RestaurantStateDao
import ru.welnonix.data.room_db.db_access.dao.bk_menu.RestaurantsDao
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.CategoryToDishEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishAvailabilityEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.data.room_db.entity.bk_menu.PromoEntity
import ru.welnonix.data.room_db.entity.bk_menu.RelevanceEntity
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantCurrentStateEntity
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity
import ru.welnonix.data.room_db.entity.bk_menu.SbpBankEntity
import ru.welnonix.data.room_db.type_converter.IdPriceVersionConverter
import ru.welnonix.data.room_db.type_converter.RegularTypeConverter

/**
 * Room checks the version against the one stored in the file on open; with exportSchema false it
 * writes no schema JSON at build time, so schema changes leave no exported history to diff
 * against.
 */
@Database(
    entities = [RestaurantCurrentStateEntity::class, RelevanceEntity::class, CategoryToDishEntity::class, DishCategoryEntity::class, DishEntity::class, DishAvailabilityEntity::class, PromoEntity::class, RestaurantEntity::class, SbpBankEntity::class],
    exportSchema = false,
    version = 96
)
/**
 * Converters declared at database level apply to every entity and DAO here, so a field type they
 * handle needs no per-entity annotation.
 */
@TypeConverters(value = [RegularTypeConverter::class, IdPriceVersionConverter::class])
abstract class BkMenuDatabase : RoomDatabase() {
    /**
     * Room implements each getter from its return type alone, so the DAO type written here, not
     * the method name, decides which queries a caller gets.
     */
    abstract fun getDishCategoryDao(): DishAvailabilityDao
    abstract fun getCategoryToDishDao(): ItemListDao
    abstract fun getDishDao(): CategoryDao
    abstract fun getDishAvailabilityDao(): DishDao
    abstract fun getRestaurantsDao(): RestaurantsDao
    abstract fun getRelevanceDao(): RelevanceDao
    abstract fun getRestaurantStateDao(): RestaurantStateDao
    abstract fun getPromoDao(): PromoDao
    abstract fun getSbpBankDao(): BankListStore

    companion object
}
