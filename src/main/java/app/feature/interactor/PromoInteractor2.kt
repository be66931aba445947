package app.feature.interactor

import app.update.DataUpdateResultV2
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.welnonix.model.api.api_interface.IPromo

/**
 * Promotions of the current restaurant.
 */
interface PromoInteractor2 {

    /** Refreshes the promotions from the server. */
    fun getPromos(): Single<DataUpdateResultV2>

    /** Loads the promotions and passes them on to the observers of [observePromoList]. */
    fun getPromoList(): Single<List<IPromo>>

    /** The promotion tied to a dish code, if there is one. */
    fun getPromoByDishCode(dishCode: Int): Single<Optional<IPromo>>

    /** The latest promotion list, and every later one. */
    fun observePromoList(): Observable<List<IPromo>>
}
