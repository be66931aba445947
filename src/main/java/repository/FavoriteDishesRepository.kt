package repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState
import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.domain.model.menu.IDish

/**
 * The user's favorite dishes: kept on the server, cached here with the state of their last load.
 */
interface FavoriteDishesRepository {

    /** Loads the favorite dishes from the server. */
    fun requestFavoriteDishes(request: DishesRequestInfo): Single<List<FavoriteDish>>

    /** Adds the dish to the favorites on the server and returns the new list. */
    fun addFavoriteDish(dish: IDish, request: DishesRequestInfo): Single<List<FavoriteDish>>

    /** Removes the dish from the favorites on the server and returns the new list. */
    fun removeFavoriteDish(dish: IDish, request: DishesRequestInfo): Single<List<FavoriteDish>>

    fun acceptFavoriteDishes(favoriteDishes: List<FavoriteDish>): Completable

    fun observeFavoriteDishes(): Observable<List<FavoriteDish>>

    fun acceptFavoriteDishesUpdateRequestState(requestState: FavoriteDishesUpdateRequestState): Completable

    fun observeUpdateRequestState(): Observable<FavoriteDishesUpdateRequestState>

    /** Asks for the favorite dishes to be loaded again. */
    fun requestFavoriteDishesUpdate(): Completable

    fun observeFavoriteDishesUpdateRequests(): Observable<Unit>

    /** Forgets the cached dishes and the load state, as on logout. */
    fun clearFavoriteDishesCache(): Completable
}
