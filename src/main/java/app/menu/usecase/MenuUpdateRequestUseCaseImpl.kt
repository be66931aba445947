/*
 * Decides whether a menu update request should run. The in-progress, delivery-selected and
 * restaurant-changed checks are combined into one Single with zip, and then shouldUpdateMenu
 * weighs them together with the request's own flags. If any source fails, the returned Single
 * fails too, because zip passes the first error on.
 */
package app.menu.usecase

import io.reactivex.Single
import menu.CanUpdateMenuUseCase
import menu.IsMenuUpdateInProgressUseCase
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import restaurant.HasRestaurantChangedUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase

class MenuUpdateRequestUseCaseImpl(
    private val isMenuUpdateInProgressUseCase: IsMenuUpdateInProgressUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val hasRestaurantChangedUseCase: HasRestaurantChangedUseCase,
) : CanUpdateMenuUseCase {

    /**
     * Example: with no update in progress, delivery not selected, the restaurant unchanged and
     * both request flags false, the result is false. Setting any one of those four to true makes
     * it true.
     */
    override fun invoke(menuUpdateRequest: MenuUpdateRequest): Single<Boolean> {
        return Single.zip(
            isMenuUpdateInProgressUseCase(),
            fetchDeliveryOrderTypeSelected(),
            hasRestaurantChangedUseCase(),
        ) { menuUpdateInProgress, deliveryOrderTypeSelected, restaurantChanged ->
            shouldUpdateMenu(
                menuUpdateRequest,
                menuUpdateInProgress,
                deliveryOrderTypeSelected,
                restaurantChanged,
            )
        }
    }

    private fun fetchDeliveryOrderTypeSelected(): Single<Boolean> {
        // fromCallable defers this synchronous check until zip subscribes, so the flag is read at
        // subscription time and not when invoke is called.
        return Single.fromCallable { isDeliveryOrderTypeSelectedUseCase() }
    }

    // Never while an update is running; otherwise when forced or when the order context changed.
    private fun shouldUpdateMenu(
        menuUpdateRequest: MenuUpdateRequest,
        menuUpdateInProgress: Boolean,
        deliveryOrderTypeSelected: Boolean,
        restaurantChanged: Boolean,
    ): Boolean {
        // An update in progress vetoes everything, even a request with forceUpdate set.
        return !menuUpdateInProgress &&
                (menuUpdateRequest.forceUpdate ||
                        deliveryOrderTypeSelected ||
                        menuUpdateRequest.calledByOrderTypeChange ||
                        restaurantChanged)
    }
}
