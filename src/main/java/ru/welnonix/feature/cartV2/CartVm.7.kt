package ru.welnonix.feature.cartV2

import ordercheck.ObserveOrderCheckBlockStatusUseCase
import ordercheck.ObserveOrderCheckStatusUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantInfoUseCase
import restaurant.ObserveCurrentUserCoordinatesUseCase
import features.IsFeatureEnabledUseCase
import android.content.Context
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import crowns.GetCrownBalanceWithCartUseCase
import crowns.ObserveCrownBalanceUseCase
import rxextensions.observableOf
import rxextensions.observeOnMainObservable
import rxextensions.subscribeOnIoObservable
import app.cart.command.ObserveCartQuantitiesUseCase
import promocode.ObserveUserPromocodeOrderCheckErrorStatusUseCase
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.order.cart.CartChangeContentPublic
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.feature.cartV2.controllers.address.getWorkingHours
import events.EventsProvider
import permissions.HasLocationPermissionUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class CartVm @Inject constructor(
    private val context: Context,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val observeCurrentUserCoordinatesUseCase: ObserveCurrentUserCoordinatesUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val observeUserPromocodeOrderCheckErrorStatusUseCase: ObserveUserPromocodeOrderCheckErrorStatusUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
    private val observeCurrentRestaurantInfoUseCase: ObserveCurrentRestaurantInfoUseCase,
    private val observeCartQuantitiesUseCase: ObserveCartQuantitiesUseCase,
    private val observeCrownBalanceUseCase: ObserveCrownBalanceUseCase,
    private val observeOrderCheckBlockStatusUseCase: ObserveOrderCheckBlockStatusUseCase,
    private val cartItemsChangesRelay: PublishRelay<CartItemAction>,
    private val errorHandler: ErrorHandler
) : BaseViewModel(
    errorHandler = errorHandler,
), EventsProvider {

    private companion object

    private fun observeCrownsData() {
        // The values of both sources are ignored; they only trigger a recount, so the total comes
        // from getCrownBalanceWithCartUseCase, with null counted as 0. Nothing is emitted until
        // both sources have emitted once, and an unchanged total is dropped.
        Observable.combineLatest(
            observeCrownBalanceUseCase(),
            observeCartQuantitiesUseCase(),
            BiFunction { _: Optional<*>, _: CartChangeContentPublic ->
                getCrownBalanceWithCartUseCase() ?: 0L
            }
        )
            .distinctUntilChanged()
            .observeOnMainObservable()
            .subscribe(
                { totalBalance ->
                    val bestCrownDishes = (state as CartState)
                        .crownDishesFull
                        .filter { dish -> dish.coronasPrice <= totalBalance }
                        .take(4)
                    // Shows at most 4 affordable dishes in crownDishesFull order. For example, a
                    // balance of 300 with prices 100, 500 and 200 keeps 100 and 200.
                    changeState {
                        copy(
                            crownDishes = bestCrownDishes,
                            itemsFullStrings = bestCrownDishes.toDishesForCrown(),
                            currentCrownBalance = totalBalance,
                            isCrownsLoading = false
                        )
                    }
                },
                { error ->
                    errorHandler.onError(error)
                    // Clears the loading flag so it does not stay on. The stream ends after an
                    // error, so crowns stop updating.
                    changeState {
                        copy(isCrownsLoading = false)
                    }
                }
            )
            .connect()
    }

    private fun observeCurrentOrderTypeChanges() {
        observeCurrentOrderTypeUseCase()
            .distinctUntilChanged()
            .subscribe { orderType ->
                changeState(false) {
                    copy(deliveryOrderType = orderType)
                }
            }
            .connect()
    }

    private fun observeCurrentRestaurantPromocodeAvailability() {
        // The promocode shows if the restaurant allows it or the always-on flag is set. The flag
        // is read once, when this method runs.
        Observable.combineLatest(
            observeCurrentRestaurantInfoUseCase().map { restaurantInfo -> restaurantInfo.isPromocodeAvailable },
            observableOf(isFeatureEnabledUseCase.isEnabled(FeatureType.PROMOCODE_IS_ALWAYS_ON)),
            BiFunction<Boolean, Boolean, Boolean> { promocodeByRestaurant, alwaysOn ->
                promocodeByRestaurant || alwaysOn
            }
        ).subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { needToShowPromocodeForCurrentRestaurant ->
                changeState {
                    copy(showPromocodeForCurrentRestaurant = needToShowPromocodeForCurrentRestaurant)
                }
                // Runs after every restaurant info update, even when visibility stays the same.
                invalidatePromocode()
            }
            .connect()
    }

    /**
     * Every cart change is handled at once so the UI reacts immediately, but the price check runs
     * only after 350 ms with no further changes. Only the last change of a burst reaches the price
     * check, so its status alone decides whether the check runs.
     */
    private fun observeDishCountChanges() {
        cartItemsChangesRelay
            .map(::WrappedCartItemResult)
            .doOnNext { (cartItem, result) ->
                handleCartChangeResult(cartItem = cartItem, result = result)
            }
            .debounce(350L, TimeUnit.MILLISECONDS)
            .subscribeOnIoObservable()
            .doOnNext { wrappedItemResult ->
                val result = wrappedItemResult.second
                if (result.changeStatus != CartChangeResultStatus.NONE) {
                    checkCartPrice()
                }
            }
            .subscribe()
            .connect()
    }

    private fun observeLocationChanges() {
        // defer reads the permission on subscription, on the IO thread, rather than when the
        // stream is built. It is read only once, so later coordinates are paired with that first
        // value.
        Observable.combineLatest(
            Observable.defer {
                observableOf(hasLocationPermissionUseCase())
            },
            observeCurrentUserCoordinatesUseCase(),
            BiFunction<Boolean, Coordinates, Pair<Boolean, Coordinates>>(::Pair)
        )
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { locationPair ->
                updateAddressState(
                    locationPair.first,
                    locationPair.second
                )
            }
            .connect()
    }

    private fun observeOrderCheckBlockStatus() {
        observeOrderCheckBlockStatusUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { blockReason ->
                changeState(false) {
                    copy(nextButtonBlockReason = blockReason)
                }
                // Re-reads the current restaurant on each block status to refresh working hours
                // and pickup availability. The menu-check flag comes from the current state.
                val restaurant = getCurrentRestaurantUseCase()
                val workingHours = getWorkingHours(restaurant, context)
                val pickUpOrderAvailable = restaurant.isPickUpOrderAvailable
                updateAddressState(
                    addressBlockedByMenuCheck = (state as CartState).isAddressBlockedByMenuCheck,
                    pickUpOrderAvailable = pickUpOrderAvailable,
                    workingHoursString = workingHours
                )
            }
            .connect()
    }

    /**
     * Only order-check emissions drive this stream, and the promocode status is just sampled.
     * startWith makes the first check pass with NO_ERROR instead of being dropped while no status
     * exists yet.
     */
    private fun observeOrderCheckStatus() {
        observeOrderCheckStatusUseCase()
            .withLatestFrom(
                observeUserPromocodeOrderCheckErrorStatusUseCase.observe().startWith(PromocodeStatus.NO_ERROR),
                BiFunction<CartInteractor.OrderCheckStatus, PromocodeStatus, Pair<CartInteractor.OrderCheckStatus, PromocodeStatus>>(::Pair)
            )
            .observeOnMainObservable()
            .subscribe { (orderCheckStatus, promocodeStatus) ->
                when (promocodeStatus) {
                    // A promocode error overrides the check result, and the check is shown as
                    // finished with an error.
                    PromocodeStatus.ERROR_BEFORE_PAY,
                    PromocodeStatus.ERROR_AFTER_PAY -> {
                        changeState {
                            copy(
                                promocodeError = promocodeStatus,
                                isOrderError = true,
                                isCheckInProgress = false,
                                orderCheckStatus = CartInteractor.OrderCheckStatus.FINISHED,
                                shouldShowOrderError = true,
                            )
                        }
                        // Only an after-pay error also closes the promocode and payment screen.
                        if (promocodeStatus == PromocodeStatus.ERROR_AFTER_PAY) {
                            closePromocodeAndPayMethodFeedScreen()
                        }
                    }

                    // Leaves the cart state untouched and only shows the unsafe-status error.
                    PromocodeStatus.PROMOCODE_STATUS_UNSAFE -> {
                        showPromocodeStatusUnsafeError()
                    }

                    PromocodeStatus.NO_ERROR -> {
                        changeState {
                            copy(
                                promocodeError = null,
                                promocodeStatusUnsafe = false,
                                isOrderError = orderCheckStatus == CartInteractor.OrderCheckStatus.NOT_AVAILABLE,
                                isCheckInProgress = orderCheckStatus == CartInteractor.OrderCheckStatus.IN_PROGRESS,
                                shouldShowOrderError = orderCheckStatus == CartInteractor.OrderCheckStatus.FAILED,
                                orderCheckStatus = orderCheckStatus
                            )
                        }
                        // A failed check shows the error and also closes the screen. NOT_AVAILABLE
                        // marks the error without showing it.
                        if (orderCheckStatus == CartInteractor.OrderCheckStatus.FAILED) {
                            closePromocodeAndPayMethodFeedScreen()
                        }
                    }
                }
            }
            .connect()
    }

}
