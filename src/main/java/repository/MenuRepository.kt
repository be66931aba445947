package repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.domain.model.menu.MenuUpdateRequest

/**
 * State of the menu update in this session: requests to update the menu, the results of the
 * updates and the flags the update flow keeps.
 */
interface MenuRepository {

    fun isMenuUpdateInProgress(): Single<Boolean>

    fun setMenuUpdateInProgress(inProgress: Boolean): Completable

    /** Emits whenever an update starts or ends. */
    fun listenMenuUpdateRequests(): Observable<Boolean>

    fun requestMenuUpdate(request: MenuUpdateRequest): Completable

    fun observeMenuUpdateRequest(): Observable<MenuUpdateRequest>

    fun acceptMenuUpdate(menuUpdate: MenuUpdate): Completable

    fun observeMenuUpdates(): Observable<MenuUpdate>

    fun isMenuPricesUpToDate(): Boolean

    fun setMenuPricesUpToDate(upToDate: Boolean)

    fun hasOrderTypeChangedInSession(): Boolean

    fun setOrderTypeChangedInSession(changed: Boolean)

    /** Whether the order type was taken from the last order or from a deep link. */
    fun isOrderTypeFromLastOrderOrDeeplinkSelected(): Single<Boolean>

    fun observeMenuErrors(): Observable<Boolean>

    fun observeMenuPrices(selected: Boolean): Completable
}
