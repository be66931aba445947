package ru.welnonix.feature.cartV2

import analytics.screen.EventSource
import analytics.screen.OrderKeyMapper
import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts
import auth.ObserveUserAuthStateUseCase
import callbacks.CartChangeConsumer
import car.CarBundle
import cart.CartItemUi
import dagger.hilt.android.lifecycle.HiltViewModel
import dishdetails.DishDetailsMode
import eventprovider.EventsProvider
import app.events.EventHub
import javax.inject.Inject
import promocode.CartPromocodeObserver
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.data.repository.repository_impl.cart.CartRepositoryImpl.PromocodeStatus
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.cartV2.address.ChooseDeliveryAddressActivity
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.confirmation.CartConfirmationSlideDownDialog
import ru.welnonix.feature.cartV2.mapper.OrderCheckErrorMapper
import ru.welnonix.feature.cartV2.min_order_price.MinOrderPriceSlideDownDialog
import ru.welnonix.feature.cartV2.promocode.PromocodeError
import ru.welnonix.feature.cartV2.promocode.PromocodeErrorMapper
import ru.welnonix.feature.cartV2.take_out_option.TakeOutOptionUiItemMapper
import ru.welnonix.feature.cartV2.take_out_option.pick.car.PickCarSlideDownDialog
import ru.welnonix.feature.cartV2.take_out_option.pick.table.PickTableSlideDownDialog
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import rx2.observeOnMain
import rx2.runOnIo
import rx2.subscribeOnIo
import takeout.SetSelectedTakeOutOptionUseCase
import takeout.SetTakeOutParkingDataUseCase
import takeout.SetTakeOutTableNumberUseCase

@HiltViewModel
class CartVm @Inject constructor(
    private val context: Context,
    private val navigator: Navigator,
    private val promocodeErrorMapper: PromocodeErrorMapper,
    private val orderCheckErrorMapper: OrderCheckErrorMapper,
    private val takeOutOptionUiItemMapper: TakeOutOptionUiItemMapper,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val observeUserPromocodeOrderCreateErrorStatusUseCase: CartPromocodeObserver,
    private val setPromocodeOrderCreateErrorStatusUseCase: CartChangeConsumer,
    private val setSelectedTakeOutOptionUseCase: SetSelectedTakeOutOptionUseCase,
    private val saveTakeOutTableNumberUseCase: SetTakeOutTableNumberUseCase,
    private val saveTakeOutParkingDataUseCase: SetTakeOutParkingDataUseCase,
    private val eventHub: EventHub,
) : DisposingVm<CartState>(),
    EventsProvider {

    private fun observeUserAuthStateChanges() {
        connect(
            observeUserAuthStateUseCase()
                .distinctUntilChanged()
                .subscribe { authorized ->
                    if (authorized && !state.isAuthorized) {
                        // state.isAuthorized still holds the previous value here, so crown dishes
                        // load only on a change from logged out to logged in. This check must run
                        // before changeState below overwrites the flag.
                        loadDishForCrownsData(true)
                    }
                    changeState(false) {
                        // Logging out clears isCrownDishesLoading. The loading flag survives only
                        // while the user stays authorized.
                        copy(
                            isAuthorized = authorized,
                            isCrownDishesLoading = isCrownDishesLoading && authorized,
                        )
                    }
                },
        )
    }

    private fun showMenu() {
        eventHub.publish(CartEvent.ShowMenu)
    }

    private fun showRestaurantsMap(openedForPayment: Boolean = false) {
        // The source is saved before the screen opens, so the geolocation dialog view event is
        // attributed to the cart.
        cartAnalyticsLogger.saveSourceForGeolocationDialogViewEvent(EventSource.CART_V2)
        navigator.showActivityForResult(
            { context ->
                RestaurantSelectActivity.createIntent(
                    context,
                    openedForResult = true,
                    source = EventSource.CART_V2,
                )
            },
            { result -> onRestaurantsMapResult(openedForPayment, result) },
        )
    }

    /**
     * openedForPayment is passed through to the result handler, which can then tell a
     * payment-driven address change from a plain one.
     */
    private fun showAddressChooseScreen(openedForPayment: Boolean = false) {
        navigator.showActivityForResult(
            ActivityResultContracts.StartActivityForResult(),
            ChooseDeliveryAddressActivity.Companion::createIntent,
        ) { result -> handleAddressChangeResult(result, openedForPayment) }
    }

    private fun openEditDishScreen(
        selectedDish: IDish,
        sourceType: SourceType? = null,
    ) {
        navigator.showDialog(
            {
                // Edit mode opens the existing cart dish rather than adding a new one. sourceType
                // may be null.
                DishDetailsSlideDownDialog.newInstance(
                    DishDetailsMode.Edit,
                    sourceType,
                    EventSource.CART_V2,
                    selectedDish,
                )
            },
            DishDetailsSlideDownDialog.tag,
        )
    }

    private fun showMinOrderPriceDialog() {
        navigator.showDialogForResult(
            { MinOrderPriceSlideDownDialog.newInstance() },
            MinOrderPriceSlideDownDialog.tag,
            REQUEST_KEY,
            RESULT_KEY,
            ::onMinOrderPriceResult,
        )
    }

    private fun showCartConfirmationPopup() {
        navigator.showDialogForResult(
            { CartConfirmationSlideDownDialog.newInstance() },
            CartConfirmationSlideDownDialog.tag,
            REQUEST_KEY_EMPTY_CART_CONFIRMATION,
            RESULT_KEY_EMPTY_CART_CONFIRMATION,
            ::onCartConfirmationResult,
        )
    }

    private fun showOrderCheckErrorMessage(resultCode: Int?) {
        // Nothing is shown for a null code or for a code the mapper returns no message for. The
        // text depends on whether the order is delivery.
        if (resultCode != null) {
            val errorMessage = orderCheckErrorMapper.getErrorMessage(resultCode, isDelivery())
            if (errorMessage != null) {
                eventHub.publish(CartEvent.ShowOrderCheckError(errorMessage))
            }
        }
    }

    private fun showPromocodeErrorAlert() {
        val promocodeErrorMessage =
            promocodeErrorMapper.getPromocodeErrorMessage(state.promocodeErrorType, isDelivery())
        // A null message, for example for an error type the mapper does not cover, means no alert
        // is published.
        if (promocodeErrorMessage != null) {
            eventHub.publish(CartEvent.ShowPromocodeError(promocodeErrorMessage))
        }
    }

    private fun observeUserPromocodeOrderCreateErrorStatus() {
        connect(
            observeUserPromocodeOrderCreateErrorStatusUseCase
                .observeCartPromocode()
                .distinctUntilChanged()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe { errorStatus ->
                    when (errorStatus) {
                        PromocodeStatus.NO_ERROR -> {
                            changeState {
                                copy(promocodeErrorType = PromocodeError.NoError)
                            }
                        }

                        // Any other status is shown to the user, then the stored status is reset
                        else -> {
                            // The state must be updated first, because showPromocodeErrorAlert
                            // reads state.promocodeErrorType to build its message.
                            changeState {
                                copy(promocodeErrorType = PromocodeError.OrderCreate(errorStatus))
                            }
                            showPromocodeErrorAlert()
                            // After the alert is shown, the promocode is dropped and the stored
                            // status is written back as NO_ERROR. This way the same error is not
                            // reported twice for one failure.
                            invalidatePromocode()
                            setPromocodeOrderCreateErrorStatusUseCase.onCartUpdated(
                                PromocodeStatus.NO_ERROR,
                            )
                        }
                    }
                },
        )
    }

    private fun openPickCarDialog(takeOutOption: TakeOutOption.Parking) {
        val carBundle =
            CarBundle(
                takeOutOption.toParkingDeliveryType,
                takeOutOption.car,
                takeOutOption.comment,
            )
        navigator.showDialogForResult(
            { PickCarSlideDownDialog.newInstance(carBundle) },
            PickCarSlideDownDialog.tag,
            CAR_PICK_REQUEST_KEY,
            RESULT_KEY_CAR_GRID,
            { result: CarBundle? ->
                if (result != null) {
                    val updatedTakeOutOption =
                        takeOutOption.copy(
                            result.toParkingDeliveryType,
                            result.car,
                            result.comment,
                        )

                    saveTakeOutParkingDataUseCase.execute(
                        result.toParkingDeliveryType,
                        result.car,
                        result.comment,
                    )
                    // The new option must be stored before the UI items are rebuilt, because
                    // getUiItems takes no arguments and builds them from what is stored.
                    setSelectedTakeOutOptionUseCase.execute(updatedTakeOutOption)
                    changeState {
                        copy(takeOutOptionUiItem = takeOutOptionUiItemMapper.getUiItems())
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            },
        )
    }

    private fun openPickTableDialog(takeOutOption: TakeOutOption.Table) {
        // This value is captured before the dialog opens. It seeds the picker and is compared
        // against the result.
        val previousTableNumber = takeOutOption.tableNumber
        navigator.showDialogForResult(
            { PickTableSlideDownDialog.newInstance(previousTableNumber) },
            PickTableSlideDownDialog.tag,
            REQUEST_KEY_TABLE,
            RESULT_KEY_TABLE,
            { resultTableNumber: String? ->
                if (previousTableNumber != resultTableNumber) {
                    // Each subtype is copied separately so that it keeps its Bag or Tray kind.
                    val updatedTakeOutOption =
                        when (takeOutOption) {
                            is TakeOutOption.Table.Bag -> takeOutOption.copy(tableNumber = resultTableNumber)
                            is TakeOutOption.Table.Tray -> takeOutOption.copy(tableNumber = resultTableNumber)
                        }
                    // The table number is persisted on its own as well as inside the selected
                    // option.
                    saveTakeOutTableNumberUseCase.invoke(resultTableNumber)
                    setSelectedTakeOutOptionUseCase.execute(updatedTakeOutOption)
                    changeState {
                        copy(takeOutOptionUiItem = takeOutOptionUiItemMapper.getUiItems())
                    }
                    sendRecSystemOrderTypeSelectedEvent()
                }
            },
        )
    }

    fun onCloseNotification() {
        // Setting the notification to null hides it. It stays hidden until something sets it
        // again.
        changeState {
            copy(crownsNotification = null)
        }
    }

    private fun sendRemoveFromCartRecSystemEvent(
        item: CartItemUi,
        position: Int,
    ) {
        // The result is ignored. connect only holds the subscription.
        connect(
            recommendationEventsInteractor
                .sendRemoveFromCartEvent(item, position)
                .runOnIo()
                .subscribe(),
        )
    }

    private fun sendAddToCartRecSystemEvent(item: CartItemUi) {
        connect(
            recommendationEventsInteractor
                .sendAddToCartEvent(item)
                .runOnIo()
                .subscribe(),
        )
    }

    private fun sendRecSystemOrderTypeSelectedEvent() {
        // Only take-out orders report an order type. Delivery sends nothing, and so does a missing
        // selected option.
        if (isDelivery()) return

        state.selectedTakeOutOption?.let {
            connect(
                recommendationEventsInteractor
                    .sendOrderTypeSelectedEvent(OrderKeyMapper.keyForTakeOutOption(it))
                    .runOnIo()
                    .subscribe(),
            )
        }
    }

    private fun sendRecSystemCartOpenEvent() {
        connect(
            recommendationEventsInteractor
                .sendCartOpenEvent(state.source?.key.orEmpty())
                .runOnIo()
                .subscribe(),
        )
    }

    companion object {
        /**
         * Each dialog uses its own request/result key pair, so results from different dialogs
         * never reach the wrong callback. These strings must match the keys the dialogs return
         * their results under.
         */
        private const val REQUEST_KEY = "REQUEST_KEY_MIN_ORDER_SUM"
        private const val RESULT_KEY = "RESULT_KEY_MIN_ORDER_SUM"

        private const val REQUEST_KEY_EMPTY_CART_CONFIRMATION = "REQUEST_KEY_CART_CONFIRMATION"
        private const val RESULT_KEY_EMPTY_CART_CONFIRMATION = "RESULT_KEY_CART_CONFIRMATION"

        private const val REQUEST_KEY_TABLE = "request_key_table_number"
        private const val RESULT_KEY_TABLE = "result_key_table_number"

        private const val CAR_PICK_REQUEST_KEY = "request_key_car_picker"
        private const val RESULT_KEY_CAR_GRID = "result_key_car_picker"
    }
}
