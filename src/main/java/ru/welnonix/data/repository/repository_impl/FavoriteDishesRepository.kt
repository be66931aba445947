/*
 * Keeps the favourite dish list and the state of its update request in in-memory relays, and
 * forwards fetch, add and remove calls to the remote source with parameters taken from
 * DishesRequestInfo. Writes to the relays are wrapped in Completable.fromCallable, so they take
 * effect only when the caller subscribes to the returned Completable. A separate publish relay
 * carries bare update signals from requestFavoriteDishesUpdate to observers of
 * observeFavoriteDishesUpdateRequests.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.data.network.model.favorites.JsonCommonFavoriteDishRequest
import ru.welnonix.data.network.source.FavoriteDishesSource
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.domain.model.menu.IDish
import repository.FavoriteDishesRepository
import extensions.toLongId

class FavoriteDishesRepositoryImpl(private val remoteDataSource: FavoriteDishesSource) : FavoriteDishesRepository {

    private val favoriteDishesRelay = BehaviorRelay.createDefault<List<FavoriteDish>>(emptyList<FavoriteDish>())
    private val updateStateRelay = BehaviorRelay.createDefault<FavoriteDishesUpdateRequestState>(
        FavoriteDishesUpdateRequestState.Undefined
    )
    /**
     * PublishRelay keeps no last value, so a signal sent before anyone subscribes is lost.
     */
    private val resetRelay = PublishRelay.create<Unit>()

    override fun acceptFavoriteDishes(favoriteDishes: List<FavoriteDish>): Completable = Completable.fromCallable {
        favoriteDishesRelay.accept(favoriteDishes)
    }

    override fun observeFavoriteDishesUpdateRequests(): Observable<Unit> = resetRelay.hide()
    override fun requestFavoriteDishesUpdate(): Completable = Completable.fromCallable {
        resetRelay.accept(Unit)
    }

    /**
     * Every remote call gets the same context from the request: token, order type as an int,
     * restaurant and address ids, and coordinates.
     */
    override fun requestFavoriteDishes(request: DishesRequestInfo) = with(request) {
        remoteDataSource.fetchFavoriteDishes(
            token = token,
            type = isDeliveryInt(),
            firstId = restaurantId,
            secondId = addressId,
            latitude = lat,
            longitude = lon
        )
    }

    override fun addFavoriteDish(dish: IDish, request: DishesRequestInfo) =
        with(request) {
            return@with remoteDataSource.saveFavoriteDishes(
                token = token,
                type = isDeliveryInt(),
                firstId = restaurantId,
                secondId = addressId,
                latitude = lat,
                longitude = lon,
                request = JsonCommonFavoriteDishRequest(
                    id = (dish.publicId ?: dish.id).toLongId()
                )
            )
        }

    override fun removeFavoriteDish(dish: IDish, request: DishesRequestInfo) =
        with(request) {
            // Removal goes through the source's updateFavoriteDishes call, with the same single-id
            // body that addition sends.
            return@with remoteDataSource.updateFavoriteDishes(
                token = token,
                type = isDeliveryInt(),
                firstId = restaurantId,
                secondId = addressId,
                latitude = lat,
                longitude = lon,
                request = JsonCommonFavoriteDishRequest(
                    id = (dish.publicId ?: dish.id).toLongId()
                )
            )
        }

    override fun observeFavoriteDishes(): Observable<List<FavoriteDish>> = favoriteDishesRelay.hide()

    override fun acceptFavoriteDishesUpdateRequestState(requestState: FavoriteDishesUpdateRequestState): Completable = Completable.fromCallable {
        updateStateRelay.accept(requestState)
    }

    /**
     * Both relays go back to their initial values, an empty list and Undefined, so observers see
     * the cleared state. Pending update signals on the publish relay are not affected.
     */
    override fun clearFavoriteDishesCache(): Completable = Completable.fromCallable {
        favoriteDishesRelay.accept(emptyList<FavoriteDish>())
        updateStateRelay.accept(FavoriteDishesUpdateRequestState.Undefined)
    }

    override fun observeUpdateRequestState(): Observable<FavoriteDishesUpdateRequestState> = updateStateRelay.hide()
}
