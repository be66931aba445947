/*
 * Drives the screen where the user picks a delivery address for the cart. On creation it
 * subscribes to address updates, debounced field edits and the auth state, then loads the local
 * addresses. When an autofill address is stored, it may add that address before loading the cart
 * addresses. The loaded addresses go into the injected AddressesHolder, which holds the list, the
 * selected id and the edits, and are mapped to UI items in the screen state. Taps change only the
 * holder until handleChooseAction saves the data. Outcomes leave the ViewModel as events on
 * eventHub.
 */
package ru.welnonix.feature.cartV2.address

import analytics.screen.EventSource
import auth.ObserveUserAuthStateUseCase
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as CookingDelayPickerEvent
import app.events2.RelayEventBus
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import app.extensions.fold
import app.interactor.CartAddressesInteractor
import ordertype.SetCurrentOrderTypeUseCase
import rx.observeOnMain
import rx.observeOnNewThreadSubscribeOnMain
import rx.subscribeOnIo
import state.store.StateHub
import statehub.createStateHub
import app.rx.DeliveryAddressProvider
import app.rx.ObservableProviderA as ObserveDeliveryAddressUseCase
import app.rx.ObserveUserAddressesUseCase
import app.rx.SingleSupplier
import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.cart.CartAddressesPresentation
import ru.welnonix.model.api.api_impl.UserDeliveryAddress
import ru.welnonix.feature.cart.details.AddressesHolder
import ru.welnonix.feature.cart.details.delivery.details.AddressChange as ChangeAddressPartCommand
import ru.welnonix.feature.cart.details.delivery.details.CommentChange
import ru.welnonix.feature.cart.details.delivery.details.EntranceChange
import ru.welnonix.feature.cart.details.delivery.details.FloorChange
import ru.welnonix.feature.cart.details.delivery.details.IntercomChange
import ru.welnonix.feature.cart.details.delivery.details.createSelectedAddress
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressActivity
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog

/**
 * Reads state through `state` and writes it with `changeState`. It also owns subscriptions added
 * by `connect`, and the holder's contents, which it clears on destroy.
 */
@HiltViewModel
class ChooseDeliveryAddressVm @Inject constructor(
    private val navigator: Navigator,
    private val getDeliveryAddressesFromLocalUseCase: SingleSupplier,
    private val observeUserAddressesUseCase: ObserveUserAddressesUseCase,
    private val checkPriceForCartAsyncUseCase: CheckPriceForCartAsyncUseCase,
    private val setCurrentOrderTypeUseCase: SetCurrentOrderTypeUseCase,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val observeDeliveryAddressUseCase: ObserveDeliveryAddressUseCase,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val addressesHolder: AddressesHolder,
    private val errorHandler: ErrorHandler,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
) : DisposingVm<ChooseDeliveryAddressState>(), EventsProvider {

    /**
     * The state starts from the default ChooseDeliveryAddressState. Each change makes a copy of
     * it.
     */
    override val stateHub = createStateHub(StateHub, ChooseDeliveryAddressState())
    private val eventHub: EventHub = createSecondaryRelay(this, EventHub)
    /**
     * A PublishRelay passes values only to current subscribers, so commands accepted before
     * onCreate subscribes are dropped. It also never ends, so the debounce stream below stays
     * alive.
     */
    private val addressChangeCommands = PublishRelay.create<ChangeAddressPartCommand>()

    /**
     * The cast assumes the hub's observe() returns a RelayEventBus and throws ClassCastException
     * if it does not.
     */
    override fun observeEvents(): RelayEventBus = (eventHub.observe() as RelayEventBus)

    /**
     * Called from the UI for each keystroke-level edit. The work on the holder happens later,
     * after the debounce in onCreate.
     */
    fun onAddressChangeCommand(command: ChangeAddressPartCommand) {
        addressChangeCommands.accept(command)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Every emission of the user's addresses reloads the cart addresses without forcing a
        // reselect, so a selection the user has made is kept.
        connect(
            observeUserAddressesUseCase()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe { proceedAddressUpdate() }
        )
        // Field edits are debounced by 300 ms per field and address, so in a burst of commands only
        // the last edit of each field reaches changeAddressPart.
        connect(
            addressChangeCommands.observeOnNewThreadSubscribeOnMain()
                .groupBy { it.javaClass to it.addressId }
                .flatMap { it.debounce(300L, TimeUnit.MILLISECONDS) }
                .map { changeAddressPart(it) }
                .subscribe({}, Logger::e)
        )
        // With distinctUntilChanged, a repeated auth value does not copy the state again.
        connect(
            observeUserAuthStateUseCase().distinctUntilChanged().subscribe { isAuthorized ->
                changeState { copy(isAuthorized = isAuthorized) }
            }
        )
        // Forces a reselect, so the holder's selection is reset to the address chosen by the
        // loaded presentation.
        updateDeliveryAddresses(needsReselectAddress = true)
        // Records the current delivery address at creation. handleCloseAction compares the current
        // address with it later.
        changeState { copy(initialSelectedAddress = getCurrentDeliveryAddressUseCase()) }
    }

    /**
     * Handles the result of the add and edit address screens that were launched from this
     * ViewModel.
     */
    private fun handleAddOrEditAddressResult(result: ActivityResult) {
        when (result.resultCode) {
            // Both confirm and cancel reload the list with a reselect, since either can follow a
            // change to the stored addresses.
            Activity.RESULT_OK, Activity.RESULT_CANCELED -> {
                updateDeliveryAddresses(needsReselectAddress = true)
            }
            // For result code 666 it reads a CloseCommand from the extras. If the data is missing
            // or holds another type, the value is null and nothing happens.
            666 -> {
                val command: DeliveryInfoSlideDownDialog.Companion.CloseCommand? =
                    result.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On API 33 and newer the typed overload is used. Older versions read
                            // the untyped extra and cast it safely.
                            data.getSerializableExtra(
                                "extra_delivery_info_popup_navigation_command",
                                DeliveryInfoSlideDownDialog.Companion.CloseCommand::class.java
                            )
                        } else {
                            data.getSerializableExtra("extra_delivery_info_popup_navigation_command")
                                as? DeliveryInfoSlideDownDialog.Companion.CloseCommand
                        }
                    }
                if (command != null) {
                    when (command) {
                        DeliveryInfoSlideDownDialog.Companion.CloseCommand.OPEN_SOURCE_SCREEN_AND_CHANGE_ORDER_TYPE -> {
                            // Switches the order type to restaurant and emits ResultEvent(10)
                            // without reloading addresses.
                            setCurrentOrderTypeUseCase(DeliveryOrderType.RESTAURANT)
                            eventHub.emit((ChooseDeliveryAddressEvent.ResultEvent(10)))
                        }
                        else -> updateDeliveryAddresses(unavailableAddressAdded = true)
                    }
                }
            }
        }
    }

    /**
     * Emits CloseEvent only when the address recorded in onCreate is non-null and compareAddresses
     * matches it with the current one. A null initial address or a mismatch gives ResultEvent(12).
     */
    fun handleCloseAction() {
        val selected = state.initialSelectedAddress
        val nextStepState = if (selected != null &&
            selected.compareAddresses(getCurrentDeliveryAddressUseCase())
        ) ChooseDeliveryAddressEvent.CloseEvent else ChooseDeliveryAddressEvent.ResultEvent(12)
        eventHub.emit((nextStepState))
    }

    /**
     * isEdited only controls the analytics log. ResultEvent(11) is emitted in both cases.
     */
    private fun handleAddressSelection(isEdited: Boolean = false) {
        if (isEdited) logAddressResultEvent(state.selectedAddress?.address)
        eventHub.emit((ChooseDeliveryAddressEvent.ResultEvent(11)))
    }

    /**
     * Logs the state's selected address together with the interactor's current one. The throwable
     * is null on success.
     */
    private fun logAddressResultEvent(address: UserDeliveryAddress?, throwable: Throwable? = null) {
        cartAnalyticsLogger.logAddressResultEvent(
            address,
            deliveryAddressInteractor.getCurrentDeliveryAddress(),
            throwable
        )
    }

    /**
     * Changes only the in-memory selection and rebuilds the UI items. Nothing is saved until
     * handleChooseAction runs.
     */
    fun onDeliveryAddressSelected(address: UserDeliveryAddress) {
        addressesHolder.selectedAddressId = address.id
        changeState {
            copy(
                uiItems = with(AddressUiItemMapper) {
                    addressesHolder.addresses.mapToUiItems(
                    address.id,
                    state.isAuthorized
                ) },
                isAddressesDataChanged = addressesHolder.isChanged
            )
        }
    }

    /**
     * The holder returns a pair of the address and a flag. When the flag is set, the address is
     * saved and then the selected id. Otherwise, if state.selectedAddressChanged is set, only the
     * id is saved. When neither holds, no save runs and no event is emitted.
     */
    fun handleChooseAction() {
        cartAnalyticsLogger.logAddressSelectEvent(EventSource.DELIVERY_ADDRESSES)
        val addressToSave = addressesHolder.selectedAddress
        val address = addressToSave.first
        when {
            addressToSave.second -> {
                connect(
                    deliveryAddressInteractor.saveOrUpdateAddress(address)
                        .flatMap {
                            // The id saved here comes from state.selectedAddress, not from the
                            // result of saveOrUpdateAddress.
                            deliveryAddressInteractor.saveSelectedAddressId(state.selectedAddress?.address)
                        }
                        .subscribeOnIo()
                        .observeOnMain()
                        .doOnSubscribe { changeState { copy(isSaveAddressInProgress = true) } }
                        .doOnError { changeState { copy(isSaveAddressInProgress = false) } }
                        .subscribe(
                            { handleAddressSelection(isEdited = true) },
                            { error ->
                                logAddressResultEvent(state.selectedAddress?.address, error)
                                // On failure the analytics event is logged with the error before
                                // the error handler shows it.
                                errorHandler.onError(error)
                            }
                        )
                )
            }
            // This branch has no subscribeOn or observeOn, so it runs on whatever threads
            // saveSelectedAddressId itself uses.
            state.selectedAddressChanged -> {
                connect(
                    deliveryAddressInteractor.saveSelectedAddressId(state.selectedAddress?.address)
                        .doOnSubscribe { changeState { copy(isSaveAddressInProgress = true) } }
                        .doOnError { changeState { copy(isSaveAddressInProgress = false) } }
                        .subscribe(
                            { handleAddressSelection() },
                            { error -> Logger.e(error) }
                        )
                )
            }
        }
    }

    /**
     * Analytics sources are saved before the activity starts, so the add screen's events carry
     * them.
     */
    fun onAddDeliveryAddressClick() {
        cartAnalyticsLogger.saveSourceForGeolocationDialogViewEvent(EventSource.CART_V2)
        cartAnalyticsLogger.saveSourceForAddressResultEvent(EventSource.DELIVERY_ADDRESSES)
        navigator.showActivityForResult(
            CookingDelayPickerEvent(),
            { context ->
                DeliveryAddAddressActivity.getAddAddressIntent(
                    context,
                    EventSource.DELIVERY_ADDRESSES,
                    false
                )
            },
            { result -> handleAddOrEditAddressResult(result) }
        )
    }

    /**
     * Same flow as adding, but the intent carries the id of the address to edit. The result goes
     * to the same handler.
     */
    fun onEditDeliveryAddressClick(addressId: Long) {
        cartAnalyticsLogger.saveSourceForGeolocationDialogViewEvent(EventSource.CART_V2)
        cartAnalyticsLogger.saveSourceForAddressResultEvent(EventSource.DELIVERY_ADDRESSES)
        navigator.showActivityForResult(
            CookingDelayPickerEvent(),
            { context ->
                DeliveryAddAddressActivity.getEditAddressIntent(
                    context,
                    addressId,
                    EventSource.DELIVERY_ADDRESSES,
                    false,
                    false,
                )
            },
            { result -> handleAddOrEditAddressResult(result) }
        )
    }

    /**
     * The holder is cleared before the base class runs its own onDestroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        addressesHolder.clear()
        super.onDestroy(owner)
    }

    /**
     * Completes at once when there is no autofill address or the user is not authorized. Otherwise
     * it resolves the restaurant, updates the address, reloads it by id, and selects it only if it
     * is active. When it ends, the progress flag is reset, the stored autofill address is cleared
     * and a cart price check is requested.
     */
    private fun addAutofilledDeliveryAddress(): Completable {
        val autofillAddress = deliveryAddressInteractor.getAutofillDeliveryAddress()
            ?: return Completable.complete()
        // For an unauthorized user it completes at once and skips the doFinally below. The
        // autofill address then stays stored, and proceedAddressUpdate shows it under id 0.
        val observable = if (state.isAuthorized) {
            deliveryAddressInteractor.loadRestaurantForAddress(autofillAddress)
                .toObservable()
                .flatMap { restaurant ->
                    deliveryAddressInteractor.updateAddressForRestaurantWithLogging(autofillAddress, restaurant).toObservable()
                }
                .subscribeOnIo()
                .observeOnMain()
                .flatMapSingle { addressId ->
                    deliveryAddressInteractor.getDeliveryAddressById(addressId)
                }
                .flatMapCompletable { maybeAddress ->
                    maybeAddress.fold(
                        { address ->
                            if (address.isActive) {
                                // The chain goes on only after the observed delivery address
                                // reports this id, so the later price check sees the new
                                // selection.
                                selectAddressAndWaitTillSelection(address)
                            } else {
                                Completable.complete()
                            }
                        },
                        { Completable.complete() }
                    )
                }
                .onErrorComplete()
                .doOnSubscribe { changeState { copy(isAutofillAddressAddInProgress = true) } }
                .doFinally {
                    // doFinally runs on completion or disposal. Errors have already been turned
                    // into completion above, so these three steps run in every case.
                    changeState { copy(isAutofillAddressAddInProgress = false) }
                    deliveryAddressInteractor.setAutofillDeliveryAddress(null)
                    checkPriceForCartAsyncUseCase()
                }
        } else {
            Completable.complete()
        }
        return observable
    }

    /**
     * Applies one debounced edit to the holder. A command of any other type only refreshes the
     * changed flag below.
     */
    private fun changeAddressPart(command: ChangeAddressPartCommand) {
        when (command) {
            is CommentChange -> addressesHolder.changeComment(
                command.addressId,
                command.value
            )
            is EntranceChange -> addressesHolder.changeEntrance(
                command.addressId,
                command.value
            )
            is FloorChange -> addressesHolder.changeFloor(
                command.addressId,
                command.value
            )
            is IntercomChange -> addressesHolder.changeIntercom(
                command.addressId,
                command.value
            )
        }
        // isAddressesDataChanged comes from the holder after every edit, so it clears again when
        // the edits bring the data back.
        changeState { copy(isAddressesDataChanged = addressesHolder.isChanged) }
    }

    /**
     * Loads the local addresses, runs at most one extra step, and then always refreshes the list.
     */
    private fun updateDeliveryAddresses(
        needsReselectAddress: Boolean = false,
        unavailableAddressAdded: Boolean = false,
    ) {
        connect(
            (getDeliveryAddressesFromLocalUseCase() as Single<List<UserDeliveryAddress>>)
                .subscribeOnIo()
                .observeOnMain()
                .flatMapCompletable { addresses ->
                    if (addresses.size < 5 && deliveryAddressInteractor.getAutofillDeliveryAddress() != null) {
                        addAutofilledDeliveryAddress()
                    } else if (unavailableAddressAdded) {
                        // Marks the last address in the local list as selected and ignores the
                        // value the save returns.
                        deliveryAddressInteractor.saveSelectedAddressId(addresses.last()).ignoreElement()
                    } else {
                        Completable.complete()
                    }
                }
                .subscribe(
                    { proceedAddressUpdate(needsReselectAddress || unavailableAddressAdded) },
                    { proceedAddressUpdate(needsReselectAddress || unavailableAddressAdded) }
                )
        )
    }

    /**
     * Fills the holder from the cart presentation, decides the selected id and rebuilds the UI
     * items.
     */
    private fun proceedAddressUpdate(needsReselectAddress: Boolean = false) {
        connect(
            deliveryAddressInteractor.loadCartAddresses()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe({ presentation: CartAddressesPresentation ->
                    val isAuthenticated = state.isAuthorized
                    // An unauthorized user gets the autofilled address under id 0
                    var selectedAddress =
                        if (isAuthenticated) createSelectedAddress(presentation)
                        else deliveryAddressInteractor.getAutofillDeliveryAddress()
                            ?.copy(id = 0L)
                    if (!state.isAuthorized) {
                        // An unauthorized user gets at most one address. The list is empty when no
                        // autofill address is stored.
                        addressesHolder.addresses = listOfNotNull(selectedAddress)
                    } else {
                        addressesHolder.addresses = presentation.addresses
                    }
                    // The user's selection survives refreshes unless a reselect is forced. For
                    // example, after a tap on address 7, an addresses update calls this with false
                    // and 7 stays selected.
                    if (addressesHolder.selectedAddressId == null ||
                        needsReselectAddress
                    ) {
                        addressesHolder.selectedAddressId = selectedAddress?.id
                    }
                    changeState {
                        copy(
                            originalSelectedAddressId = if (state.originalSelectedAddressId != null &&
                                !needsReselectAddress
                            ) {
                                state.originalSelectedAddressId
                            } else selectedAddress?.id,
                            uiItems = with(AddressUiItemMapper) {
                                addressesHolder.addresses.mapToUiItems(
                                addressesHolder.selectedAddressId,
                                state.isAuthorized
                            ) }
                        )
                    }
                    // Unavailable-address analytics run on every successful refresh, against the
                    // full holder list.
                    cartAnalyticsLogger.logAddressUnavailableEvents(addressesHolder.addresses)
                }, errorHandler::onError)
        )
    }

    /**
     * The save of the selected id runs in its own connected subscription; its errors are logged
     * and also fail the returned Completable. It finishes once the observed delivery address
     * carries this id. If that stream ends first, firstOrError turns it into an error.
     */
    private fun selectAddressAndWaitTillSelection(address: UserDeliveryAddress): Completable {
        // This subject only ever errors. It never completes, so success depends on the observed
        // address.
        val selectionFailed = CompletableSubject.create()
        connect(
            deliveryAddressInteractor.saveSelectedAddressId(address)
                .subscribe({}, {
                    Logger.e(it)
                    selectionFailed.onError(it)
                })
        )

        // ambWith keeps whichever source signals first and disposes the other. A matching address
        // completes the result even if the save is still running.
        return (observeDeliveryAddressUseCase() as Observable<Optional<UserDeliveryAddress>>)
            .filter { it.isPresent && it.get().id == address.id }
            .firstOrError()
            .ignoreElement()
            .ambWith(selectionFailed)
    }
}
