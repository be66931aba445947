package ru.welnonix.feature.cartV2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.r_2
import app.cart.command.CartChangeAction
import app.cart.command.DecrementCommand
import app.cart.command.GetDeliveryDataUseCase
import app.cart.command.IncrementCommand
import cart.CartItemUi
import app.callbacks2.CartItemLookup
import app.callbacks2.ItemsProvider
import cartusecase.NotifyCartCostChangedUseCase
import checkprice.CheckPriceForCartAsyncUseCase
import checkprice.CheckPriceForCartUseCase
import confirmation.OrderCheckResult
import app.result.Result
import crowns.GetCrownBalanceWithCartUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventHub
import events.EventsProvider
import io.reactivex.Single
import javax.inject.Inject
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.analytics.event.ItemsCountEditEvent
import ru.welnonix.common.error.exception.cart.EditedDishNotFound
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.model.order.CheckPriceResponseJson
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.mapper.DishToCartItemMapper
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.coupon.combo.CouponAssemblyContent
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.controllers.address.AddressModel
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayPickerResult
import ru.welnonix.feature.cartV2.cooking_delay_picker.CookingDelayPickerSlideDownDialogV2
import ru.welnonix.feature.cartV2.delivery_grades.DeliveryGradesSlideDownDialogV2
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.navigation.MapRouteApplicationsSlideDownDialog
import rxutils.observeOnMain
import rxutils.subscribeAndRun
import rxutils.subscribeOnIo
import analytics.screen.EventSource

@HiltViewModel
class CartVm @Inject constructor(
    private val context: Context,
    private val resourceManager: StringResources,
    private val errorHandler: ru.welnonix.common.error.handler.ErrorHandler,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val getCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase,
    private val notifyCartCostChangedUseCase: NotifyCartCostChangedUseCase,
    private val changeCartItemCountUseCase: CartChangeAction,
    private val getDeliveryDataUseCase: GetDeliveryDataUseCase,
    private val getCartItemsUseCase: ItemsProvider,
    private val getCartItemUseCase: CartItemLookup,
    private val checkPriceForCartAsyncUseCase: CheckPriceForCartAsyncUseCase,
    private val checkPriceForCartUseCase: CheckPriceForCartUseCase,
    private val eventHub: EventHub,
) : DisposingVm<CartState>(), EventsProvider {

    /**
     * Re-reads the item from the cart after a change and maps it for the UI. Yields null when the
     * cart no longer holds that local id.
     */
    private val cartItem: (LocalId) -> CartItemUi? = { localId ->
        getCartItemUseCase.findCartItem(localId)?.let {
            CartItemToUiMapper.getCartUIWrapper(
                it
            )
        }
    }

    private companion object

    private fun onDeliveryOfferCoupons(
        offer: CartDeliveryOfferItem,
        listComposite: List<CouponAssemblyContent>,
    ) {
        // Only the first composite whose root dish matches the offer id and is available gets
        // added. With no match nothing is added or logged.
        listComposite.firstOrNull { it.rootDish.id.value == offer.id && it.isAvailable() }
            ?.let {
                cartInteractor.addOrderItem(DishToCartItemMapper.getCartItemFromCoupon(it), SourceType.CART_PROMO)
                cartAnalyticsLogger.logClickDeliveryOfferEvent(it.rootDish.name)
            }
        // Runs whether or not an item was added.
        checkCartPrice()
    }

    private fun onCrownDishAdded(result: ActivityResult) {
        // The activity result is not inspected. The price is rechecked and crown dishes reloaded
        // on every return.
        checkCartPrice()
        loadDishForCrownsData()
    }

    private fun onChangeDishError(e: Throwable) {
        // A missing edited dish is shown as a message carrying its id. Every other error goes to
        // the shared handler.
        if (e is EditedDishNotFound) {
            val message = Message(
                resourceManager.getFormattedString(
                    R.string.error_edited_dish_not_found,
                    e.id.toString()
                )
            )
            eventHub.publish(CartEvent.PromocodeErrorEvent(message))
        } else {
            errorHandler.onError(e)
        }
    }

    private fun mapRouteDialog(
        currentCoordinates: Coordinates,
        pickupCoordinates: Coordinates,
    ): r_2 {
        return MapRouteApplicationsSlideDownDialog.newInstance(
            currentCoordinates,
            pickupCoordinates
        )
    }

    private fun authIntent(context: Context): Intent {
        return AuthenticationActivity.newIntent(context, EventSource.CART_V2)
    }

    // The launcher's context is not used; the view model's own context builds the intent.
    private fun couponAssemblyIntent(coupon: KingClubCouponDish, context: Context): Intent {
        return CouponAssemblyActivity.newIntent(this.context, coupon)
    }

    private fun deliveryGradesDialog(): r_2 {
        // The dialog gets a snapshot of the delivery data held in state at the moment it is built.
        return DeliveryGradesSlideDownDialogV2.newInstance(state.deliveryData)
    }

    private fun cookingDelayDialog(): r_2 {
        return CookingDelayPickerSlideDownDialogV2.newInstance()
    }

    private fun CartState.withCartBtnVisible(): CartState = copy(isCartBtnVisible = true)

    private fun CartState.withCartBtnHidden(): CartState = copy(isCartBtnVisible = false)

    private fun handleCartChangeResult(
        cartItem: CartItemUi,
        cartChangeResultModel: CartChangeContentLocal,
    ) {
        when (cartChangeResultModel.changeStatus) {
            // Only OK and MERGE also refresh the matching upsale entry. The two rule-exceeded
            // statuses refresh just the cart row.
            CartChangeResultStatus.OK, CartChangeResultStatus.MERGE -> {
                this.cartItem(cartItem.localId)?.let { updatedItem ->
                    updatedItem.coerceDishCount()?.let {
                        changeState {
                            replaceCartItem(it).replaceUpsaleItem(it)
                        }
                    }
                }
            }

            CartChangeResultStatus.RULE_MAX_PRICE_EXCEEDED -> {
                this.cartItem(
                    cartItem.localId
                )?.let {
                    it.coerceDishCount()?.let {
                        changeState {
                            replaceCartItem(it)
                        }
                    }
                }
            }

            CartChangeResultStatus.RULE_MAX_COUNT_EXCEEDED -> {
                this.cartItem(cartItem.localId)?.let { updatedItem ->
                    updatedItem.coerceDishCount()?.let {
                        changeState {
                            replaceCartItem(it)
                        }
                    }
                }
            }

            CartChangeResultStatus.REMOVED -> {
                // When the removal emptied the cart, the screen closes instead of dropping the
                // row. Statuses not listed leave state unchanged.
                if (isCartEmpty()) {
                    handleCloseAction()
                } else {
                    changeState {
                        removeCartItem(cartItem).removeUpsaleItem(cartItem)
                    }
                }
            }

            else -> Unit
        }
    }

    internal fun handleCartConfirmationResult(result: OrderCheckResult) {
        when (result) {
            is OrderCheckResult.Failed.WithError -> connect(
                NewSlideDownView.dismissDelay().subscribeAndRun {
                    errorHandler.onError(result.error)
                }
            )

            is OrderCheckResult.Failed.WithCode -> connect(
                NewSlideDownView.dismissDelay().subscribeAndRun {
                    showOrderCheckErrorMessage(result.resultCode)
                }
            )

            is OrderCheckResult.Passed -> {
                // The Done result is set before the screen closes.
                setResult(Result.Done)
                handleCloseAction()
            }

            else -> Unit
        }
    }

    internal fun handleCookingDelayPickerResult(result: CookingDelayPickerResult?) {
        result?.let {
            // The returned delay is stored even when the result is flagged as an error. The error
            // message is published after that.
            changeState {
                copy(
                    cookingDelayState = it.cookingDelay
                )
            }
            if (result.isError) {
                val message = Message(resourceManager.getString(R.string.order_cooking_delay_error))
                eventHub.publish(CartEvent.OrderCheckErrorEvent(message))
            }
        }
    }

    private fun handleAddressChanged(address: AddressModel) {
        (address as? AddressModel.Delivery)?.let {
            if (!it.isAvailable) {
                cartAnalyticsLogger.logAddressUnavailableEvent()
            }
        }
    }

    // Result codes returned by the address change screen
    private fun handleAddressChangeResult(result: ActivityResult?, openedForPayment: Boolean) {
        // A null result gives a null code, which matches no branch.
        val resultCode = result?.resultCode
        when {
            // This branch must stay first. Code 11 also matches the next branch, which would
            // recheck the price instead of paying.
            openedForPayment && resultCode == 11 -> handlePayBtnClick()

            resultCode == 11 || resultCode == 12 -> {
                connect(checkPriceForCart().subscribe { json ->
                    showOrderCheckErrorMessage(json.result)
                })
            }

            resultCode == 10 -> eventHub.publish(CartEvent.ShowMenuEvent)
        }
    }

    private fun handleDishCountDecrement(cartItem: CartItemUi) {
        cartAnalyticsLogger.logDishCountEditEvent(cartItem, ItemsCountEditEvent.Type.MINUS)
        // The position is read from the current state. indexOf gives -1 when the item is not among
        // the dishes.
        sendRemoveFromCartRecSystemEvent(cartItem, state.dishes.indexOf(cartItem))
        // When a crown-priced item is decremented, the upsale delete is not logged even if it came
        // from recommendations.
        if (cartItem.coronasPrice > 0 && state.crownDishesFull.isEmpty()) {
            loadDishForCrownsData()
        } else if (cartItem.isFromRecommends && cartItem.rootDish.count == 1) {
            cartAnalyticsLogger.logUpsaleDeleteEvent(cartItem)
        }
    }

    /**
     * Returns the item as it was before the change, paired with the change result.
     */
    internal fun handleDishCountChange(event: CartItemEvent): Pair<CartItemUi, CartChangeContentLocal> {
        val cartItem = event.cartItem
        return cartItem to when (event) {
            is CartItemEvent.Increment -> changeCartItemCountUseCase.execute(
                IncrementCommand(cartItem.localId, 1)
            )

            is CartItemEvent.Decrement -> changeCartItemCountUseCase.execute(
                DecrementCommand(cartItem.localId, 1)
            )

            is CartItemEvent.Remove -> changeCartItemCountUseCase.execute(
                DecrementCommand(cartItem.localId, cartItem.rootDish.count)
            )
        }
    }

    private fun checkCartPrice() {
        // An empty cart skips the price check and only reports the cost change.
        if (!isCartEmpty()) {
            checkPriceForCartAsyncUseCase()
        } else {
            notifyCartCostChangedUseCase()
        }
    }

    private fun checkPriceForCart(): Single<CheckPriceResponseJson> {
        // Uses the payment method in current state. Runs on the IO scheduler and delivers on the
        // main thread.
        return checkPriceForCartUseCase.execute(state.paymentMethodDto)
            .subscribeOnIo()
            .observeOnMain()
    }

    private fun getPromocodeUnavailableText(): String? {
        return resourceManager.getString(
            if (isDelivery()) R.string.promocode_unavailable_delivery
            else R.string.promocode_unavailable_pickup
        )
    }

    private fun getDeliveryData(): DeliveryData {
        // Falls back to a default DeliveryData when the use case returns null.
        return getDeliveryDataUseCase() ?: DeliveryData()
    }

    private fun getCrownBalanceWithCart(): Long {
        // A missing balance counts as 0.
        return getCrownBalanceWithCartUseCase() ?: 0L
    }

    private fun getCartItems(): List<CartItemUi> {
        return CartItemToUiMapper.getCartUIWrappers(getCartItemsUseCase())
    }

    private fun List<CartItemUi>.coerceDishCount(): List<CartItemUi> {
        // The balance is fetched once and applied to every item in the list.
        val crownBalanceWithCart = getCrownBalanceWithCart()
        return map { it.coerceDishCount(crownBalanceWithCart) }
    }
}
