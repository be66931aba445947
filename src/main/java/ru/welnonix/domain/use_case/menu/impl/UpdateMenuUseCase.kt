/*
 * Runs one menu update when asked. A due request, with a connection, sets the in-progress flag,
 * fetches dish availability, saves it and publishes the outcome to acceptMenuUpdateUseCase.
 * Success and failure both publish a MenuUpdate carrying the request's calledByUser flag. The
 * in-progress flag is cleared after publishing on either path, because errors are turned into a
 * published failure before that last step.
 */
package ru.welnonix.domain.use_case.menu.impl

import app.message.ConvertThrowableToErrorMessageUseCase
import app.message.LogErrorMessageUseCase
import availability.DishAvailabilityUseCase
import io.reactivex.Completable
import menu.AcceptMenuUpdateUseCase
import menu.CanUpdateMenuUseCase
import menu.MenuUpdateUseCase
import menu.SetMenuPricesUpToDateUseCase
import menu.SetMenuUpdateInProgressUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import repository.DishAvailabilityRepository2
import restaurant.IsRestaurantSelectedUseCase
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.domain.model.menu.MenuUpdateRequest
import usecase.IsNetworkConnectedUseCase

/**
 * Обновляет меню по запросу: загружает доступность блюд для текущего типа заказа и места,
 * сохраняет её и сообщает подписчикам результат обновления.
 */
class UpdateMenuUseCase(
    private val convertThrowableToErrorMessageUseCase: ConvertThrowableToErrorMessageUseCase,
    private val logErrorMessageUseCase: LogErrorMessageUseCase,
    private val dishAvailabilityRepository: DishAvailabilityRepository2,
    private val canUpdateMenuUseCase: CanUpdateMenuUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
    private val setMenuUpdateInProgressUseCase: SetMenuUpdateInProgressUseCase,
    private val isNetworkConnectedUseCase: IsNetworkConnectedUseCase,
    private val requestDishAvailabilityUseCase: DishAvailabilityUseCase,
    private val acceptMenuUpdateUseCase: AcceptMenuUpdateUseCase,
    private val setMenuPricesUpToDateUseCase: SetMenuPricesUpToDateUseCase
) : MenuUpdateUseCase {

    /**
     * A request that is not due completes without work. Without a connection the failed update is
     * published at once. A failure is logged and published as an unsuccessful update, so the
     * returned Completable itself never fails.
     */
    override operator fun invoke(request: MenuUpdateRequest): Completable =
        canUpdateMenuUseCase(request)
            .flatMapCompletable { canUpdate ->
                when {
                    // A false answer ends here: the in-progress flag is not touched and nothing is
                    // published.
                    !canUpdate -> Completable.complete()
                    // The connection is checked only after the can-update answer arrives. Offline,
                    // the failure is published with a NoInternetException and the in-progress flag
                    // is never set.
                    !isNetworkConnectedUseCase() -> publishFailure(request, NoInternetException())
                    else -> updateMenu(request)
                }
            }

    /**
     * The Boolean from saveDishAvailability becomes MenuUpdate.changed. An error in any earlier
     * step, including in publishing success, is published as a failure. Completable.defer
     * postpones even the call to setMenuUpdateInProgressUseCase(false) until publishing has
     * completed.
     */
    private fun updateMenu(request: MenuUpdateRequest): Completable =
        setMenuUpdateInProgressUseCase(true)
            .andThen(requestDishAvailabilityUseCase())
            .flatMap { dishAvailability -> dishAvailabilityRepository.saveDishAvailability(dishAvailability) }
            .flatMapCompletable { changed -> publishSuccess(request, changed) }
            .onErrorResumeNext { error -> publishFailure(request, error) }
            .andThen(Completable.defer { setMenuUpdateInProgressUseCase(false) })

    /**
     * Prices are up to date only for the chosen delivery place or restaurant; otherwise the menu
     * shows the default prices.
     */
    private fun publishSuccess(request: MenuUpdateRequest, changed: Boolean): Completable =
        Completable.defer {
            // Example: pickup with no restaurant chosen gives false, so the update has
            // isNonActualPriceForCurrentRestaurant = true; delivery gives true whatever the
            // restaurant.
            val isPricesUpToDate = isDeliveryOrderTypeSelectedUseCase() || isRestaurantSelectedUseCase()
            setMenuPricesUpToDateUseCase(isPricesUpToDate)
            acceptMenuUpdateUseCase.execute(
                MenuUpdate(
                    isSuccessUpdate = true,
                    changed = changed,
                    calledByUser = request.calledByUser,
                    isNonActualPriceForCurrentRestaurant = !isPricesUpToDate
                )
            )
        }

    /**
     * Deferred so the error is converted and logged only when this path actually runs.
     */
    private fun publishFailure(request: MenuUpdateRequest, error: Throwable): Completable =
        Completable.defer {
            // Only the message of the converted pair is used, and only for the log; listeners
            // receive the raw error.
            val (message, _) = convertThrowableToErrorMessageUseCase(error)
            logErrorMessageUseCase.onMessageError(message, error)
            acceptMenuUpdateUseCase.execute(
                MenuUpdate(
                    isSuccessUpdate = false,
                    calledByUser = request.calledByUser,
                    error = error
                )
            )
        }
}
