/*
 * Declares the Rx contract for dish availability. Local lookups return dishes from the stored
 * catalog, either as IDish models or as DishEntity rows. Remote calls fetch availability for a
 * restaurant, for the default menu, or for a delivery point given as Coordinates. Each of these
 * three remote sources has a hash call beside its full load, and saveDishAvailability takes an
 * IDishAvailability result to store.
 */
package repository

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.delivery.IDeliveryDishAvailability
import ru.welnonix.domain.model.menu.DishTasteCount
import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_interface.IDishAvailability
import ru.welnonix.model.api.api_interface.IRestaurant

/**
 * Dish availability: the local catalog filtered by what the current restaurant or delivery
 * address sells, the remote availability and its hashes, and the dish taste counter.
 */
interface DishAvailabilityRepository2 {
    /**
     * The taste count moves between this cached read, cacheTasteCount below and the server load in
     * getRemoteDishTasteCount.
     */
    fun getCachedDishTasteCount(): Single<DishTasteCount>
    fun cacheTasteCount(tasteCount: DishTasteCount): Completable
    fun getLocalAvailableRecommendDishes(): Single<List<DishEntity>>
    /**
     * Lookups by LongId and by numeric code both return IDish; the code lookup also has a
     * DishEntity variant.
     */
    fun getLocalAvailableDishesByIds(ids: List<LongId>): Single<List<IDish>>
    fun getLocalAvailableDishesByCodes(codes: List<Long>): Single<List<IDish>>
    fun getLocalAvailableDishEntitiesByCodes(codes: List<Long>): Single<List<DishEntity>>
    fun getLocalAvailableDishByIdObservable(id: IId): Observable<IDish>
    fun getLocalAvailableDishByIdMaybe(id: IId): Maybe<IDish>
    fun getRemoteDishTasteCount(dishRequestInfo: DishesRequestInfo): Single<DishTasteCount>
    fun getRemoteAvailabilityHash(restaurantId: Long): Single<String>
    fun getRemoteAvailability(restaurant: IRestaurant): Single<IDishAvailability>
    fun getRemoteDefaultAvailabilityHash(): Single<String>
    fun getRemoteDefaultAvailability(isFromDefaultRequest: Boolean): Single<IDishAvailability>
    fun getRemoteDeliveryAvailabilityHash(coordinates: Coordinates): Single<String>
    fun getRemoteDeliveryAvailability(coordinates: Coordinates): Single<IDeliveryDishAvailability>
    fun saveDishAvailability(dishAvailability: IDishAvailability): Single<Boolean>
}
