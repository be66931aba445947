/*
 * Fetches the menu promos for a restaurant through ApiService. When a subscriber receives a
 * result, it also stores that result and the restaurant id in fields.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single
import io.reactivex.functions.Consumer
import ru.welnonix.data.repository.repository_interface.IMenuPromosRepository
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_interface.ApiService
import javax.inject.Inject

class MenuPromosRepository @Inject constructor(private val apiService: ApiService) : IMenuPromosRepository {

    private var promosInfo: MenuPromosInfo? = null

    private var restaurantId: Long? = null

    override fun loadMenuPromos(restaurantId: Long, forceRefresh: Boolean): Single<MenuPromosInfo> {
        return apiService.getMenuPromos(restaurantId, forceRefresh)
                   .doOnSuccess(Consumer { menuPromosInfo: MenuPromosInfo? ->
                       this@MenuPromosRepository.restaurantId = restaurantId
                       promosInfo = menuPromosInfo
                   })
    }

}
