/*
 * Presenter for the cart's delivery step: it keeps the view's address list in step with the
 * interactor, lets the user add, delete and select addresses, and on resume may save and select an
 * autofilled address. Every list refresh goes through proceedAddressUpdate, which loads the cart
 * addresses and maps them into items plus the selected one. onFirstViewAttach subscribes to the
 * address streams that trigger those refreshes, and onResume runs the autofill check. Address
 * changes end with checkPriceForCartAsync so the cart price follows the chosen address.
 */
package ru.welnonix.feature.cart.details.delivery

import error.NoConnectionError
import event.ActionEvent
import event.RecommendationActionEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import javax.inject.Inject
import moxy.InjectViewState
import network.AppNetworkManager
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.AnalyticsEventBuilder
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.cart.details.delivery.list_creator.CartDeliveryListMapper
import ru.welnonix.util.extension.resolveOptional
import screen.AnalyticsScreen
import tracking.DeleteAddressEvent
import tracking.ScreenNameProvider
import usecase.GetDeliveryAddressesFromLocalUseCase

@InjectViewState
class CartDetailStepDeliveryPresenter @Inject constructor(
    private val deliveryAddressInteractor: DeliveryAddressInteractor,
    private val cartInteractor: CartInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val appNetworkManager: AppNetworkManager,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase
) : BasePresenter<CartDetailStepDeliveryView>() {

    /**
     * Holds a subscription only while a delete is running; onDeleteAddressClick ignores taps while
     * it is non-empty, and the delete's doFinally clears it again.
     */
    private val deleteAddressDisposable = CompositeDisposable()

    /**
     * Returns an already completed Completable when there is no autofilled address. Otherwise it
     * finds the restaurant, saves the address, reloads it by the returned id and selects it.
     * Errors are swallowed by onErrorComplete, so the caller always sees completion.
     */
    private fun addAutofilledDeliveryAddress(): Completable {
        return deliveryAddressInteractor.getAutofilledAddress()?.let { address ->
            deliveryAddressInteractor.getRestaurantForAddress(address)
                .toObservable()
                .flatMap { restaurant -> updateDeliveryAddressOnLocalAndServer(address, restaurant) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle { deliveryAddressInteractor.getDeliveryAddressById(it) }
                .flatMapCompletable {
                    // An address that is absent after saving, or present but inactive, completes
                    // without being selected.
                    it.resolveOptional(
                        onPresent = { address ->
                            if (address.isActive) selectAddressAndWaitTillSelection(address)
                            else Completable.complete()
                        },
                        onAbsent = { Completable.complete() }
                    )
                }
                .onErrorComplete()
                .doOnSubscribe {
                    viewState.showLoading()
                }.doFinally {
                    viewState.hideLoading()
                    // Clearing the autofilled address means the next updateDeliveryAddresses finds
                    // nothing to add, so the same address is not saved again on every resume.
                    deliveryAddressInteractor.setAutofilledAddress(null)
                    cartInteractor.checkPriceForCartAsync()
                }
        } ?: Completable.complete()
    }

    private fun selectAddressAndWaitTillSelection(address: UserDeliveryAddress): Completable {
        // Selection runs as its own subscription. The returned Completable tracks the stream
        // below and also fails if this call fails.
        val selectionFailed = CompletableSubject.create()
        connect(
            deliveryAddressInteractor.selectDeliveryAddress(address)
                .subscribe({ /* Ignore successful state */ }, {
                    Logger.e(it)
                    // Pushing the error into the subject makes the ambWith below fail at once
                    // instead of waiting for a selection event that may not come.
                    selectionFailed.onError(it)
                })
        )

        // Only an emission whose address has the same id as the one being selected counts; empty
        // values and other ids are filtered out.
        val addressChangingFinishOnEvent =
            deliveryAddressInteractor.observeSelectedAddress()
                .filter { it.isPresent() && it.get().id == address.id }
                // Necessary to guarantee only one element is emitted by this Observable.
                .firstOrError()

        // ambWith lets the first terminal event win: a matching selection completes the result, a
        // selection error fails it, and the other source is disposed.
        return addressChangingFinishOnEvent.ignoreElement().ambWith(selectionFailed)
    }

    /**
     * The emitted Long is passed to getDeliveryAddressById in addAutofilledDeliveryAddress, so it
     * is used as the saved address id.
     */
    private fun updateDeliveryAddressOnLocalAndServer(
        userAddress: UserDeliveryAddress,
        restaurant: GeneralRestaurant
    ): Observable<Long> =
        deliveryAddressInteractor.saveDeliveryAddress(userAddress, restaurant).toObservable()

    private fun updateDeliveryAddresses() {
        // Both the success and error callbacks refresh the list, so the view is redrawn whatever
        // happens to the autofill step.
        connect(
            getDeliveryAddressesFromLocalUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable {
                    // The autofilled address is only added below the limit of 5 saved addresses:
                    // with 4 saved it is added, with 5 it is skipped. The same limit is checked in
                    // onAddDeliveryAddressClick.
                    if (it.size < 5 &&
                        deliveryAddressInteractor.getAutofilledAddress() != null
                    ) {
                        addAutofilledDeliveryAddress()
                    } else {
                        Completable.complete()
                    }
                }.subscribe(
                    { proceedAddressUpdate() },
                    { proceedAddressUpdate() }
                )
        )
    }

    /**
     * The address count is loaded off the main thread, so the analytics calls below are sent
     * before the limit check returns and regardless of its outcome.
     */
    fun onAddDeliveryAddressClick() {
        disposables.add(
            getDeliveryAddressesFromLocalUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { addresses ->
                        if (addresses.size < 5) {
                            analytics.trackEventClass(ScreenNameProvider::class, AnalyticsScreen.CART_STEP_2)
                            viewState.showAddDeliveryAddressScreen()
                        } else {
                            viewState.showInfoMessage(Message(resourceManager.getString(R.string.address_enough)))
                        }
                    },
                    { error ->
                        errorHandler.onErrorQuiet(error)
                    }
                )
        )

        analytics.trackEvent(
            ActionEvent().withName("cart2_add_new_address")
        )

        onButtonClickLog("ДОБАВИТЬ НОВЫЙ АДРЕС")
    }

    fun onButtonClickLog(name: String) {
        analytics.trackEvent(AnalyticsEventBuilder.withScreen(RecommendationActionEvent(name), "cart2"))
    }

    fun onDeleteAddressClick(address: UserDeliveryAddress) {
        // A second tap during a running delete returns here without tracking or deleting anything.
        if (deleteAddressDisposable.size() > 0) {
            return
        }

        analytics.trackScreenEvent(DeleteAddressEvent(AnalyticsScreen.CART_STEP_2))

        // When offline, nothing is deleted and only a NoConnectionError reaches the error handler;
        // the analytics event above is still sent.
        if (appNetworkManager.isNetworkAvailable()) {
            deleteAddressDisposable.add(
                deliveryAddressInteractor.deleteDeliveryAddress(address)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        viewState.showLoaderFragment()
                        // The cart action button is disabled for the duration of the delete; the
                        // error branch turns it back on.
                        viewState.updateCartActionBtnEnabledState(false)
                    }
                    .doFinally {
                        viewState.hideLoaderFragment()
                        // Clearing disposes the finished subscription and empties the container,
                        // so the size check lets the next delete through.
                        deleteAddressDisposable.clear()
                    }
                    .subscribe(
                        {
                            // After a successful delete, the list is reloaded and the cart price
                            // is rechecked.
                            proceedAddressUpdate()
                            cartInteractor.checkPriceForCartAsync()
                        },
                        {
                            viewState.updateCartActionBtnEnabledState(true)
                            errorHandler.onError(it)
                        }
                    )
            )
        } else {
            errorHandler.onError(NoConnectionError())
        }
    }

    /**
     * doFinally requests a price check whether selection succeeds or fails; a failure is only
     * logged.
     */
    fun onDeliveryAddressSelected(address: UserDeliveryAddress) {
        connect(
            deliveryAddressInteractor.selectDeliveryAddress(address)
                .doFinally { cartInteractor.checkPriceForCartAsync() }
                .subscribe({ /* Ignore successful state */ }, { Logger.e(it) })
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        connect(
            deliveryAddressInteractor.observeDeliveryAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { proceedAddressUpdate() }
        )

        connect(
            deliveryAddressInteractor.observeAddressChanges()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { proceedAddressUpdate() }
        )

        // The delete container is passed to connect like the other subscriptions made here.
        connect(deleteAddressDisposable)
    }

    /**
     * Each resume runs the autofill check, which ends by refreshing the address list.
     */
    fun onResume() {
        updateDeliveryAddresses()
    }

    private fun proceedAddressUpdate() {
        disposables.add(
            deliveryAddressInteractor.getCartAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { addressesWrapper ->
                        val selectedAddress = CartDeliveryListMapper.createSelectedAddress(addressesWrapper)
                        // The items are built with the selected address taken from the same
                        // wrapper, and both are handed to the view together.
                        val items = CartDeliveryListMapper.createDeliveryItems(addressesWrapper.addresses, selectedAddress)
                        viewState.showDeliveryAddresses(items, selectedAddress)
                    },
                    { errorHandler.onError(it) }
                )
        )
    }
}
