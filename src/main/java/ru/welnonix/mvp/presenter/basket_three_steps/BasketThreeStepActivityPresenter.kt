/*
 * Drives a three-step basket screen by tracking which step is shown and how many steps are
 * complete, and by moving back a step or closing the basket. When the view reports a step change
 * through onSetCurrentFragmentPosition, the presenter logs analytics. Some events are sent at
 * once, and others wait for asynchronous lookups of the delivery address or the nearest
 * restaurant. Card registration starts in registerCard and continues when the view reports the 3-D
 * Secure outcome to on3dsResult, which reloads the card and payment methods before choosing the
 * next screen. Dependencies are injected in the constructor, and the error handler follows the
 * view's attach and detach calls.
 */
package ru.welnonix.mvp.presenter.basket_three_steps

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.data.repository.repository_interface.LocationModel
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import ru.welnonix.domain.model.payment.tinkoff.TinkoffBankCard
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsRestaurantStateShortEvent
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.DeliveryServiceType
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.presenter.profile.ProfilePresenter
import ru.welnonix.mvp.view.basket_three_step.BasketThreeStepActivityView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.DistanceUtils
import ru.welnonix.util.Logger2
import ru.welnonix.util.NetworkUtils
import ru.welnonix.util.PermissionUtils

@InjectViewState
class BasketThreeStepActivityPresenter : BasePresenter<BasketThreeStepActivityView>() {

    companion object {
        @JvmStatic
        val TAG: String = BasketThreeStepActivityPresenter::class.java.simpleName!!
    }

    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var basketInteractor: BasketInteractor
    @Inject lateinit var errorHandler: AppErrorHandler
    @Inject lateinit var analytics: IAnalyticsCommander
    @Inject lateinit var locationInteractor: LocationModel
    @Inject lateinit var deliveryAddressInteractor: DeliveryAddressInteractor
    @Inject lateinit var newRestaurantRepository: NewRestaurantRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var prefsRepository: PrefsRepository
    @Inject lateinit var paymentCardInteractor: PaymentCardInteractor
    @Inject lateinit var paymentInteractor: PaymentInteractor
    @Inject lateinit var newMenuManager: NewMenuManager

    /**
     * Index of the visible step. Positions 0, 1 and 2 map to the cart1, cart2 and cart3 screen
     * names, and any other value falls back to the cart1 names. Only onSetCurrentFragmentPosition
     * and back navigation in this class change it.
     */
    var currentPosition: Int = 0
        private set

    init {
        // Injection runs in the constructor, so every lateinit field is set before
        // onFirstViewAttach or any handler reads it; reading one earlier would throw.
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The view always starts on step 0, but the completed-steps count is read from
        // basketInteractor instead of being reset.
        viewState.setCurrentFragmentPosition(0)
        viewState.setCompletedStepsCount(basketInteractor.getCompletedStepsCount())
        // A status code of -1 marks a failed menu check. Its error is passed to errorHandler, and
        // because of the !! such a status must carry a non-null error.
        connect(basketInteractor
                    .updateMenuCheckProcessSubject
                    .subscribe { menuCheckStatus ->
                        if (menuCheckStatus.code == -1) {
                            errorHandler.onError(menuCheckStatus.error!!, null)
                        }
                    })

        // Runs after the initial step and count have been pushed, so a popup appears over a screen
        // that is already set up.
        checkIfPermissionShouldBeShown()
    }

    private fun checkIfPermissionShouldBeShown() {
        // The popup is shown only when the location model allows a request and either the
        // permission is missing or location services are off. The view also receives whether the
        // permission is already granted.
        if (locationInteractor.canShowLocationRequest()) {
            val permissionIsGranted = PermissionUtils.hasLocationPermission(resourceManager.context)
            val locationIsEnabled = DistanceUtils.isLocationEnabled(resourceManager.context)

            if (!permissionIsGranted || !locationIsEnabled) {
                viewState.showLocationPopup(permissionIsGranted)
            }
        }
    }

    /**
     * The view calls this after it switches steps. It records the position without sending it back
     * to viewState, then logs analytics for the new step.
     */
    fun onSetCurrentFragmentPosition(position: Int) {
        this.currentPosition = position
        logStepOpened(position)
    }

    fun onCompletedStepsCountChange(completedStepsCount: Int, shouldChangeIfLess: Boolean) {
        // Unless shouldChangeIfLess is true, the count can only grow. For example, with 2 stored,
        // a request of 1 is ignored and a request of 3 is saved and shown; with shouldChangeIfLess
        // set, 1 replaces 2. The view gets the value read back from basketInteractor.
        if (shouldChangeIfLess || basketInteractor.getCompletedStepsCount() < completedStepsCount) {
            basketInteractor.setCompletedStepsCount(completedStepsCount)
            viewState.setCompletedStepsCount(basketInteractor.getCompletedStepsCount())
        }
    }

    fun onBackPressedWithEmptyStack() {
        // The back tap is logged under the current step's screen before the position changes. From
        // step 1 or 2 the view moves one step back; at step 0 promo info is cleaned and the basket
        // closes.
        logClick(getScreenByPosition(currentPosition), "back")
        if (currentPosition > 0) {
            currentPosition--
            viewState.setCurrentFragmentPosition(currentPosition)
        } else {
            cleanDiscountInfo()
            viewState.closeBasket()
        }
    }

    fun cleanDiscountInfo() {
        // Promo info is cleared only while basketInteractor has no discount, so an applied
        // discount keeps its data.
        if (basketInteractor.discount == null) {
            basketInteractor.cleanDiscountPromoInfo()
        }
    }

    fun logBasketStep(position: Int) {
        // The screen id comes from currentPosition, and the button name comes from the target
        // position. For example, at step 0 with position 1 this logs screen cart1 with the name
        // 2nd step.
        val (clickId, clickName) = getIdAndNameByPosition(currentPosition).let {
            it.first to getNameByPosition(position)
        }
        logClick(clickId, clickName)
    }

    private fun logClick(screen: String, name: String) {
        analytics.logAppsFlyerEvent(TapButtonEvent(name).screen(screen))
    }

    fun onClearBasketClick() {
        // The clear event is logged and analytics upsale tracking is reset before the basket is
        // emptied.
        analytics.logEventFromMap(analytics.event("cart_clear"))
        analytics.clearUpSales()
        basketInteractor.clearBasket()
    }

    fun onEditAddressClick(addressId: Long) {
        // The network is checked before the address editor opens. When offline, the no-network
        // string goes to errorHandler instead.
        if (NetworkUtils.isNetworkAvailable(resourceManager.context)) {
            viewState.showEditAddressScreen(addressId)
        } else {
            errorHandler.onError(resourceManager.getString(R.string.msg_no_network_error), null)
        }
    }

    fun onErrorFragmentClick() {
        viewState.hideErrorFragment()
    }

    fun showOrderDetailMap() {
        analytics.logEvent(analytics.openScreenEvent("route"))
        // The route runs from the user's current coordinates to the location of the current
        // restaurant.
        val currentCoordinates = locationInteractor.getCurrentCoordinates()
        val destinationCoordinates = newRestaurantRepository.getCurrentRestaurant().location

        viewState.showOrderDetailMap(currentCoordinates, destinationCoordinates)
    }

    fun logShowCurrentRestaurantNotEqualNearest() {
        analytics.logEvent(analytics.popupScreenEvent("check_restaurant").screen("cart"))
    }

    fun tryToPrepareAuthorizedStep(position: Int) {
        // An unauthorized user is sent to authorization, and the target position is passed along
        // with that request.
        if (userRepository.isAuthorized()) {
            viewState.showAuthorizedStep(position)
        } else {
            viewState.startAuthorizationToOpenNextStep(position)
        }
    }

    fun registerCard(cardType: Int) {
        // When a form URL arrives, loading stays visible and the view opens the 3-D Secure page.
        // Loading is hidden here only for an empty URL or an error.
        viewState.showLoading()
        disposables.add(paymentCardInteractor.registerBankCard(cardType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (!response.formUrl.isNullOrEmpty()) {
                                    // The acquiring type is looked up for the same cardType and
                                    // passed to the view together with the URL.
                                    val acquiring = paymentCardInteractor.getAcquiringType(cardType)
                                    viewState.open3dsWebView(response.formUrl!!, acquiring)
                                } else {
                                    viewState.hideLoading()
                                    Logger2.logError(ProfilePresenter.TAG,
                                                     "[response.formUrl] is Empty: ${response.formUrl}")
                                }
                            }, {
                                viewState.hideLoading()
                                errorHandler.onError(it, null)
                            }))
    }

    fun on3dsResult(success: Boolean) {
        if (success) {
            // On success, loading is shown only while the registered card loads, and then payment
            // methods are fetched. Their result is not read: only their success lets the next move
            // happen, and a failure goes to errorHandler.
            disposables.add(paymentCardInteractor
                                .loadCardAfterRegistering()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { viewState.showLoading() }
                                .doFinally { viewState.hideLoading() }
                                .subscribe({ card ->
                                               disposables.add(paymentInteractor
                                                   .getPaymentMethods()
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe({
                                                       // A TinkoffBankCard is preselected as the payment
                                                       // type, and any other card moves the view to step 2.
                                                       when (card) {
                                                           is TinkoffBankCard -> viewState.preselectPaymentTypeBy(card)
                                                           else -> viewState.setCurrentFragmentPosition(2)
                                                       }
                                                   }, { errorHandler.onError(it, null) }))
                                           }, { errorHandler.onError(it) }))
        } else {
            // On failure, the same text is passed to errorHandler and also shown on the view's
            // error screen.
            val errorText = resourceManager.getString(R.string.add_card_error_text)
            errorHandler.onError(errorText, null)
            viewState.showError(errorText, null)
        }
    }

    private fun logOpenScreenEventWithProperties(event: OpenScreenEvent) {
        // Looks up the basket's delivery address to find the provider, adds the price and the
        // provider to the event, and then logs it to Amplitude and AppMetrica. If the lookup
        // fails, the error is reported quietly and the event is never logged.
        connect(deliveryAddressInteractor.getDeliveryAddress(basketInteractor.deliveryAddressId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ userDeliveryAddress ->

                                   fun putDeliveryPrice() {
                                       // The long price is divided by 100 as a double, so 14900
                                       // becomes 149.0.
                                       event.put("delivery_price", basketInteractor.deliveryCost.actualPriceAsLong * 1.0 / 100)
                                   }

                                   fun putDeliveryProviderProperty() {
                                       // YANDEX_EDA maps to Yandex, and every other service type
                                       // maps to BK.
                                       val deliveryProvider =
                                           if (userDeliveryAddress.deliveryServiceType == DeliveryServiceType.YANDEX_EDA) {
                                               "Yandex"
                                           } else {
                                               "BK"
                                           }

                                       event.put("delivery_service", deliveryProvider)
                                   }

                                   putDeliveryPrice()
                                   putDeliveryProviderProperty()

                                   analytics.logAmplitudeEvent(event)
                                   analytics.logAppMetricaEvent(event)
                               }, { throwable -> errorHandler.onErrorQuiet(throwable) }))
    }

    private fun logStepOpened(position: Int) {
        // For step 2 in delivery mode, the open-screen log waits for the address lookup. Every
        // other case logs at once, and step 0 adds the order type taken from the current menu
        // mode.
        val screenName = getScreenByPosition(position)
        val event = OpenScreenEvent().open(screenName)

        // Step 1 in delivery mode also sends separate price and provider events.
        if (position == 1 && basketInteractor.isDelivery()) {
            logSecondStepAnalyticsEvent()
        }

        if (position == 2 && basketInteractor.isDelivery()) {
            logOpenScreenEventWithProperties(event)
        } else {
            if (position == 0) {
                val deliveryAmplitudeType =
                    AnalyticsUtil.getDeliveryTypeName(newMenuManager.menuMode.deliveryOrderType)
                event.put("order_type", deliveryAmplitudeType)
            }
            analytics.logAmplitudeEvent(event)
            analytics.logAppMetricaEvent(event)
        }

        // Whichever branch ran above, every step opening also sends an AppsFlyer event with the
        // restaurant state. Step 1 adds the cart items and total price, and step 3 adds the
        // payment method when one is set. No schedulers are set here, so the callback runs
        // wherever the repository stream emits.
        connect(newRestaurantRepository
                    .isThereCloserActiveRestaurant(prefsRepository.restaurantFiltersFromPref)
                    .subscribe({ isCurrentEqualNearest ->

                                   val restaurant = newRestaurantRepository.getCurrentRestaurant()
                                   val event2 = AnalyticsRestaurantStateShortEvent("open_screen", restaurant,
                                                                                   isCurrentEqualNearest!!, basketInteractor.isDelivery())
                                       .screen(screenName)

                                   if (position == 1) {
                                       event2.put("items_in_cart", AnalyticsUtil.buildDishesJson(basketInteractor.getBasketUIWrappers()))
                                       event2.put("total_price_calc", basketInteractor.getTotalBasketPrice().actualPriceAsLong)
                                   } else if (position == 3) {
                                       val paymentMethod = basketInteractor.paymentWrapper?.method
                                       if (paymentMethod != null) {
                                           event2.put("payment_method", paymentMethod.serviceName)
                                       }
                                   }
                                   analytics.logAppsFlyerEvent(event2)
                               }, { throwable -> throwable.printStackTrace() }))

    }

    private fun getScreenByPosition(position: Int): String = getIdAndNameByPosition(position).first

    private fun getNameByPosition(position: Int): String = getIdAndNameByPosition(position).second

    /**
     * Positions 1 and 2 have their own pair, while 0 and any other value, negatives included, fall
     * back to cart1 and 1st step.
     */
    private fun getIdAndNameByPosition(position: Int): Pair<String, String> = when (position) {
        1 -> "cart2" to "2nd step"
        2 -> "cart3" to "3rd step"
        else -> "cart1" to "1st step"
    }

    private fun logSecondStepAnalyticsEvent() {

        // Uses the same address lookup as the step 3 log, but sends two standalone Amplitude
        // events. Here the price is sent as the raw long, not divided by 100.
        connect(deliveryAddressInteractor.getDeliveryAddress(basketInteractor.deliveryAddressId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ userDeliveryAddress ->
                                   fun putDeliveryPrice() {
                                       val event = AnalyticsEvent("delivery_Price_2step").put(
                                           "value", basketInteractor.deliveryCost.actualPriceAsLong
                                       )
                                       analytics.logAmplitudeEvent(event)
                                   }

                                   fun putDeliveryProviderProperty() {
                                       val deliveryProvider =
                                           if (userDeliveryAddress.deliveryServiceType == DeliveryServiceType.YANDEX_EDA) {
                                               "Yandex"
                                           } else {
                                               "BK"
                                           }

                                       val event = AnalyticsEvent("delivery_Type_2step").put(
                                           "value", deliveryProvider
                                       )

                                       analytics.logAmplitudeEvent(event)
                                   }

                                   putDeliveryPrice()
                                   putDeliveryProviderProperty()

                               }, { throwable -> errorHandler.onErrorQuiet(throwable) }))
    }

    override fun detachView(view: BasketThreeStepActivityView?) {
        // The base detach runs first, and only a non-null view is then removed from errorHandler,
        // mirroring attachView.
        super.detachView(view)
        if (view != null) {
            errorHandler.detachView(view)
        }
    }

    override fun attachView(view: BasketThreeStepActivityView?) {
        // Attaching the view to errorHandler lets errors reported through it reach this view; a
        // null view is skipped.
        super.attachView(view)
        if (view != null) {
            errorHandler.attachView(view)
        }
    }
}
