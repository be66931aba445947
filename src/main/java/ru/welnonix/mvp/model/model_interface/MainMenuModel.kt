package ru.welnonix.mvp.model.model_interface

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.refactor.tmp.order.IBasketItem

/**
 * The menu of the main screen: its categories, the promos shown between them, what of it lies in
 * the basket, and the dish or category the user opened.
 */
interface MainMenuModel {

    /**
     * Emits the stored menu categories, and again after each menu update.
     */
    fun observeCategories(): Observable<List<IDishCategory>>

    /**
     * The categories ready to show: only available dishes, in menu order.
     */
    fun buildMenu(categories: List<IDishCategory>): Single<List<IDishCategory>>

    fun getMenuPromos(restaurantId: Long, isDelivery: Boolean): Single<MenuPromosInfo>

    fun getQuantityInBasket(dishId: LongId): Int

    fun getBasketItems(): Collection<IBasketItem>

    /**
     * Loads the menu again from the server.
     */
    fun refresh()

    fun getSelectedDish(): IDish?

    fun selectDish(dish: IDish)

    fun onDishSelected(dish: IDish)

    fun selectCategory(category: IDishCategory)

    /**
     * Starts following the user's location, which orders the restaurants by distance.
     */
    fun startLocationService(restart: Boolean)

    fun stopLocationService()
}
