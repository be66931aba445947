package ru.welnonix.data.repository.repository_interface

import io.reactivex.Single
import ru.welnonix.model.api.api_impl.MenuPromosInfo

/**
 * The promo blocks of the menu of a restaurant.
 */
interface IMenuPromosRepository {

    /**
     * With [forceRefresh] the promos are asked from the server again instead of its cache.
     */
    fun loadMenuPromos(restaurantId: Long, forceRefresh: Boolean): Single<MenuPromosInfo>
}
