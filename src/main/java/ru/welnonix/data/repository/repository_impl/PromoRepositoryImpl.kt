/*
 * Passes requests for a restaurant's menu promos straight to the remote promotions source, with
 * the force flag forwarded unchanged.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single

import ru.welnonix.data.network.source.PromotionsRemoteDataSource

import repository.MenuPromosRepository
import ru.welnonix.domain.model.menu.promo.MenuPromosInfo

class PromoRepositoryImpl(
    private val promoRemoteDataSource: PromotionsRemoteDataSource
) : MenuPromosRepository {

    override fun getMenuPromos(restId: Long, force: Boolean): Single<MenuPromosInfo> =
        promoRemoteDataSource.loadMenuPromos(restId, force)
}
