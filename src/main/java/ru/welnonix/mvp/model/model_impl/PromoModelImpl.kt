/*
 * getPromoList is the single pipeline: it filters the stored promos by the restaurant of the
 * current menu mode and caches the result in promoList. loadPromoList runs that pipeline and
 * republishes each list on promoListSubject. refreshSelectedPromo swaps selectedPromo for the
 * promo with the same id in that cache.
 */
package ru.welnonix.mvp.model.model_impl

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.mvp.model.model_interface.PromoModel

/**
 * Promos come from the stored promo catalog, which is downloaded again when the server has a newer
 * version; only the promos of the restaurant of the current menu are given out.
 */
class PromoModelImpl(
    private val persistenceManager: PersistenceManager,
    private val newMenuManager: NewMenuManager
) : PromoModel {

    /**
     * A PublishSubject replays nothing, so an observer receives only the lists loaded after it
     * subscribed.
     */
    private val promoListSubject: PublishSubject<List<IPromo>> = PublishSubject.create()
    private var promoList: List<IPromo> = emptyList()

    override var selectedPromo: IPromo? = null

    override fun getPromoList(): Observable<List<IPromo>> =
        persistenceManager.getPromos()
            .map { promos ->
                val restaurantId = newMenuManager.getRestaurantIdByMenuMode()
                promos.filter { it.shouldShow(restaurantId) }
            }
            .doOnNext { promoList = it }
            .subscribeOn(Schedulers.io())

    override fun observePromoList(): Observable<List<IPromo>> = promoListSubject

    @SuppressLint("CheckResult")
    override fun loadPromoList() {
        // Errors are printed and not passed on, so the subject never terminates with an error.
        getPromoList().subscribe({ promoListSubject.onNext(it) }, { it.printStackTrace() })
    }

    override fun refreshSelectedPromo() {
        val selectedId = selectedPromo?.id ?: return
        // If the selected id is not in the last loaded list, the old object stays selected.
        promoList.firstOrNull { it.id == selectedId }?.also { selectedPromo = it }
    }
}
