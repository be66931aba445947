/*
 * Runs the cart's payment method picker, keeping screen state in a state hub seeded from
 * saved-state extras and sending one-shot events (loader, errors, result, close) through an event
 * hub that the screen observes. On start it loads the cart cost, then loads the payment methods
 * and maps them into UI items that are kept in state. A tap on a plain method checks the cart
 * price, stores the choice and emits a result before closing. Adding a card goes through a Sber
 * confirmation dialog or straight to registration, then through a 3DS web view. When that web view
 * reports success, one chain selects the new card, updates the Syrovel state, reloads the cards
 * and checks the price. Edit mode lets the user unregister an added card and returns to the
 * starting mode afterwards.
 */
package ru.welnonix.feature.cartV2.payment_method.specify

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.payment.api.RegisterCardUseCase
import app.payment.api.SelectPaymentMethodUseCase
import ru.welnonix.domain.use_case.payment.SetCardSelected
import app.cart.command.GetCartCostUseCase
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartUseCase
import app.result.Result
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import io.reactivex.Completable
import io.reactivex.Single
import source.SpecifyPaymentMethodStateObservable
import app.payment3.PaymentMethodState
import app.payment3.PaymentMode
import app.cart.domain.CompletableCardProvider
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import app.cart.domain.SingleCardsLoader
import app.callbacks2.ActionRunner
import app.callbacks2.SberStateListener
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.cartV2.SpecifyPaymentMethodNavigationSource
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState
import ru.welnonix.domain.model.cartV2_payment.hasSberSyrovel
import ru.welnonix.domain.model.cartV2_payment.isAllowUseSberSyrovel
import ru.welnonix.domain.model.cartV2_payment.isMinOrderPriceReached
import ru.welnonix.domain.model.cartV2_payment.isPromocodeApplied
import ru.welnonix.domain.model.cartV2_payment.isSberbankCard
import ru.welnonix.domain.model.cartV2_payment.sberSyrovelBalance
import ru.welnonix.domain.model.cartV2_payment.updateBonusCount
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.card.CardRegistrationInfo
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.payment_method.card.sber.SberCardConfirmationSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.model.mapper.SpecifyPaymentMethodUiItemMapper
import ru.welnonix.feature.common.webview.payment.WebView3dsProcessActivity
import rx.observeOnMain as observeOnMainThread
import rx.subscribeOnIo
import payment.cardregistration.CardRegistrationResult
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase
import app.order.OrderAction
import state.store.StateHub
import statehub.createStateHub

/**
 * Hilt injects all dependencies. The SavedStateHandle is read only while the state hub is built,
 * and the mapper factory is used once, to create the UI item mapper. Property initializers run in
 * declaration order, so the state hub exists before the mapper and both exist before the init
 * block loads data.
 */
@HiltViewModel
class SpecifyPaymentMethodVm @Inject constructor(
    savedInstanceState: SavedStateHandle,
    specifyPaymentMethodUiItemMapperFactory: SpecifyPaymentMethodUiItemMapper.Factory,
    private val navigator: Navigator,
    private val cartInteractor: CartInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: StringResources,
    private val createPaymentMethodDtosUseCase: SingleCardsLoader,
    private val getCartCostUseCase: GetCartCostUseCase,
    private val setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer,
    private val registerCardUseCase: RegisterCardUseCase,
    private val unregisterCardUseCase: SelectPaymentMethodUseCase,
    private val setRegisteredCardSelectedUseCase: CompletableCardProvider,
    private val checkPriceForCartUseCase: CheckPriceForCartUseCase,
    private val setCardSelectedUseCase: SetCardSelected,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
    private val setSberSbasiboStateUseCase: SberStateListener,
    private val getMinSberSyrovelBonusesValueUseCase: GetMinSberSyrovelBonusesValueUseCase,
    private val notifyPaymentMethodChangedUseCase: ActionRunner,
) : BaseViewModel<SpecifyPaymentMethodState>(), EventsProvider {

    /**
     * The initial state comes from two saved-state extras. A missing screen mode falls back to
     * OrderAction.SELECT and a missing navigation source falls back to UNKNOWN, so the screen
     * always starts with a non-null mode and source.
     */
    override val stateHub = run {
        val mode: OrderAction = savedInstanceState.get<OrderAction>("EXTRA_SCREEN_MODE") ?: OrderAction.SELECT
        val navigationSource: SpecifyPaymentMethodNavigationSource =
            savedInstanceState.get<SpecifyPaymentMethodNavigationSource>("EXTRA_NAVIGATION_SOURCE")
                ?: SpecifyPaymentMethodNavigationSource.UNKNOWN

        createStateHub(StateHub, SpecifyPaymentMethodState(navigationSource, mode))
    }

    /**
     * Carries one-shot events to the screen. observeEvents exposes it, and every result path emits
     * SetResult before CloseScreen.
     */
    private val eventHub = createEventHub(this, EventHub)

    /**
     * The mapper receives the hub's state observable, so it can read the current state when it
     * builds items. The cast throws ClassCastException during construction if that observable is
     * of any other type.
     */
    private val uiItemMapper: SpecifyPaymentMethodUiItemMapper =
        specifyPaymentMethodUiItemMapperFactory.create(stateHub.stateObservable as SpecifyPaymentMethodStateObservable)

    /**
     * Starts loading as soon as the view model is created, before the screen subscribes to
     * anything.
     */
    init {
        loadData()
    }

    /**
     * The reload follows the mode change so the mapper rebuilds the items while the state is in
     * EDIT mode.
     */
    fun changeToEditMode() {
        changeState { copy(mode = OrderAction.EDIT) }
        reloadPaymentMethods()
        cartAnalyticsLogger.logChangeCartClickEvent()
    }

    /**
     * A tap is ignored outside edit mode and while an unregister is running, so a second tap
     * cannot start a parallel unregister. Only card items in PaymentMode.Edit qualify; their dto
     * is passed on as PaymentMethodDto.Card.Added.
     */
    fun onCardDeleteClick(itemState: PaymentMethodState) {
        if (state.isEditModeEnabled && !state.isCardUnregisteringInProgress) {
            if (itemState is PaymentMethodState.Card && itemState.mode is PaymentMode.Edit) {
                unregisterCard(itemState.paymentMethodDto)
            }
        }
    }

    /**
     * Logging runs first, so the tap is recorded even when the item has no payment method and the
     * selection returns early.
     */
    fun onPaymentMethodClick(itemState: PaymentMethodState) {
        logPaymentMethodClick(itemState)
        handlePaymentMethodSelection(itemState)
    }

    /**
     * Back leaves edit mode instead of closing the screen. It restores initialMode and reloads the
     * list so the items match that mode again.
     */
    fun handleBackBtnClick() {
        when (state.mode) {
            OrderAction.EDIT -> {
                changeState { copy(mode = initialMode) }
                reloadPaymentMethods()
            }
            else -> {
                // Cancel is set as the result before the close event, so the caller receives it
                // when the screen goes away.
                eventHub.emit(SpecifyPaymentMethodEvent.SetResult(Result.Cancel))
                eventHub.emit(SpecifyPaymentMethodEvent.CloseScreen)
            }
        }
    }

    override fun observeEvents() = eventHub.observe()

    /**
     * Each cost emission stores the cart price and then reloads the methods, so the list is always
     * built after cartPrice is in state.
     */
    private fun loadData() {
        getCartCostUseCase.invoke()
            .subscribe { cost ->
                changeState {
                    copy(
                        cartPrice = cost.totalCartCostWithFeesLong(),
                    )
                }
                reloadPaymentMethods()
            }
            .let { connect(it) }
    }

    /**
     * Runs the same load and mapping as reloadPaymentMethods, but adds no schedulers and no
     * subscription of its own. It is one step in unregisterCardFlow and runs on that chain's io
     * thread. It completes only after the items are stored, and ignoreElement drops the list
     * itself.
     */
    private fun getCardsReloadCompletable(): Completable {
        return (createPaymentMethodDtosUseCase.invoke() as Single<List<PaymentMethodDto>>)
            .map(uiItemMapper::getUiItems)
            .doOnSuccess { paymentMethodUiItems ->
                changeState {
                    copy(
                        items = paymentMethodUiItems,
                    )
                }

                // Logs using the items that were just stored in state.
                cartAnalyticsLogger.logBankCardAddSuccessEvent(
                    items = state.items,
                    source = state.navigationSource,
                )
            }
            .ignoreElement()
    }

    /**
     * A fire-and-forget reload: the list loads and is mapped on io, then stored on the main
     * thread, and errors go to errorHandler. Overlapping calls each write items when they finish,
     * so the last one to finish decides the list.
     */
    private fun reloadPaymentMethods() {
        (createPaymentMethodDtosUseCase.invoke() as Single<List<PaymentMethodDto>>)
            .map(uiItemMapper::getUiItems)
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({ paymentMethodUiItems ->
                changeState {
                    copy(
                        items = paymentMethodUiItems,
                    )
                }
            }, errorHandler::onError)
            .let { connect(it) }
    }

    /**
     * Sets the unregister marker when the chain is subscribed, unregisters the card on io and only
     * then reloads the list. On success it returns to initialMode; on failure it clears the marker
     * and reloads. Either way cardToUnregister ends up null.
     */
    private fun unregisterCard(paymentMethodDto: PaymentMethodDto.Card.Added) {
        unregisterCardUseCase.invoke(paymentMethodDto.card)
            .subscribeOnIo()
            .andThen(
                Single.defer {
                    // Deferred so the list is requested only after the unregister call completes;
                    // otherwise it could still contain the deleted card.
                    createPaymentMethodDtosUseCase.invoke() as Single<List<PaymentMethodDto>>
                }
            )
            .doOnSubscribe {
                // Runs on subscription, before the unregister call, so the list is rebuilt while
                // cardToUnregister is set.
                changeState {
                    copy(
                        cardToUnregister = paymentMethodDto,
                    )
                }
                reloadPaymentMethods()
            }
            .observeOnMainThread()
            .subscribe(
                { paymentMethodDtos ->
                    changeState { copy(mode = initialMode) }
                    // The dtos come from the deferred load and are mapped here on the main thread,
                    // after the mode has already been reset. The items therefore reflect the
                    // restored mode.
                    val paymentMethodUiItems = uiItemMapper.getUiItems(paymentMethodDtos)
                    changeState {
                        copy(
                            items = paymentMethodUiItems,
                            cardToUnregister = null,
                        )
                    }
                    cartAnalyticsLogger.logCardDeleteEvent()
                },
                { throwable ->
                    changeState {
                        copy(
                            cardToUnregister = null,
                        )
                    }
                    // The reload runs after the marker is cleared, so the rebuilt list no longer
                    // shows the card as being removed.
                    reloadPaymentMethods()
                    errorHandler.onError(throwable)
                }
            )
            .let { connect(it) }
    }

    /**
     * unregisterCardFlow reads this twice: once when it builds the price check and again when it
     * emits the result.
     */
    private fun isSberSyrovelAllowed(): Boolean {
        // The use case's stored method must be a Sber card, and the method picked on this screen
        // must allow Syrovel.
        return state.isPayModeEnabled
            && getSelectedPaymentMethodDtoUseCase.invoke().isSberbankCard
            && state.selectedPaymentMethodDto.isAllowUseSberSyrovel()
    }

    private fun handlePaymentMethodSelection(paymentMethodState: PaymentMethodState) {
        // Items without a payment method are ignored, and the pick is stored in state before
        // branching because the later Sber Syrovel steps read it.
        val paymentMethodDto = paymentMethodState.paymentMethodDto ?: return

        changeState {
            state.copy(selectedPaymentMethodDto = paymentMethodDto)
        }

        // AddCard only opens the confirmation dialog and SberSyrovel goes straight to
        // registration; neither checks the price here. Every other item goes through the price
        // check.
        when (paymentMethodState) {
            is PaymentMethodState.AddCard -> {
                showSberConfirmationDialog()
            }
            is PaymentMethodState.SberSyrovel -> {
                startCardRegistration()
            }
            else -> {
                // The loader is shown on subscribe and hidden by doOnEvent on either outcome. A
                // failed price check closes the screen with Result.Finished.Other carrying the
                // throwable, and the choice is not stored.
                checkPriceForCartUseCase.checkPriceForCart(paymentMethodDto)
                    .subscribeOnIo()
                    .observeOnMainThread()
                    .doOnSubscribe {
                        showLoader()
                    }
                    .doOnEvent { _, _ ->
                        sendCardRegistrationCancel()
                    }
                    .subscribe(
                        { checkPriceResponseJson ->
                            handlePaymentMethodSelectionResult(paymentMethodState, checkPriceResponseJson.result)
                        },
                        { throwable ->
                            eventHub.emit(SpecifyPaymentMethodEvent.SetResult(Result.Finished.Other(throwable)))
                            eventHub.emit(SpecifyPaymentMethodEvent.CloseScreen)
                        },
                    )
                    .let { connect(it) }
            }
        }
    }

    /**
     * Nothing happens unless the screen is in select or pay mode. In edit mode, for example, the
     * loader has already been hidden and the screen stays open with no result.
     */
    private fun handlePaymentMethodSelectionResult(paymentMethodState: PaymentMethodState, code: Int) {
        if (state.isSelectModeEnabled || state.isPayModeEnabled) {
            val paymentMethodDto = paymentMethodState.paymentMethodDto ?: return
            if (paymentMethodDto is PaymentMethodDto.Card.Added) {
                // The result is emitted only after card selection completes. On a failure the
                // cached cart card is already set, so the result is still emitted.
                setCardSelectedUseCase.invoke(paymentMethodDto.card)
                    .subscribeOnIo()
                    .observeOnMainThread()
                    .subscribe({ emitActivityResult(code) }, { throwable ->
                        errorHandler.onError(throwable)
                        emitActivityResult(code)
                    })
                    .let { connect(it) }
            } else {
                // Any other payment method is stored synchronously, and the result is emitted
                // right away.
                setSelectedPaymentMethodDtoUseCase.accept(paymentMethodDto)
                emitActivityResult(code)
            }
        }
    }

    private fun buildPaymentMethodSingle(): Single<CheckPriceResponseJson> {
        // When Syrovel is allowed, the price is checked for a fresh SberSyrovel method instead of
        // the stored card.
        val paymentMethod = if (isSberSyrovelAllowed()) {
            PaymentMethodDto.SberSyrovel(
                isPromocodeApplied = false,
                isMinOrderPriceReached = true,
                paymentMethod = PaymentMethod.SBERBANK_SYROVEL,
            )
        } else {
            getSelectedPaymentMethodDtoUseCase.invoke()
        }

        // This Single is built inside Single.defer in unregisterCardFlow. It therefore reads the
        // stored method and isSberSyrovelAllowed only after card selection and the Syrovel step
        // have finished.
        return checkPriceForCartUseCase.checkPriceForCart(paymentMethod)
    }

    /**
     * Outside pay mode the action does nothing. For a Sber card, if any condition fails (no
     * Syrovel, minimum price not reached, or a promocode applied), nothing is written and the
     * earlier Syrovel state stays.
     */
    private fun buildSberSyrovelCompletable(): Completable {
        // This is read when the Completable is built. unregisterCardFlow builds it inside
        // Completable.defer, so it sees the card that was just selected.
        val paymentMethodDto = getSelectedPaymentMethodDtoUseCase.invoke()

        return Completable.fromAction {
            if (state.isPayModeEnabled) {
                // A non-Sber card resets the Syrovel state to its default and notifies listeners.
                if (paymentMethodDto.isSberbankCard.not()) {
                    setSberSbasiboStateUseCase.onStateChanged(SberSbasiboState())
                    notifyPaymentMethodChangedUseCase.invoke()
                } else {
                    val hasSberSyrovel = paymentMethodDto.hasSberSyrovel
                    val isPromocodeApplied = state.selectedPaymentMethodDto.isPromocodeApplied()
                    val isMinOrderPriceReached = state.selectedPaymentMethodDto.isMinOrderPriceReached()

                    if (hasSberSyrovel && isMinOrderPriceReached && isPromocodeApplied.not()) {
                        // Read synchronously inside the action, which runs on the chain's io
                        // thread.
                        val minBonusValue = getMinSberSyrovelBonusesValueUseCase.invoke()
                        val syrovelBalance = paymentMethodDto.sberSyrovelBalance

                        var sbSbasiboState = SberSbasiboState(true)
                        // The bonus count is derived from the minimum bonus value, the Syrovel
                        // balance and the cart cost.
                        sbSbasiboState = sbSbasiboState.updateBonusCount(minBonusValue, syrovelBalance, cartInteractor.getCartCost().cartCost.toLong())
                        setSberSbasiboStateUseCase.onStateChanged(sbSbasiboState)
                        notifyPaymentMethodChangedUseCase.invoke()
                    }
                }
            }
        }
    }

    /**
     * successWithSberSyrovel defaults to false for plain selections. For example, code 0 gives
     * Result.Success and code 7 gives Result.Finished.OrderCheck(7).
     */
    private fun emitActivityResult(code: Int, successWithSberSyrovel: Boolean = false) {
        // codes 0 and 4096 count as a successful price check
        val result: Result = if (code != 0 && code != 4096) {
            Result.Finished.OrderCheck(code)
        } else {
            Result.Success
        }

        eventHub.emit(SpecifyPaymentMethodEvent.SetResult(result, successWithSberSyrovel))
        eventHub.emit(SpecifyPaymentMethodEvent.CloseScreen)
    }

    /**
     * Opens WebView3dsProcessActivity with the form URL, the acquiring type and a localized title.
     * The activity result comes back to handleCardRegistrationWebViewResult.
     */
    private fun showCardRegistrationWebView(paymentUrl: String, acquiringType: AcquiringType) {
        navigator.showActivityForResult(
            ActivityResultContracts.StartActivityForResult(),
            { context ->
                WebView3dsProcessActivity.createIntent(
                    context,
                    paymentUrl,
                    acquiringType,
                    resourceManager.getString(R.string.cart_payment_methods_woboticket_webview_title),
                )
            },
            ::handleCardRegistrationWebViewResult,
        )
    }

    /**
     * Any other result code, such as Activity.RESULT_CANCELED, is ignored and the screen stays as
     * it is.
     */
    private fun handleCardRegistrationWebViewResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A successful registration starts the chain that selects the new card and
                // finishes the screen.
                unregisterCardFlow()
            }
            // result code 1 marks a failed card registration
            1 -> {
                // The same localized text is shown to the user and sent to analytics.
                val message = resourceManager.getString(R.string.card_registration_failed_message)
                eventHub.emit(SpecifyPaymentMethodEvent.ShowError(Message(message)))
                cartAnalyticsLogger.logBankCardAddErrorEvent(
                    errorText = message,
                    source = state.navigationSource,
                )
            }
        }
    }

    private fun handleCardRegistrationInfo(cardRegistrationInfo: CardRegistrationInfo) {
        // The destructuring takes the second and third components by position, so changing the
        // order of CardRegistrationInfo's properties would change which values are bound here.
        val (_, acquiringType, formUrl) = cardRegistrationInfo
        // A null or empty URL only writes an error log and opens nothing. The web view screen
        // event below is logged in both cases.
        if (!formUrl.isNullOrEmpty()) {
            showCardRegistrationWebView(formUrl, acquiringType)
        } else {
            Logger.e("CardRegistrationInfo.formUrl is empty")
        }
        cartAnalyticsLogger.logWebViewScreenViewEvent(state.navigationSource)
    }

    /**
     * Paired with sendCardRegistrationCancel. The price check, card registration and
     * unregisterCardFlow each show the loader on subscribe.
     */
    private fun showLoader() {
        eventHub.emit(SpecifyPaymentMethodEvent.ShowLoader)
    }

    /**
     * This only hides the loader; it cancels nothing. It is called when a price check or
     * registration ends and when unregisterCardFlow terminates.
     */
    private fun sendCardRegistrationCancel() {
        eventHub.emit(SpecifyPaymentMethodEvent.HideLoader)
    }

    /**
     * The dialog's result is delivered under these request and result keys and passed to
     * handleSberConfirmationResult as a CardRegistrationResult, which may be null.
     */
    private fun showSberConfirmationDialog() {
        navigator.showDialogForResult(
            dialogProvider = { SberCardConfirmationSlideDownDialog.newInstance() },
            tag = SberCardConfirmationSlideDownDialog.tag,
            requestKey = "REQUEST_KEY_SBER_CARD_CONFIRMATION",
            resultKey = "RESULT_KEY_SBER_CARD_CONFIRMATION",
            onResult = ::handleSberConfirmationResult,
        )
    }

    /**
     * Registers with the SBER type. The loader covers the call, the returned info goes to
     * handleCardRegistrationInfo, and errors go to errorHandler.
     */
    private fun startCardRegistration() {
        registerCardUseCase.execute(CardRegistrationType.SBER)
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSubscribe {
                showLoader()
            }
            .doOnEvent { _, _ ->
                sendCardRegistrationCancel()
            }
            .subscribe(::handleCardRegistrationInfo, errorHandler::onError)
            .let { connect(it) }
    }

    /**
     * A confirmed dialog follows the same web view path as direct registration. Cancel and a
     * missing result do nothing.
     */
    private fun handleSberConfirmationResult(result: CardRegistrationResult?) {
        when (result) {
            is CardRegistrationResult.Success -> {
                handleCardRegistrationInfo(result.cardRegistrationInfo)
            }

            is CardRegistrationResult.Cancel -> {
            }

            is CardRegistrationResult.Error -> {
                errorHandler.onError(result.error)
            }

            null -> {
            }
        }
    }

    /**
     * doOnError is attached to the first step only, so the add-card error is logged only when card
     * selection fails. Failures in later steps reach errorHandler without that log.
     */
    private fun unregisterCardFlow() {
        // The steps run in strict order: card selection, then Syrovel state, card reload and price
        // check. The deferred steps read state only after the previous step has finished.
        setRegisteredCardSelectedUseCase.invoke()
            .doOnError { error ->
                cartAnalyticsLogger.logBankCardAddErrorEvent(
                    errorText = error.message,
                    source = state.navigationSource,
                )
            }
            .andThen(Completable.defer { buildSberSyrovelCompletable() })
            .andThen(getCardsReloadCompletable())
            .andThen(Single.defer { buildPaymentMethodSingle() })
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSubscribe {
                // The loader appears once, when the whole chain is subscribed.
                showLoader()
            }
            .doFinally {
                // doFinally hides the loader after success, after an error or on disposal.
                sendCardRegistrationCancel()
            }
            .subscribe(
                { response ->
                    val successWithSberSyrovel = isSberSyrovelAllowed()
                    // The Syrovel flag is computed again at success time, from the state the chain
                    // has just updated.
                    emitActivityResult(response.result, successWithSberSyrovel)
                },
                errorHandler::onError,
            )
            .let { connect(it) }
    }

    /**
     * The payment method is passed as null when the item has none. AddCard items additionally log
     * the add-card click.
     */
    private fun logPaymentMethodClick(paymentMethodState: PaymentMethodState) {
        cartAnalyticsLogger.logPaymentTypeClickEvent(
            paymentMethod = paymentMethodState.paymentMethodDto?.paymentMethod,
            source = state.navigationSource
        )

        if (paymentMethodState is PaymentMethodState.AddCard) {
            cartAnalyticsLogger.logBankCardAddClickEvent(state.navigationSource)
        }
    }
}
