package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.data.network.model.favorites.JsonCommonFavoriteDishRequest
import ru.welnonix.data.network.source.FavoriteDishesSource
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.domain.model.menu.IDish
import repository.FavoriteDishesRepository
import extensions.toLongId

class FavoriteDishesRepositoryImpl(private val remoteDataSource: FavoriteDishesSource) : FavoriteDishesRepository {

    private val favoriteDishesRelay = BehaviorRelay.createDefault<List<IDish>>(emptyList<IDish>())
    private val updateStateRelay = BehaviorRelay.createDefault<FavoriteDishesUpdateRequestState>(
        FavoriteDishesUpdateRequestState.Undefined
    )
    private val resetRelay = PublishRelay.create<Unit>()

    override fun setFavoriteDishes(favoriteDishes: List<IDish>): Completable = Completable.fromCallable {
        favoriteDishesRelay.accept(favoriteDishes)
    }

    override fun observeReset() = resetRelay.hide()
    override fun notifyReset(): Completable = Completable.fromCallable {
        resetRelay.accept(Unit)
    }

    override fun getFavoriteDishes(request: DishesRequestInfo) = with(request) {
        remoteDataSource.fetchFavoriteDishes(
            token = token,
            isDelivery = isDeliveryInt,
            restaurantId = restaurantId,
            addressId = addressId,
            latitude = lat,
            longitude = lon
        )
    }

    override fun addFavorite(dish: IDish, request: DishesRequestInfo) =
        with(request) {
            return@with remoteDataSource.saveFavoriteDishes(
                token = token,
                isDelivery = isDeliveryInt,
                restaurantId = restaurantId,
                addressId = addressId,
                latitude = lat,
                longitude = lon,
                JsonCommonFavoriteDishRequest(
                    dishId = (dish.publicId ?: dish.id).toLongId()
                )
            )
        }

    override fun removeFavorite(dish: IDish, request: DishesRequestInfo) =
        with(request) {
            return@with remoteDataSource.updateFavoriteDishes(
                token = token,
                isDelivery = isDeliveryInt,
                restaurantId = restaurantId,
                addressId = addressId,
                latitude = lat,
                longitude = lon,
                JsonCommonFavoriteDishRequest(
                    dishId = (dish.publicId ?: dish.id).toLongId()
                )
            )
        }

    override fun observeFavoriteDishes(): Observable<List<IDish>> = favoriteDishesRelay.hide()

    override fun setUpdateState(requestState: FavoriteDishesUpdateRequestState): Completable = Completable.fromCallable {
        updateStateRelay.accept(requestState)
    }

    override fun clearAll(): Completable = Completable.fromCallable {
        favoriteDishesRelay.accept(emptyList<IDish>())
        updateStateRelay.accept(FavoriteDishesUpdateRequestState.Undefined)
    }

    override fun observeUpdateState(): Observable<FavoriteDishesUpdateRequestState> = updateStateRelay.hide()
}
