/*
 * Keeps a local menu of dish categories and dishes in step with a remote catalog and serves it to
 * callers as Rx streams. Updates run in two independent halves, categories and dishes, and each
 * half compares a stored version with a server hash, refetching only when they differ. An empty
 * production database instead has both halves seeded from preloaded resources. Reads rebuild the
 * category tree from stored rows and map dishes through DbDishesMapper. getLocalCategories also
 * fills an in-memory category-to-dishes map that searchDishes reads, so search finds nothing until
 * categories have been loaded at least once.
 */
package ru.welnonix.data.repository.repository_impl

import schedulers.SchedulerProvider
import app.menu.dao.DishCategoryStore
import app.menu.dao.DishStore
import app.menu.dao.RelevanceStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import repository.IDishCategoryRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.DataPreloadGenerator
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.model.loyalty.JsonChallengeDishAndCategoryIds
import ru.welnonix.data.network.source.MenuRemoteDataSource
import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.data.room_db.mapper.DbDishesMapper
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.search.SearchCategoryItem
import ru.welnonix.domain.model.menu.search.SearchDishItem
import ru.welnonix.domain.model.menu.search.SearchEmptyDish
import ru.welnonix.domain.model.menu.search.SearchResultItem
import ru.welnonix.domain.model.menu.v1.CatalogV1DishResource
import ru.welnonix.domain.model.menu.v1.CatalogV3Dish
import ru.welnonix.domain.model.menu.v1.IDishesCatalogV1
import app.update.UpdateResult

/**
 * Takes separate stores for categories, dishes and version data; serverType matters only when
 * deciding whether to seed an empty database from resources.
 */
class DishCategoryRepository(
    private val categoryLocalDataSource: DishCategoryStore,
    private val menuCatalogRemoteDataSource: MenuRemoteDataSource,
    private val dishLocalDataSource: DishStore,
    private val relevanceLocalDataSource: RelevanceStore,
    private val dataPreloadGenerator: DataPreloadGenerator,
    private val serverType: ServerType
) : IDishCategoryRepository {

    /**
     * Holds each top-level category from the last getLocalCategories call with its includedDishes;
     * subcategories get no entries of their own. Because this is a HashMap, searchDishes walks the
     * categories in no guaranteed order.
     */
    private val dishesItemsAndCategories: HashMap<IDishCategory, List<IDish>> = HashMap()

    /**
     * Builds the category tree depth-first. Each category's children are the stored categories
     * fetched with its id; they are mapped, assigned to subCategories, then expanded in turn.
     * Recursion stops at any level whose lookup returns nothing.
     */
    private fun applySubCategories(entities: List<IDishCategory>) {

        entities.forEach { dishCategory ->
            val subCategories: List<DishCategoryEntity> =
                categoryLocalDataSource.getCategoriesByRestaurant(dishCategory.id)
            val dishesCategories: List<IDishCategory> = DbDishesMapper.getDishesCategories(subCategories)
            dishCategory.subCategories = dishesCategories
            if (dishesCategories.isNotEmpty()) {
                applySubCategories(dishesCategories)
            }
        }
    }

    /**
     * Resolves to GeneralDish.empty() when the dish id is not stored, when categoryId is null, or
     * when that category is not stored. The dish is mapped with its category only when all three
     * are present.
     */
    private fun getChallengeDishByIdFromDb(dishWithCategory: JsonChallengeDishAndCategoryIds): IDish {
        return dishLocalDataSource.getDishById(LongId(dishWithCategory.dishId))
            ?.let { dishEntity ->
                dishWithCategory.categoryId
                    ?.let { categoryLocalDataSource.getCategoryById(it) }
                    ?.let { DbDishesMapper.getDish(dishEntity, DbDishesMapper.getDishesCategory(it)) }
            } ?: GeneralDish.empty()
    }

    /**
     * Wraps the lookup so that an exception from the stores also becomes an empty dish, letting
     * one bad entry through without failing the whole list.
     */
    private fun getChallengeDishByIdFromDbOrEmpty(dishAndCategoryIds: JsonChallengeDishAndCategoryIds): Single<IDish> =
        Single.just(dishAndCategoryIds)
            .map(::getChallengeDishByIdFromDb)
            .onErrorResumeNext { _: Throwable -> Single.just(GeneralDish.empty()) }

    /**
     * Follows the stored category-to-dish links in order, skips ids whose dish row is missing, and
     * attaches the given category to every mapped dish. For example, links 5, 7, 9 with no row for
     * 7 give two dishes, 5 then 9.
     */
    private fun getDishesByCategoryFromDb(category: IDishCategory): List<IDish> {
        val dishesByCategory = mutableListOf<IDish>()

        val dishesEntity = mutableListOf<DishEntity>()
        categoryLocalDataSource.getDishIdsByCategory(category.id).forEach { dishId ->
            val dishEntity: DishEntity? = dishLocalDataSource.getDishById(LongId(dishId))
            dishEntity?.apply {
                dishesEntity.add(this)
            }
        }
        dishesEntity.forEach { dishEntity ->
            dishesByCategory.add(DbDishesMapper.getDish(dishEntity, category))
        }
        return dishesByCategory
    }

    /**
     * Clears first so that categories dropped since the previous load do not linger in search
     * results.
     */
    private fun setDishesItemsAndCategories(entities: List<IDishCategory>) {
        dishesItemsAndCategories.clear()
        entities.forEach { dishesCategory ->
            dishesItemsAndCategories[dishesCategory] = dishesCategory.includedDishes
        }
    }

    /**
     * Builds the catalog from preloaded resources and saves it through the same path as remote
     * data; errors raised while saving are logged and reported as FAIL.
     */
    private fun updateCategoriesFromResources(): Single<UpdateResult> {
        return updateDishCategories(dataPreloadGenerator.generatePreloadedCatalog().mapFromJson())
            .toSingleDefault(UpdateResult.UPDATED_SUCCESSFULLY)
            .doOnError(Logger::e)
            .onErrorReturnItem(UpdateResult.FAIL)
    }

    /**
     * An empty category list yields an error instead of writing anything, which callers turn into
     * FAIL while the stored version stays unchanged.
     */
    private fun updateDishCategories(catalog: IDishesCatalogV1): Completable {
        if (catalog.categories.isEmpty()) {
            return Completable.error(Throwable("null parameter not allowed"))
        }
        return Completable
            .fromAction { updateDishCategoriesData(catalog) }
            .subscribeOn(SchedulerProvider.background())
    }

    private fun updateDishCategoriesData(catalog: IDishesCatalogV1) {
        val catalogEntities: DbDishesMapper.CategoriesWithDishesDto =
            DbDishesMapper.getCategoryEntities(catalog.categories)
        val dishCategories = catalogEntities.categories
        val categoryToDishLinkEntities = catalogEntities.categoriesToDishes
        categoryLocalDataSource.saveCategories(dishCategories)
        categoryLocalDataSource.saveCategoryToDishLinks(categoryToDishLinkEntities)
        // Written after the rows: if either save throws, this line is never reached, the old
        // version stays, and the next check sees a mismatch.
        relevanceLocalDataSource.saveVersionObject(catalog.version)
    }

    /**
     * Emits NOT_REQUIRED only when both a stored version and a server hash exist and the version's
     * string form equals the hash, for example version 42 against hash "42". If either side is
     * empty, the zip completes empty and switchIfEmpty turns that into false, so the catalog is
     * fetched. Failures during that fetch or save are logged and become FAIL.
     */
    private fun updateDishCategoriesIfNeeded(): Single<UpdateResult> {
        return relevanceLocalDataSource
            .observeRelevanceVersion()
            .zipWith(
                menuCatalogRemoteDataSource.fetchLatestResponseHash().toMaybe(),
                { currentId, lastId -> currentId.toString() == lastId }
            )
            .switchIfEmpty(Single.just(false))
            // true when the stored catalog version matches the server hash
            .flatMap { created: Boolean ->
                if (created) {
                    return@flatMap Single.just(UpdateResult.NOT_REQUIRED)
                } else {
                    return@flatMap menuCatalogRemoteDataSource
                        .fetchCatalog()
                        .flatMapCompletable { dishes -> updateDishCategories(dishes) }
                        .toSingleDefault(UpdateResult.UPDATED_SUCCESSFULLY)
                        .doOnError(Logger::e)
                        .onErrorReturnItem(UpdateResult.FAIL)
                }
            }
    }

    private fun updateDishes(
        dishes: List<CatalogV3Dish>,
        newVersion: String
    ): Completable {
        return Completable
            .fromAction {
                dishLocalDataSource.saveDishes(DbDishesMapper.getDishEntities(dishes))
                // Reached only after saveDishes returns; if the save throws, the old version
                // remains and the next updateDishesIfNeeded sees a mismatch and fetches again.
                relevanceLocalDataSource.markVersion(newVersion)
            }
            .subscribeOn(SchedulerProvider.background())
    }

    /**
     * Stores the bundled resource's hash as the new version, so a later remote check refetches
     * only if the server hash differs from it.
     */
    private fun updateDishesFromResources(): Single<UpdateResult> {
        val resource: CatalogV1DishResource = dataPreloadGenerator.generatePreloadedDishes()
        return updateDishes(resource.mapFromJson(), resource.hash)
            .toSingleDefault(UpdateResult.UPDATED_SUCCESSFULLY)
            .doOnError(Logger::e)
            .onErrorReturnItem(UpdateResult.FAIL)
    }

    /**
     * Pairs the server hash with the stored version, replacing a missing stored version so the zip
     * still emits. Equal strings mean NOT_REQUIRED. Otherwise the dishes are fetched and stored
     * under the server hash from pair.first, with errors in that branch logged and returned as
     * FAIL.
     */
    private fun updateDishesIfNeeded(): Single<UpdateResult> {
        return menuCatalogRemoteDataSource
            .fetchResponseHash()
            .zipWith(
                relevanceLocalDataSource.observeLatestVersion().switchIfEmpty(Single.just("")),
                { first, second -> Pair(first, second) }
            )
            .flatMap { pair: Pair<String, String> ->
                if (pair.first == pair.second) {
                    return@flatMap Single.just(UpdateResult.NOT_REQUIRED)
                } else {
                    return@flatMap menuCatalogRemoteDataSource
                        .fetchDishes()
                        .flatMapCompletable { configuration -> updateDishes(configuration, pair.first) }
                        .toSingleDefault(UpdateResult.UPDATED_SUCCESSFULLY)
                        .doOnError(Logger::e)
                        .onErrorReturnItem(UpdateResult.FAIL)
                }
            }
    }

    /**
     * zipWith subscribes to both checks and emits one combined result through UpdateResult.combine
     * once both have succeeded.
     */
    private fun updateMenuFromRemote(): Single<UpdateResult> {
        return updateDishCategoriesIfNeeded()
            .zipWith(
                updateDishesIfNeeded(),
                { categories, dishes -> UpdateResult.combine(categories, dishes) }
            )
            .subscribeOn(SchedulerProvider.background())
    }

    /**
     * Uses the same pairing as updateMenuFromRemote, but both halves are fed from
     * dataPreloadGenerator instead of the network.
     */
    private fun updateMenuFromResources(): Single<UpdateResult> {
        return updateCategoriesFromResources()
            .zipWith(
                updateDishesFromResources(),
                { categories, dishes -> UpdateResult.combine(categories, dishes) }
            )
            .subscribeOn(SchedulerProvider.background())
    }

    /**
     * Loads the top-level categories with the argument -1 and builds their subcategory tree. As a
     * side effect it refreshes the search map, so it must run before searchDishes can find
     * anything.
     */
    override fun getLocalCategories(): Single<List<IDishCategory>> =
        Single.just(categoryLocalDataSource)
            .subscribeOn(SchedulerProvider.background())
            .map { dataSource: DishCategoryStore ->
                val categories: List<DishCategoryEntity> =
                    dataSource.getCategoriesByRestaurant(-1)
                val dishesCategories: List<IDishCategory> =
                    DbDishesMapper.getDishesCategories(categories)
                applySubCategories(dishesCategories)
                setDishesItemsAndCategories(dishesCategories)
                dishesCategories
            }

    /**
     * Looks up the linked category id for the dish, then the category row; if either lookup comes
     * back null, the result is null. Unlike the other reads it has no subscribeOn, so it runs on
     * the subscribing thread.
     */
    override fun getLocalCategoryByDishId(dishId: Long): Single<IDishCategory?> =
        Single.fromCallable {
            categoryLocalDataSource
                .getCategoryIdByDishId(dishId)
                ?.let { categoryLocalDataSource.getCategoryById(it) }?.let {
                    DbDishesMapper.getDishesCategory(it)
                }
        }

    /**
     * concatMapSingle handles entries one at a time in input order, and each entry yields either a
     * dish or an empty dish, so the list matches the input in length and order.
     */
    override fun getLocalChallengeDishesById(dishAndCategoryIdsList: List<JsonChallengeDishAndCategoryIds>): Single<List<IDish>> =
        Observable.fromIterable(dishAndCategoryIdsList)
            .subscribeOn(SchedulerProvider.background())
            .concatMapSingle(::getChallengeDishByIdFromDbOrEmpty)
            .toList()

    override fun getLocalDishesByCategory(category: IDishCategory): Single<List<IDish>> =
        Single
            .fromCallable { getDishesByCategoryFromDb(category) }
            .subscribeOn(SchedulerProvider.background())

    /**
     * Performs a case-insensitive substring match on dish names over the cached map. Each category
     * is added as a header first and removed again after its loop if no dish matched. For query
     * "che" and dish "Cheeseburger", indexOf returns 0, so the item records start 0 and length 3.
     * An empty query matches every dish at index 0, and a search with no matches returns only
     * SearchEmptyDish.
     */
    override fun searchDishes(query: String, isDefaultMenu: Boolean): List<SearchResultItem> {
        val searchQueryResult = mutableListOf<SearchResultItem>()

        dishesItemsAndCategories.forEach { (category, dishes) ->
            searchQueryResult.add(SearchCategoryItem(category.categoryTitle))
            var isCategoryFilled = false
            dishes.forEach { dish ->
                val isAlreadyAdded = searchQueryResult.any { it is SearchDishItem && it.dish.id == dish.id }
                val foundIndex: Int = dish.name.indexOf(query, 0, true)
                if (foundIndex != -1 && !isAlreadyAdded) {
                    searchQueryResult.add(SearchDishItem(dish, isDefaultMenu, foundIndex, query.length))
                    isCategoryFilled = true
                }
            }

            // drop the category header when none of its dishes matched
            if (!isCategoryFilled) {
                // The header is still the last element here because dish items are only ever
                // appended after it.
                searchQueryResult.removeAt(searchQueryResult.size - 1)
            }
        }

        if (searchQueryResult.isEmpty()) {
            searchQueryResult.add(SearchEmptyDish)
        }

        return searchQueryResult
    }

    // An empty local menu on the production server is filled from bundled resources
    override fun updateDishesAndCategories(): Single<UpdateResult> {
        // All three conditions must hold. Any stored rows, or any other server type, send the
        // update down the remote path, which relies on the version checks to skip unneeded
        // downloads.
        return if (categoryLocalDataSource.isEmpty() && dishLocalDataSource.isEmpty() && serverType == ServerType.ProdType) {
            updateMenuFromResources()
        } else {
            updateMenuFromRemote()
        }
    }
}
