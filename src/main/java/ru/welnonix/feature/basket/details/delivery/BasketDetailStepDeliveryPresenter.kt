/*
 * Drives the delivery-address step of the basket. It loads the user's addresses, builds the list
 * items and the selected address for the view, and handles adding, deleting and selecting
 * addresses. On resume it loads the address list. When fewer than five addresses are stored and an
 * auto-detected address exists, it saves that address with its restaurant and selects it if
 * active, then refreshes the list. Streams subscribed in onFirstViewAttach re-run the same refresh
 * on later address changes. Selection, deletion and auto-add end by asking the basket interactor
 * to recheck prices.
 */
package ru.welnonix.feature.basket.details.delivery

import android.annotation.SuppressLint
import errors.NoNetworkError
import events.AnalyticsActionName
import events.AnalyticsEventBuilder
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import moxy.InjectViewState
import network.ConnectivityChecker
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.buildEvent
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.basket.details.delivery.list_creator.BasketDeliveryListMapper
import ru.welnonix.util.extension.mapOrElse
import steps.CartStep
import tracking.AddAddressScreen
import tracking.DeleteAddressEvent

@InjectViewState
class BasketDetailStepDeliveryPresenter @Inject constructor(
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val basketInteractor: BasketInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val appNetworkManager: ConnectivityChecker
) : BasePresenter<BasketDetailStepDeliveryView>() {

    /**
     * Kept apart from the other subscriptions: onDeleteAddressClick checks it before starting a
     * delete, adds its subscription to it and touches it again in doFinally, and it is handed to
     * connect on first attach.
     */
    private val deleteAddressDisposable = u2.a_2()

    /**
     * Finds the restaurant for the auto-detected address and updates the address locally and on
     * the server. It then reloads the address by the returned id and, if it is present and active,
     * selects it and waits for the selection to appear. It completes at once when nothing was
     * auto-detected.
     */
    @SuppressLint("CheckResult")
    private fun addAutoDetectedDeliveryAddress(): Completable {
        val autoDetectedAddress = deliveryAddressInteractor.findAutoDetectedAddress()
            ?: return Completable.complete()

        // The Long from the update is used as the id to reload the address; an empty Optional
        // falls to EmptyCompletableSupplier and completes.
        return deliveryAddressInteractor.getRestaurantForAddress(autoDetectedAddress).toObservable()
            .flatMap { generalRestaurant ->
                updateDeliveryAddressOnLocalAndServer(autoDetectedAddress, generalRestaurant)
            }
            .subscribeOn(D2.a_2.b())
            .observeOn(s2.a_2.a())
            .flatMapSingle { address ->
                deliveryAddressInteractor.getAddressById(address)
            }
            .flatMapCompletable { optionalAddress: Optional<UserDeliveryAddress> ->
                optionalAddress.mapOrElse(
                    ActiveAddressSelector(this),
                    EmptyCompletableSupplier
                )
            }
            .G()
            .doOnSubscribe { getViewState().showLoading() }
            .doFinally {
                // doFinally runs on completion, error or dispose alike, so the loader is hidden
                // and the saved auto-detected address is cleared even when adding it failed.
                getViewState().hideLoading()

                deliveryAddressInteractor.saveAutoDetectedAddress(null)

                basketInteractor.checkPriceForBasketAsync()
            }
    }

    /**
     * Reloads the basket address presentation, derives the selected address and the list items
     * from it with BasketDeliveryListMapper, and shows both; errors go to errorHandler.
     */
    @SuppressLint("CheckResult")
    private fun proceedAddressUpdate() {
        deliveryAddressInteractor.loadBasketAddressesPresentation()
            .subscribeOn(D2.a_2.b())
            .observeOn(s2.a_2.a())
            .subscribe({ basketAddressPresentation ->
                val selectedAddress =
                    BasketDeliveryListMapper.createSelectedAddress(basketAddressPresentation)
                val deliveryAddressItems = BasketDeliveryListMapper.createDeliveryItems(
                    basketAddressPresentation.getAddresses(),
                    selectedAddress
                )

                getViewState().showDeliveryAddresses(
                    deliveryAddressItems,
                    selectedAddress
                )
            }) { error ->
                errorHandler.onError(error)
            }.let {
                disposables.b(it)
            }
    }

    /**
     * Fires the selection as a separate subscription whose result is ignored and whose errors are
     * only logged. It returns a Completable that finishes on the first selected-address emission
     * carrying this address's id. If the selection never shows up and the stream ends,
     * firstOrError fails with NoSuchElementException.
     */
    internal fun selectAddressAndWaitTillSelection(address: UserDeliveryAddress): Completable {
        deliveryAddressInteractor.selectDeliveryAddress(address)
            .subscribe(
                SelectionResultIgnorer,
                SelectAddressErrorLogger
            ).let(::connect)

        return deliveryAddressInteractor.observeSelectedAddress()
            .filter(AddressIdMatcher(address))
            .firstOrError()
            .ignoreElement()
    }

    /**
     * Обновляем адрес доставки на сервере и в БД клиента
     */
    private fun updateDeliveryAddressOnLocalAndServer(
        userDeliveryAddress: UserDeliveryAddress,
        generalRestaurant: GeneralRestaurant
    ): Observable<Long> {
        return deliveryAddressInteractor.updateDeliveryAddress(userDeliveryAddress, generalRestaurant)
            .toObservable()
    }

    /**
     * With four stored addresses and an auto-detected one, that address is added; with five, or
     * nothing detected, nothing is added. The list is refreshed on success and on error alike, so
     * a failed add still shows the current addresses.
     */
    @SuppressLint("CheckResult")
    private fun updateDeliveryAddresses() {
        deliveryAddressInteractor.loadDeliveryAddresses()
            .subscribeOn(D2.a_2.b())
            .observeOn(s2.a_2.a())
            .flatMapCompletable { deliveryAddresses ->
                if (deliveryAddresses.size < 5 && deliveryAddressInteractor.findAutoDetectedAddress() != null) {
                    addAutoDetectedDeliveryAddress()
                } else {
                    Completable.complete()
                }
            }.subscribe(
                { proceedAddressUpdate() },
                { proceedAddressUpdate() }
            ).let(::connect)
    }

    /**
     * Opens the add-address screen only while fewer than five addresses exist; at five or more it
     * shows the max-count message instead. Load errors are handled quietly. The two analytics
     * events below are sent right away, before the load finishes.
     */
    fun onAddDeliveryAddressClick() {
        deliveryAddressInteractor.loadDeliveryAddresses()
            .subscribeOn(D2.a_2.b())
            .observeOn(s2.a_2.a())
            .subscribe({ deliveryAddresses ->
                if (deliveryAddresses.size < 5) {
                    analytics.trackScreen(AddAddressScreen::class, CartStep.CART_STEP_2)
                    getViewState().showAddDeliveryAddressScreen()
                } else {
                    getViewState().showInfoMessage(
                        Message(
                            resourceManager.getString(
                                R.string.basket_delivery_reached_max_addresses_count_error
                            )
                        )
                    )
                }
            }) { error ->
                errorHandler.onErrorQuiet(error)
            }.let {
                disposables.b(it)
            }

        AnalyticsEventBuilder()
            .build("cart2_add_new_address")
            .let(analytics::trackEvent)

        onButtonClickLog("ДОБАВИТЬ НОВЫЙ АДРЕС")
    }

    /**
     * Sends a cart2 action event named after the button's text.
     */
    fun onButtonClickLog(name: String) {
        buildEvent(AnalyticsActionName(name), "cart2")
            .let(analytics::trackEvent)
    }

    /**
     * The analytics event is logged before the network check, so it is sent even when there is no
     * network and a NoNetworkError is reported instead of deleting.
     */
    fun onDeleteAddressClick(address: UserDeliveryAddress) {
        if (deleteAddressDisposable.g() > 0) return

        analytics.logEvent(
            DeleteAddressEvent(CartStep.CART_STEP_2)
        )

        if (appNetworkManager.isNetworkAvailable().not()) {
            errorHandler.onError(NoNetworkError())
            return
        }

        // The basket action button is disabled on subscribe and re-enabled here only on error; on
        // success the list is reloaded and the price is rechecked.
        deliveryAddressInteractor.deleteDeliveryAddress(address)
            .O(D2.a_2.b())
            .F(s2.a_2.a())
            .doOnSubscribe {
                getViewState().showLoaderFragment()
                getViewState().updateBasketActionBtnEnabledState(false)
            }
            .doFinally {
                getViewState().hideLoaderFragment()
                deleteAddressDisposable.e()
            }
            .subscribe({
                proceedAddressUpdate()
                basketInteractor.checkPriceForBasketAsync()
            }) { error ->
                getViewState().updateBasketActionBtnEnabledState(true)
                errorHandler.onError(error)
            }.let(deleteAddressDisposable::b)
    }

    /**
     * Selects without waiting; the price is rechecked once the selection ends, whether it
     * succeeded or failed, and errors are only logged.
     */
    fun onDeliveryAddressSelected(address: UserDeliveryAddress) {
        deliveryAddressInteractor.selectDeliveryAddress(address)
            .doFinally { basketInteractor.checkPriceForBasketAsync() }
            .subscribe(DeliverySelectResultIgnorer, DeliverySelectErrorLogger)
            .let(::connect)
    }

    @SuppressLint("CheckResult")
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Every emission of the delivery-address stream refreshes the shown list.
        deliveryAddressInteractor.observeDeliveryAddresses()
            .subscribeOn(D2.a_2.b())
            .observeOn(s2.a_2.a())
            .subscribe { proceedAddressUpdate() }
            .let(::connect)

        // skip(1) drops the first active-address emission, so only later changes trigger a
        // refresh.
        deliveryAddressInteractor.observeActiveAddressChanges()
            .skip(1)
            .subscribeOn(D2.a_2.b())
            .observeOn(s2.a_2.a())
            .subscribe { proceedAddressUpdate() }
            .let(::connect)

        connect(deleteAddressDisposable)
    }

    /**
     * Each resume re-reads the addresses and may add the auto-detected one before refreshing.
     */
    fun onResume() {
        updateDeliveryAddresses()
    }

    /**
     * Exposes the class's simple name through a static getter for Java callers.
     */
    companion object {
        private val TAG: String = BasketDetailStepDeliveryPresenter::class.java.simpleName

        @JvmStatic
        fun getTAG(): String {
            return TAG
        }
    }


}
