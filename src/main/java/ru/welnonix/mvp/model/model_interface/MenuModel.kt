package ru.welnonix.mvp.model.model_interface

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCategory
import ru.welnonix.util.Optional

/**
 * The menu of the current restaurant for the screens that show a part of it, and the dish the user
 * opened from a list, for the dish screen to show.
 */
interface MenuModel {

    /**
     * Makes the dish's category the one in view.
     */
    fun selectDish(dish: IDish)

    /**
     * Keeps the dish as the one the dish screen shows.
     */
    fun saveDish(dish: IDish)

    /**
     * The stored menu categories, without their dishes.
     */
    fun observableCategories(): Observable<List<IDishCategory>>

    /**
     * The categories with their available dishes; categories left with neither dishes nor
     * subcategories are dropped.
     */
    fun getCategoryDishes(categories: List<IDishCategory>): Single<List<IDishCategory>>

    fun menuUpdateObservable(): Observable<MenuUpdate>

    fun menuModeObservable(): Observable<NewMenuManager.MenuModeUpdate>

    /**
     * Emits each time the user picks another delivery address.
     */
    fun deliveryAddressObservable(): Observable<Optional<UserDeliveryAddress>>
}
