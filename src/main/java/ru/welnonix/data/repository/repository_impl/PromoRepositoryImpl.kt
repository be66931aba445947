package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single

import ru.welnonix.data.network.source.PromotionsRemoteDataSource

import ru.welnonix.data.repository.repository_impl.MenuPromosRepository

class PromoRepositoryImpl(
    private val promoRemoteDataSource: PromotionsRemoteDataSource
) : MenuPromosRepository {

    /**
     * Delegates to the remote source, passing force through unchanged.
     */
    override fun loadPromos(restId: Long, force: Boolean): Single<*> =
        promoRemoteDataSource.loadMenuPromos(restId, force)
}
