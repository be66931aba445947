package ru.welnonix.data.repository.repository_impl

import app.menu.dao.PromoStore
import app.menu.dao.RelevanceStore
import app.extensions.toOptional
import io.reactivex.Single
import java.util.Optional
import app.promo.PromoMapper
import repositories.IPromoRepository
import app.update.DataUpdateResultV2 as DataUpdateResult
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.source.PromotionsRemoteDataSource
import ru.welnonix.data.room_db.mapper.DbDishesMapper
import ru.welnonix.domain.model.loyalty.IPromo
import ru.welnonix.domain.model.loyalty.IPromosCatalog
import ru.welnonix.domain.model.loyalty.PromosCatalogImpl
import schedulers.SchedulerProvider

/**
 * Репозиторий для работы с промо.
 */
class PromoRepository(private val promoLocalDataSource: PromoStore,
                      private val promotionsRemoteDataSource: PromotionsRemoteDataSource,
                      private val relevanceLocalDataSource: RelevanceStore,
) : IPromoRepository {

    /**
     * Загружает промо из локалки
     */
    private fun loadLocalPromos() = Single.fromCallable {
        // The store read runs on the background scheduler whatever thread subscribes.
        val promos = promoLocalDataSource.getPromos()
        DbDishesMapper.getPromos(promos)
    }
        .subscribeOn(SchedulerProvider.background())

    /**
     * Грузит каталог промо с сервера
     *
     * @param dishCode - код блюда или null
     */
    private fun fetchPromosCatalog(dishCode: Int?) =
        promotionsRemoteDataSource.loadPromoCatalog(dishCode)
            .map { PromosCatalogImpl(it) }

    /**
     * Загружает данные из сервера или локалки.
     */
    private fun loadPromos(isRelevant: Boolean) = if (isRelevant) {
        // isRelevant comes from getPromos. It is true only when the server confirms the stored
        // version, and false when no version is stored, which forces a server fetch.
        loadLocalPromos().map { DataUpdateResult(it) }
    }
    else {
        // A null dish code requests the whole catalog. A failure in fetch, save or reread is
        // logged, and the result becomes the local promos carrying the error.
        fetchPromosCatalog(null).flatMap { updatePromosCatalog(it) }
            .flatMap { loadLocalPromos() }
            .map { DataUpdateResult(it) }
            .doOnError { Logger.e(it) }
            .onErrorResumeNext { th: Throwable -> loadLocalPromos().map { DataUpdateResult(it, th) } }
    }

    /**
     * Сохраняет новый список промо
     *
     * @param promosCatalog - список промо и версия
     */
    private fun updatePromosCatalog(promosCatalog: IPromosCatalog) = Single.create<Boolean> {
        // ошибка отправляется сразу, но сохранение всё равно выполняется
        if (promosCatalog.promos.isEmpty()) {
            // For an empty catalog the caller receives this error, which loadPromos turns into a
            // local-data result. The later onSuccess has no effect.
            it.onError(Throwable("null parameter not allowed"))
        }
        promoLocalDataSource.savePromosExcept(
            PromoMapper.toEntities(promosCatalog.promos),
            (promosCatalog.promos.map { promo -> promo.id })
        )
        relevanceLocalDataSource.removeVersion(promosCatalog.version)
        it.onSuccess(true)
    }
        .subscribeOn(SchedulerProvider.background())

    /**
     * Сверяет локальную версию с сервером и загружает промо с сервера или из локалки
     */
    override fun getPromos(): Single<DataUpdateResult> =
        relevanceLocalDataSource.observeRelevanceFlag()
            .flatMap { version ->
                promotionsRemoteDataSource.checkVersion(version)
                    .toMaybe()
            }
            .switchIfEmpty(Single.just(false))
            .flatMap(::loadPromos)
            .subscribeOn(SchedulerProvider.background())

    /**
     * Возвращает первое промо из каталога для блюда с кодом [dishCode]
     */
    override fun getPromoByDishCode(dishCode: Int): Single<Optional<IPromo>> {
        // An empty catalog for this dish gives an empty Optional rather than an error.
        return fetchPromosCatalog(dishCode)
            .map { it.promos.firstOrNull().toOptional() }
    }
}
