package repositories

import app.update.DataUpdateResultV2
import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.loyalty.IPromo

/**
 * The promo catalog: kept locally and refreshed from the server when its version is outdated.
 */
interface IPromoRepository {

    /**
     * The promo list as [DataUpdateResultV2.data]; a failed refresh still carries the local list
     * together with the error.
     */
    fun getPromos(): Single<DataUpdateResultV2>

    fun getPromoByDishCode(dishCode: Int): Single<Optional<IPromo>>
}
