package ru.welnonix.mvp.model.model_interface

import io.reactivex.Observable
import ru.welnonix.model.api.api_interface.IPromo

/**
 * The promos of the current restaurant and the one the user opened.
 */
interface PromoModel {

    var selectedPromo: IPromo?

    fun getPromoList(): Observable<List<IPromo>>

    /**
     * Emits the promo list each time [loadPromoList] loads it.
     */
    fun observePromoList(): Observable<List<IPromo>>

    fun loadPromoList()

    /**
     * Takes the selected promo again from the last loaded list, so it shows current data.
     */
    fun refreshSelectedPromo()
}
