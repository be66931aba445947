/*
 * Builds the main menu content from locally stored categories and dishes, then adds promos and
 * taste counts. getMenuContent zips the filled category list with promos fetched for the
 * restaurant of the selected order type. Each category is filled through fillUpCategory, which
 * loads the dishes of the category and of its subcategories, merges them into the root and drops
 * empty subcategories. Categories are changed in place with apply, so the instances returned by
 * the repository are the ones that end up holding the filled dish lists.
 */
package ru.welnonix.domain.interactor

import app.callbacks2.ListProvider as GetAvailableCartItemsUseCase
import interactors.IMainMenuInteractor
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import menu.IsMenuPricesUpToDateUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import promousecase.GetMenuPromosUseCase2 as GetMenuPromosUseCase
import repository.DishAvailabilityRepository2 as DishAvailabilityRepository
import repository.IDishCategoryRepository as DishCategoryRepository
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.GeneralDish
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
import ru.welnonix.domain.model.menu.MenuContent
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo
import ru.welnonix.domain.model.menu.search.SearchResultItem
import ru.welnonix.domain.model.order.cart.CartChangeContentPublic
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.ICartItem
import schedulers.SchedulerProvider

class MainMenuInteractor(
    private val cartInteractor: CartInteractor,
    private val getMenuPromosUseCase: GetMenuPromosUseCase,
    private val dishCategoryRepository: DishCategoryRepository,
    private val dishAvailabilityRepository: DishAvailabilityRepository,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val isMenuPricesUpToDateUseCase: IsMenuPricesUpToDateUseCase,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
    private val getAvailableCartItemsUseCase: GetAvailableCartItemsUseCase
) : IMainMenuInteractor {

    override fun getMenuContent(): Single<MenuContent> {
        // The result emits only when both sources succeed, so an error while loading categories
        // fails the whole Single. A missing restaurant id is passed on as 0.
        return Single.zip(
            getCategoriesWithDishes(),
            getPromos(
                getRestaurantIdBySelectedOrderTypeUseCase() ?: 0,
                isDeliveryOrderTypeSelectedUseCase.invoke()
            )
        ) { categories, promoInfo ->
            MenuContent(
                categories = categories,
                promos = promoInfo
            )
        }
    }

    override fun getCartItems(): List<ICartItem> {
        // Any item from the use case that is not an ICartItem is dropped.
        return getAvailableCartItemsUseCase().filterIsInstance<ICartItem>()
    }

    override fun getGoodById(id: Long): Observable<IDish> {
        return dishAvailabilityRepository.getLocalAvailableDishByIdObservable(LongId(id))
    }

    override fun getCategoriesWithDishes(): Single<List<IDishCategory>> {
        // concatMapSingle fills one category at a time, so the output keeps the repository order.
        // Categories that still have no dishes after merging are removed before taste counts are
        // applied.
        return dishCategoryRepository.getLocalCategories()
            .subscribeOn(SchedulerProvider.background())
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapSingle { category -> fillUpCategory(category) }
            .filter { it.includedDishes.isNotEmpty() }
            .compose { dishCategories -> setTasteCount(dishCategories) }
            .toList()
            .subscribeOn(SchedulerProvider.background())
    }

    override fun observeUpdateCart(): Observable<CartChangeResultStatus> {
        // Only the change status of each cart update is exposed, and hide stops callers from
        // reaching the underlying subject.
        return cartInteractor
            .updateCartQuantitiesSubject
            .map { cccp: CartChangeContentPublic -> cccp.changeStatus }
            .hide()
    }

    override fun getCurrentCategoryDishes(dishCategory: IDishCategory?): Maybe<IDishCategory> {
        // A null category gives an empty Maybe, so subscribers see completion without a value.
        return if (dishCategory != null) {
            fillUpCategory(dishCategory).toMaybe()
        } else {
            Maybe.empty()
        }
    }

    override fun searchDishItems(query: String): List<SearchResultItem> {
        // The second argument is true when menu prices are not up to date.
        return dishCategoryRepository.searchDishes(query, !isMenuPricesUpToDateUseCase())
    }

    // Copies the cached taste count onto every dish of each category
    private fun setTasteCount(dishCategories: Observable<IDishCategory>): Observable<IDishCategory> {
        // The cached taste counts are fetched once per category and applied to that category's
        // dish list.
        return dishCategories.flatMap { dishCategory ->
            dishAvailabilityRepository.getCachedDishTasteCount(
            ).map { count ->
                dishCategory.apply {
                    includedDishes = dishCategory.includedDishes.map {
                        // A dish whose id has no entry in the map gets a count of 0. Dishes that
                        // are neither GeneralDish nor FavoriteDish pass through unchanged.
                        val dishTasteCount = count.dishesWithTasteCount[it.id.value] ?: 0
                        when (it) {
                            is GeneralDish -> it.copy(tasteCount = dishTasteCount)
                            is FavoriteDish -> it.copy(tasteCount = dishTasteCount)
                            else -> it
                        }
                    }
                }
            }.toObservable()
        }
    }

    private fun fillUpCategory(rootCategory: IDishCategory): Single<IDishCategory> {
        // flatMapSingle may emit subcategories in completion order, so the dishes merged from them
        // may not follow the order of rootCategory.subCategories.
        val subCategories = Observable.fromIterable(rootCategory.subCategories)
            .flatMapSingle { category -> fillCategoryWithDishes(category) }
            .toList()
            .subscribeOn(SchedulerProvider.background())

        val rootCategorySingle = fillCategoryWithDishes(rootCategory)
        // The result waits until both the root and all its subcategories are filled.
        return Single.zip(rootCategorySingle, subCategories) { root, subs ->
            mergeCategoryWithSubcategories(root, subs)
        }.map {
            it.apply {
                // This filter reads dish lists that fillCategoryWithDishes set in place on these
                // same subcategory instances. A subcategory with no dishes is removed here,
                // although its dishes have already been merged into the root.
                this.subCategories = this.subCategories.filter { subCategory ->
                    subCategory.includedDishes.isNotEmpty()
                }
            }
        }.subscribeOn(SchedulerProvider.background())
    }

    private fun mergeCategoryWithSubcategories(
        rootCategory: IDishCategory,
        subcategories: List<IDishCategory>
    ): IDishCategory = rootCategory.also { root ->
        val flatSubCategoryDishes = mutableListOf<IDish>()
        subcategories.forEach { flatSubCategoryDishes.addAll(it.includedDishes) }
        // Root dishes come first and subcategory dishes follow. distinct compares with equals, so
        // a dish listed in both the root and a subcategory appears once.
        root.includedDishes = (root.includedDishes + flatSubCategoryDishes).distinct()
    }

    // Child option dishes (size, taste and dish variants) are left out of the category
    private fun fillCategoryWithDishes(category: IDishCategory): Single<IDishCategory> {
        return dishCategoryRepository.getLocalDishesByCategory(category)
            .map { dishes ->
                category.apply {
                    // Dishes that are not ICatalogDish are always kept.
                    includedDishes = dishes.filter {
                        if (it is ICatalogDish) {
                            it.optionType.let { optionType ->
                                optionType != DishOptionType.SIZE_CHILD &&
                                        optionType != DishOptionType.TASTE_CHILD &&
                                        optionType != DishOptionType.DISH_CHILD
                            }
                        } else true
                    }
                }
            }
            .subscribeOn(SchedulerProvider.background())
    }

    private fun getPromos(restaurantId: Long, forDelivery: Boolean): Single<MenuPromosInfo> {
        // Any promo error is replaced with MenuPromosInfo.EMPTY, so getMenuContent still emits the
        // categories.
        return getMenuPromosUseCase.getMenuPromos(restaurantId, forDelivery)
            .onErrorReturn { MenuPromosInfo.EMPTY }
    }
}
