/*
 * Drives a cart confirmation popup that shows where and when the order will be delivered or picked
 * up, lets the user change the address or restaurant, and then creates the order. Each request
 * ends by writing a CartRequestResult as a fragment result and emitting CloseScreen through
 * eventHub. All screen text lives in stateHub, and every text builder branches on
 * state.isDelivery, which is fixed when the view model is built. loadData fills the texts at start
 * and again after the user returns from the address or restaurant chooser; a price check follows
 * that reload. Button handlers log analytics after starting their action.
 */
package ru.welnonix.feature.cartV2.confirmation

import androidx.activity.result.contract.ActivityResultContracts
import app.callbacks2.ListProvider
import app.callbacks2.SberStateProvider
import cartresult.CartRequestResult
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartUseCase
import functional.callbacks.SingleSupplier
import dagger.hilt.android.lifecycle.HiltViewModel
import app.callbacks.DateTimeInvoker
import app.rx.DeliveryAddressProvider
import app.cart.command.GetDeliveryDataUseCase
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.domain.model.order.cart.ICartItem
import javax.inject.Inject
import ordertype.GetCurrentOrderTypeUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import org.joda.time.DateTime
import app.cart.domain.PaymentMethodProvider
import app.resources.StringResources
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.R
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.model.cartV2_payment.isSberbankCard
import ru.welnonix.feature.cartV2.address.ChooseDeliveryAddressActivity
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.util.extension.appendSpace
import ru.welnonix.util.format
import rx.observeOnMain
import rx.subscribeOnIo
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class CartConfirmationVm @Inject constructor(
    isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val resourceManager: StringResources,
    private val navigator: Navigator,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
    private val getDeliveryDataUseCase: GetDeliveryDataUseCase,
    private val getSelectedDeferredOrderTimeUseCase: DateTimeInvoker,
    private val checkPriceForCartUseCase: CheckPriceForCartUseCase,
    private val createOrderUseCase: SingleSupplier,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val getAvailableCartItemsUseCase: ListProvider,
    private val getSberSbasiboStateUseCase: SberStateProvider
) : DisposingVm<CartConfirmationState>(), EventsProvider {

    private companion object {
        /**
         * Length in minutes of the pickup window; a pickup at 12:00 is shown as 12:00 to 12:10.
         */
        const val PICKUP_TIME_TO_MINUTES = 10
    }

    /**
     * isDelivery is read once here, and every later branch uses this value. stateHub must be
     * declared before the init block so that loadData can read state.
     */
    override val stateHub = StateHub.createStateHub(CartConfirmationState(isDelivery = isDeliveryOrderTypeSelectedUseCase()))
    private val eventHub = EventHub.createSecondaryRelay()

    init {
        // Nothing happens until subscribe, because loadData is deferred. The texts are filled
        // synchronously on the subscribing thread.
        loadData()
            .subscribe()
            .connect()
    }

    fun handleChangeBtnClick() {
        if (state.isDelivery) showAddressChooseScreen() else showRestaurantsMap()

        // Logged with state.changeBtnText, which the last loadData set.
        logChangeBtnClick()
    }

    private fun showAddressChooseScreen() {
        navigator.showActivityForResult(
            ActivityResultContracts.StartActivityForResult(),
            ChooseDeliveryAddressActivity.Companion::createIntent
        ) {
            // The returned result is ignored. The new address is re-read from the providers by
            // loadData.
            handleAddressChangeResult()
        }
    }

    private fun showRestaurantsMap() {
        navigator.showActivityForResult(
            { context -> RestaurantSelectActivity.createIntent(context) },
            { handleRestaurantChanges() },
        )
    }

    fun handleCloseAction() {
        // Closing is ignored while an order or price request runs, so the screen stays open until
        // that request writes its result and closes itself.
        if (!state.isLoading) {
            eventHub.emit(CartConfirmationEvent.CloseScreen)
        }
    }

    fun logCloseByGesture() {
        logPaymentPopupClickEvent(resourceManager.getString(R.string.feature_cart_confirmation_back_btn))
    }

    fun handleConfirmBtnClick() {
        createOrder()
        logConfirmBtnClick()
    }

    private fun handleAddressChangeResult() {
        // Texts are reloaded first, then the price check runs on the IO scheduler. On Success the
        // popup stays open with the new texts so the user can confirm. Any Finished result is
        // handed back and closes the screen.
        loadData()
            .andThen(checkPriceForCart().subscribeOnIo())
            .observeOnMain()
            .subscribe {
                if (it is CartRequestResult.Finished) {
                    setResult(it)
                    eventHub.emit(CartConfirmationEvent.CloseScreen)
                }
            }
            .connect()
    }

    private fun handleRestaurantChanges() {
        // Same flow as after an address change: reload texts, recheck price, and close only on a
        // Finished result.
        loadData()
            .andThen(checkPriceForCart().subscribeOnIo())
            .observeOnMain()
            .subscribe {
                if (it is CartRequestResult.Finished) {
                    setResult(it)
                    eventHub.emit(CartConfirmationEvent.CloseScreen)
                }
            }
            .connect()
    }

    /**
     * The use case result is cast to Single. Any emitted value becomes Success and any error
     * becomes Finished.Other. Because errors are turned into values, the subscriber always runs,
     * sets the result, closes the screen and clears the loading flag.
     */
    private fun createOrder() {
        (createOrderUseCase() as Single<*>)
            .map { CartRequestResult.Success as CartRequestResult }
            .onErrorReturn { CartRequestResult.Finished.Other(it) }
            .doOnSubscribe { changeState { copy(isLoading = true) } }
            .doOnEvent { _, _ -> changeState { copy(isLoading = false) } }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe {
                setResult(it)
                eventHub.emit(CartConfirmationEvent.CloseScreen)
            }
            .connect()
    }

    /**
     * Each subscription re-reads the providers, so the texts reflect the current address,
     * restaurant and times.
     */
    private fun loadData(): Completable = Completable.fromAction {
        changeState {
            copy(
                title = getTitle(),
                subtitle = getSubtitle(),
                imageUrl = getImageUrl(),
                changeBtnText = getChangeBtnText(),
            )
        }
    }

    private fun checkPriceForCart(): Single<CartRequestResult> {
        return checkPriceForCartUseCase.checkPriceForCart()
            .map {
                // A result of 0 maps to Success. Any other code is passed through, so a result of
                // 3 becomes OrderCheck(3).
                if (it.result == 0) {
                    CartRequestResult.Success
                } else {
                    CartRequestResult.Finished.OrderCheck(it.result)
                }
            }
            .onErrorReturn { CartRequestResult.Finished.Other(it) }
            .doOnSubscribe { changeState { copy(isLoading = true) } }
            .doOnEvent { _, _ -> changeState { copy(isLoading = false) } }
    }

    fun setResult(result: CartRequestResult? = null) {
        // The listener must use these same request and result keys. A call with no argument sends
        // null.
        navigator.setFragmentResult(
            "REQUEST_KEY_CART_CONFIRMATION",
            "RESULT_KEY_CART_CONFIRMATION",
            result
        )
    }

    private fun getTitle(): String {
        return if (state.isDelivery) {
            resourceManager.getString(R.string.feature_cart_confirmation_delivery_title)
        } else {
            resourceManager.getString(R.string.feature_cart_confirmation_pickup_title)
        }
    }

    private fun getSubtitle(): CharSequence {
        // Builds the address, a newline, the delivery or pickup subtitle, a space, then the
        // formatted time range.
        return StringBuilder()
            .append(getAddressString())
            .append('\n')
            .append(
                if (state.isDelivery) {
                    resourceManager.getString(R.string.feature_cart_confirmation_delivery_subtitle)
                } else {
                    resourceManager.getString(R.string.feature_cart_confirmation_pickup_subtitle)
                }
            )
            .apply { appendSpace() }
            .append(getTimeString())
            .toString()
    }

    private fun getTimeString(): String {
        // For delivery, with min 30 and max 45 at 12:00, the range is 12:30 to 12:45. Missing
        // delivery data gives 0 for both, so both ends equal now. For pickup, the chosen deferred
        // time, or now, starts a 10-minute window.
        val (startTime, endTime) = if (state.isDelivery) {
            val deliveryData = getDeliveryDataUseCase()
            val minTimeInMinutes = deliveryData?.minTime?.toInt() ?: 0
            val maxTimeInMinutes = deliveryData?.maxTime?.toInt() ?: 0
            // A single now is taken, so both ends share the same base time.
            val now = DateTime.now()

            now.plusMinutes(minTimeInMinutes) to now.plusMinutes(maxTimeInMinutes)
        } else {
            val startTime = getSelectedDeferredOrderTimeUseCase() ?: DateTime.now()
            startTime to startTime.plusMinutes(PICKUP_TIME_TO_MINUTES)
        }

        return resourceManager.getFormattedString(
            R.string.feature_cart_confirmation_time_template,
            startTime.format("HH:mm"),
            endTime.format("HH:mm")
        )
    }

    private fun getAddressString(): String {
        return if (state.isDelivery) {
            // With no current delivery address, a stub string is shown instead.
            getCurrentDeliveryAddressUseCase()?.title
                ?: resourceManager.getString(R.string.feature_cart_confirmation_no_address_stub)
        } else {
            // A null restaurant name becomes an empty string, so the subtitle then begins with the
            // newline.
            getCurrentRestaurantUseCase().name.orEmpty()
        }
    }

    private fun getChangeBtnText(): String {
        return resourceManager.getString(
            if (state.isDelivery) {
                R.string.feature_cart_confirmation_change_address_btn
            } else {
                R.string.feature_cart_confirmation_change_restaurant_btn
            }
        )
    }

    private fun getImageUrl(): String? {
        // Only pickup shows an image, the restaurant map. Delivery leaves imageUrl null.
        return if (!state.isDelivery) {
            getCurrentRestaurantUseCase().mapImageUrl
        } else null
    }

    private fun logChangeBtnClick() {
        logPaymentPopupClickEvent(state.changeBtnText.toString())
    }

    private fun logConfirmBtnClick() {
        // The Syrovel method is logged only when the selected card is a Sberbank card and bonuses
        // are on. Otherwise the selected method is logged, which may be null.
        val paymentMethod = if (getSelectedPaymentMethodDtoUseCase().isSberbankCard &&
            getSberSbasiboStateUseCase().useBonuses
        ) {
            PaymentMethod.SBERBANK_SYROVEL
        } else {
            // The payment method provider is called again here, and its result may be null.
            getSelectedPaymentMethodDtoUseCase()?.paymentMethod
        }

        cartAnalyticsLogger.logPaymentButtonSecondClickEvent(
            getCurrentOrderTypeUseCase(),
            paymentMethod,
            getAvailableCartItemsUseCase().filterIsInstance<ICartItem>()
        )
        // A confirm tap logs two events: the second payment click above and this popup click with
        // the confirm label.
        logPaymentPopupClickEvent(resourceManager.getString(R.string.feature_cart_payment_popup_confirm))
    }

    private fun logPaymentPopupClickEvent(buttonName: String) {
        cartAnalyticsLogger.logPaymentPopupClickEvent(
            buttonName,
            getCurrentOrderTypeUseCase(),
            getSelectedPaymentMethodDtoUseCase()?.paymentMethod,
        )
    }

    /**
     * The view collects these events, such as CloseScreen, to dismiss itself.
     */
    override fun observeEvents() = eventHub.observe()
}
