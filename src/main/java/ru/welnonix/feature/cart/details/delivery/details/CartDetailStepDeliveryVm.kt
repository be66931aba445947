/*
 * Runs the delivery step of the cart: it loads the user's delivery addresses, keeps
 * AddressesHolder and the cart in sync with them, and sends UI actions through eventHub to whoever
 * reads observeEvents. Each resume calls updateDeliveryAddresses, which may first add and select a
 * pending autofill address, then always ends in proceedAddressUpdate. proceedAddressUpdate reloads
 * the list, rewrites the holder and emits ShowAddresses. That same reload also runs when profile
 * addresses or the selected cart address change. Field edits pass through a debounced relay before
 * they reach the holder, and every subscription is registered with connect.
 */
package ru.welnonix.feature.cart.details.delivery.details

import app.analytics3.AnalyticsLogger
import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressUnavailableEvent
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import analytics.screen.EventSource
import app.interactor.CartAddressesInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import network.AppNetworkManager
import app.extensions.fold
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.feature.cart.details.AddressesHolder
import rx.observeOnMain
import rx.subscribeOnIo
import rx.subscribeOnNewThread
import state.store.StateHub
import statehub.createStateHub as stateHub
import app.rx.SingleSupplier as GetDeliveryAddressesFromLocalUseCase
import app.rx.ObserveUserAddressesUseCase

@HiltViewModel
class CartDetailStepDeliveryVm @Inject constructor(
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val cartInteractor: CartInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: StringResources,
    private val analytics: AnalyticsLogger,
    private val getDeliveryAddressesFromLocalUseCase: GetDeliveryAddressesFromLocalUseCase,
    private val addressesHolder: AddressesHolder,
    private val observeUserAddressesUseCase: ObserveUserAddressesUseCase,
    private val appNetworkManager: AppNetworkManager,
) : DisposingVm<DeliveryDetailsModule>(), EventsProvider {

    private val deleteAddressDisposable = CompositeDisposable()
    override val stateHub: StateHub<DeliveryDetailsModule> = stateHub(StateHub, DeliveryDetailsModule())
    private val eventHub: EventHub = createSecondaryRelay(this, this, EventHub)
    /**
     * A relay never carries an error or completion, so UI callbacks can keep feeding commands; it
     * only delivers commands accepted after the init subscription exists.
     */
    private val addressChangeCommands = PublishRelay.create<AddressChange>()

    /**
     * Grouping by command class and addressId debounces each field of each address on its own. Two
     * FloorChange commands for address 7 within 300 ms apply only the last one, while a
     * CommentChange for address 7 in that window still applies. The debounce emits on a background
     * scheduler, so changeAddressPart does not run on the main thread.
     */
    init {
        // Подписка на изменение адресов пользователя в Профиле.
        observeUserAddressesUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { proceedAddressUpdate() }
            .let(::connect)

        // Подписка на изменение выбранного адреса доставки в Корзине,
        // без учёта текущего значения.
        deliveryAddressInteractor
            .getSelectedDeliveryAddressObservable()
            .skip(1)
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { proceedAddressUpdate() }
            .let(::connect)

        // Изменения полей адреса (комментарий, подъезд, этаж, домофон)
        // применяются с задержкой.
        addressChangeCommands
            .subscribeOnNewThread()
            .groupBy { it.javaClass to it.addressId }
            .flatMap { it.debounce(300, TimeUnit.MILLISECONDS) }
            .map(::changeAddressPart)
            .subscribe({}, Logger::e)
            .let(::connect)

        connect(deleteAddressDisposable)
    }


    /**
     * Every action passed to emit reaches the UI through this flow.
     */
    override fun observeEvents(): EventFlow = eventHub.events()


    /**
     * Counts the locally stored addresses. With 4 addresses it opens the new-address screen, and
     * with 5 it shows the too-many-addresses alert. A read error is passed to errorHandler quietly
     * and emits nothing.
     */
    fun onAddDeliveryAddressClick() {
        (getDeliveryAddressesFromLocalUseCase() as Single<List<UserDeliveryAddress>>)
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { list ->
                    if (list.size < MAX_DELIVERY_ADDRESSES_COUNT) {
                        // Logged only when navigation actually happens, not when the limit alert
                        // is shown.
                        analytics.setCartEvent(AddressResultEvent::class, EventSource.CART_STEP_2)
                        emit(ShowNewDeliveryAddressScreen)
                    } else {
                        emit(ShowAlert(Message(resourceManager.getString(R.string.error_too_much_addresses))))
                    }
                },
                { errorHandler.onErrorQuiet(it) }
            )
            .let(::connect)
    }


    /**
     * Only the debounced command stream calls this. Each branch writes to AddressesHolder for the
     * given address.
     */
    private fun changeAddressPart(command: AddressChange) {
        val (addressId, value) = command.addressId to command.value
        when (command) {
            is CommentChange -> {
                addressesHolder.changeComment(addressId, value)
                // Only the comment is also copied into the cart; entrance, floor and intercom stay
                // in the holder.
                cartInteractor.setDeliveryComment(value)
            }

            is EntranceChange ->
                addressesHolder.changeEntrance(addressId, value)

            is FloorChange ->
                addressesHolder.changeFloor(addressId, value)

            is IntercomChange ->
                addressesHolder.changeIntercom(addressId, value)
        }
    }


    /**
     * Nothing is applied here; the command waits out the 300 ms debounce set up in init.
     */
    fun onAddressChangeCommand(command: AddressChange) {
        addressChangeCommands.accept(command)
    }

    /**
     * The holder's selection is updated at once, before the save finishes, so it shows the new id
     * even if the save fails. doFinally rechecks the cart price whether the save succeeds or
     * fails.
     */
    fun onDeliveryAddressSelected(address: UserDeliveryAddress) {
        addressesHolder.selectedAddressId = address.id
        deliveryAddressInteractor
            .saveSelectedAddressId(address)
            .doFinally { cartInteractor.checkPriceForCartAsync() }
            .subscribe({}, { Logger.e(it) })
            .let(::connect)
    }


    /**
     * Network availability is checked at the moment of the click. When offline,
     * NoInternetException goes to errorHandler, and neither analytics nor navigation happens.
     */
    fun onEditAddressClick(addressId: Long) {
        if (appNetworkManager.isNetworkAvailable) {
            analytics.setCartEvent(AddressResultEvent::class, EventSource.CART_STEP_2)
            emit(ShowEditDeliveryAddressScreen(addressId))
        } else {
            errorHandler.onError(NoInternetException())
        }
    }


    private fun emit(event: DeliveryAction) {
        eventHub.emit(event)
    }

    /**
     * The selected address is taken from the fresh presentation before the holder is overwritten.
     * selectedAddressId becomes null when none is selected. ShowAddresses is emitted before the
     * unavailable addresses are logged. Load errors go to errorHandler.onError and leave the
     * holder unchanged.
     */
    private fun proceedAddressUpdate() {
        deliveryAddressInteractor
            .loadCartAddresses()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { presentation ->
                    val selectedAddress = createSelectedAddress(presentation)
                    addressesHolder.addresses = presentation.addresses
                    addressesHolder.selectedAddressId = selectedAddress?.id
                    createDeliveryItems(addressesHolder.addresses, selectedAddress)
                        .let { emit(ShowAddresses(it, selectedAddress)) }
                    logUnavailableAddresses(addressesHolder.addresses)
                },
                errorHandler::onError
            )
            .let(::connect)
    }


    /**
     * Sends one AddressUnavailableEvent per inactive address. lat and lon are null when the
     * address has no coordinates. The reason falls back to the technical-error string when no
     * unavailability reason maps.
     */
    private fun logUnavailableAddresses(addresses: List<UserDeliveryAddress>) =
        addresses
            .filter { it.isInactive }
            .forEach {
                analytics.logEvent(
                    AddressUnavailableEvent(
                        source = EventSource.CART_STEP_2,
                        addressId = it.id,
                        lat = it.coords?.latitude,
                        lon = it.coords?.longitude,
                        reason = resourceManager.getString(
                            it.deliveryUnavailabilityReason?.toAnalyticsReason()
                                ?: R.string.any_delivery_unavailability_technical_error
                        )
                    )
                )
            }

    /**
     * Returns an empty completion when there is no autofill address. Otherwise it finds the
     * restaurant, saves the address locally and on the server, reads the saved address back by its
     * id and selects it. Any error is swallowed by onErrorComplete. Progress is shown on subscribe
     * and hidden in doFinally.
     */
    private fun addAutofilledDeliveryAddress(): Completable {
        val address = deliveryAddressInteractor.getAutofillDeliveryAddress() ?: return Completable.complete()

        return deliveryAddressInteractor.loadRestaurantForAddress(address).toObservable()
            .flatMap { restaurant ->
                updateDeliveryAddressOnLocalAndServer(
                    userAddress = address,
                    restaurant = restaurant
                )
            }
            .subscribeOnIo()
            .observeOnMain()
            .flatMapSingle { addressId ->
                deliveryAddressInteractor.getDeliveryAddressById(addressId)
            }
            .flatMapCompletable { address ->
                address.fold(
                    {
                        // Only an active address is selected; an inactive one, or a failed lookup,
                        // just completes.
                        if (it.isActive) {
                            selectAddressAndWaitTillSelection(it)
                        } else {
                            Completable.complete()
                        }
                    },
                    { Completable.complete() }
                )
            }
            .onErrorComplete()
            .doOnSubscribe { emit(ShowProgress) }
            .doFinally {
                emit(DismissProgress)
                // Clearing the autofill address means the next resume fails the null check in
                // updateDeliveryAddresses and does not try again.
                deliveryAddressInteractor.setAutofillDeliveryAddress(null)
                // The price is rechecked after success, a swallowed error or disposal alike.
                cartInteractor.checkPriceForCartAsync()
            }
    }

    private fun selectAddressAndWaitTillSelection(
        address: UserDeliveryAddress
    ): Completable {
        // The save runs on its own subscription, tied to the view model's lifetime, so it keeps
        // running even if the returned wait is disposed early. A failed save also fails the wait.
        val selectionFailed = CompletableSubject.create()
        deliveryAddressInteractor.saveSelectedAddressId(address)
            .subscribe({}, {
                Logger.e(it)
                selectionFailed.onError(it)
            })
            .let(::connect)

        // Completes on the first present current address whose id matches. ambWith lets a failed
        // save from selectionFailed end the wait with that error.
        return deliveryAddressInteractor.getCurrentAddressObservable()
            .filter { it.isPresent && it.get().id == address.id }
            .firstOrError()
            .ignoreElement()
            .ambWith(selectionFailed)
    }

    private fun updateDeliveryAddressOnLocalAndServer(
        userAddress: UserDeliveryAddress,
        restaurant: GeneralRestaurant
    ): Observable<Long> {
        // The Single is turned into an Observable so it fits the flatMap chain. It emits the saved
        // address id, which getDeliveryAddressById then reads.
        return deliveryAddressInteractor.updateAddressForRestaurantWithLogging(
            address = userAddress,
            restaurant = restaurant
        ).toObservable()
    }


    /**
     * Если можем подставить адрес и если есть возможность сохранить еще адреса, пытаемся автоматически добавить его.
     * После этого обновляем список адресов.
     */
    private fun updateDeliveryAddresses() {
        (getDeliveryAddressesFromLocalUseCase() as Single<List<UserDeliveryAddress>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { deliveryAddresses ->
                if (deliveryAddresses.size < MAX_DELIVERY_ADDRESSES_COUNT &&
                    deliveryAddressInteractor.getAutofillDeliveryAddress() != null
                ) {
                    // Runs only below the limit with an autofill address pending. For example, 4
                    // stored addresses and a pending address lead here, while 5 skip straight to
                    // the reload.
                    addAutofilledDeliveryAddress()
                } else {
                    // proceedAddressUpdate is subscribed for both success and error, so the list
                    // is refreshed even when this check or the autofill fails.
                    Completable.complete()
                }
            }
            .subscribe({ proceedAddressUpdate() }, { proceedAddressUpdate() })
            .let(::connect)
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Runs on every resume, so returning from the add or edit screens reloads the list.
        updateDeliveryAddresses()
    }

    companion object {
        /**
         * Compared with <, so a fifth address can be added while 4 exist, but not a sixth.
         */
        private const val MAX_DELIVERY_ADDRESSES_COUNT = 5
    }

}
