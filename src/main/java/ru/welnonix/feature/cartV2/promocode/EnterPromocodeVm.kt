/*
 * Backs the cart promocode popup: it keeps the field text, the error text and the loading, applied
 * and button flags, and sends keyboard and close actions to the view through an event hub. The
 * state starts from the stored user promocode. Applying or cancelling turns loading on and starts
 * a cart price check. Only the subscription made in init turns loading off again, once that check
 * reports its outcome. Text edits reset the error and the applied flag.
 */
package ru.welnonix.feature.cartV2.promocode

import app.events.EventHub
import callbacks.Action as CancelUserPromocodeUseCase
import callbacks.PromocodeConsumer as SetUserPromocodeUseCase
import callbacks.PromocodeProvider as GetUserPromocodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import eventflow.EventFlow
import eventhub.createEventHub
import events.EventsProvider
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import promocode.PromocodeChangesObserver
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.UserPromocode
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import rx.observeOnMain
import state.store.StateHub
import statehub.createStateHub

/**
 * Promocode entry popup of the cart. Applying stores the entered code as the user promocode and
 * runs the cart check; the check's promocode status decides whether the code is applied or its
 * error is shown under the field.
 */
@HiltViewModel
class EnterPromocodeVm @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val getUserPromocodeUseCase: GetUserPromocodeUseCase,
    private val setUserPromocodeUseCase: SetUserPromocodeUseCase,
    private val cancelUserPromocodeUseCase: CancelUserPromocodeUseCase,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val observeUserPromocodeOrderCheckErrorStatusUseCase: PromocodeChangesObserver,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val promocodeErrorMapper: PromocodeErrorMapper,
) : DisposingVm<EnterPromocodeState>(), EventsProvider {

    /**
     * Declared before the init block, so the state that init reads is already built from the
     * stored promocode.
     */
    override val stateHub: StateHub<EnterPromocodeState> = createStateHub(this, StateHub, initialState())

    private val eventHub = createEventHub(this, EventHub)

    init {
        observePromocodeCheck()
        // An applied code is shown as is; otherwise the field waits for input with the keyboard up.
        if (!state.isApplied) {
            eventHub.emit(PromocodeUiAction.OpenKeyboardWithDelay)
        }
    }

    override fun observeEvents(): EventFlow = eventHub.observe()

    /**
     * Typing clears any previous error and applied mark. The button follows the text, so "  "
     * leaves it disabled.
     */
    fun handleTextChanged(text: String) {
        // Leaves the state untouched when the same text comes back from the view, so an unchanged
        // field keeps its error or applied mark.
        if (text == state.promocodeText) return
        changeState {
            copy(
                promocodeText = text,
                errorText = "",
                isApplied = false,
                isBtnEnabled = text.isNotBlank(),
            )
        }
    }

    fun handleApplyPromocodeClick() {
        // Surrounding spaces are dropped, so "  SALE " is stored and checked as "SALE". Blank
        // input returns with no loading and no check.
        val code = state.promocodeText.trim()
        if (code.isEmpty()) return
        // Loading must be on before the check starts, because the check observer ignores every
        // result that arrives while loading is off.
        changeState { copy(isLoading = true, errorText = "") }
        eventHub.emit(PromocodeUiAction.CloseKeyboard)
        setUserPromocodeUseCase.onPromocodeApplied(UserPromocode(code = code, isEntered = true))
        cartInteractor.checkPriceForCartAsync()
    }

    fun handleCancelPromocodeClick() {
        // Loading stays on after the reset below. It ends only when the check observer receives a
        // finished or failed check.
        changeState { copy(isLoading = true) }
        cancelUserPromocodeUseCase.invoke()
        cartInteractor.checkPriceForCartAsync()
        changeState { copy(promocodeText = "", errorText = "", isApplied = false, isCanceled = true, isBtnEnabled = false) }
    }

    fun handleClosePopup() {
        // The keyboard is closed before the popup, and this order is kept for both the close
        // button and an accepted code.
        eventHub.emit(PromocodeUiAction.CloseKeyboard)
        eventHub.emit(PromocodeUiAction.ClosePopup)
    }

    fun openKeyboard() {
        eventHub.emit(PromocodeUiAction.OpenKeyboard)
    }

    /**
     * A typed but not applied code is kept, so the popup shows it again the next time it opens.
     */
    fun saveUserPromocodeIfNeeded() {
        val userPromocode = getUserPromocodeUseCase.invoke()
        // Example: the field holds "NEW" not applied and the stored code is "OLD" not applied, so
        // "NEW" is stored. It is stored without the isEntered argument.
        if (!state.isApplied && !userPromocode.isApplied && state.promocodeText != userPromocode.code) {
            setUserPromocodeUseCase.onPromocodeApplied(UserPromocode(code = state.promocodeText.trim()))
        }
    }

    /**
     * Only finished checks (1) and failed ones (-1) end the loading; the promocode status at that
     * moment tells whether the entered code was accepted.
     */
    private fun observePromocodeCheck() {
        // Each check state is paired with the latest promocode status. Because of startWith,
        // checks that arrive before any status change are paired with NO_ERROR instead of being
        // dropped.
        observeOrderCheckStatusUseCase()
            .withLatestFrom(
                observeUserPromocodeOrderCheckErrorStatusUseCase.observePromocodes().startWith(PromocodeStatus.NO_ERROR),
                BiFunction { checkState: CartInteractor.MenuCheckProcessState, status: PromocodeStatus -> checkState to status },
            )
            .filter { (checkState, _) -> state.isLoading && checkState.state != 0 }
            .observeOnMain()
            .subscribe { (checkState, status) ->
                val isAccepted = checkState.state == 1 && status == PromocodeStatus.NO_ERROR &&
                    getUserPromocodeUseCase.invoke().isApplied
                // A finished check with a non-NO_ERROR status shows the mapped error. A failed
                // check (-1) just ends loading with no text. An accepted code disables the button.
                changeState {
                    copy(
                        isLoading = false,
                        isApplied = isAccepted,
                        isBtnEnabled = !isAccepted && promocodeText.isNotBlank(),
                        errorText = if (isAccepted || checkState.state != 1 || status == PromocodeStatus.NO_ERROR) "" else promocodeErrorMapper.getPromocodeErrorText(
                            PromocodeError.OrderCheck(status),
                            isDeliveryOrderTypeSelectedUseCase(),
                        ),
                    )
                }
                // Acceptance closes the popup without waiting for the user.
                if (isAccepted) {
                    handleClosePopup()
                }
            }
            .connect()
    }

    private fun initialState(): EnterPromocodeState {
        // Example: a stored "SALE" that is not applied opens with "SALE" in the field and the
        // button enabled, and init then raises the keyboard.
        val userPromocode = getUserPromocodeUseCase.invoke()
        return EnterPromocodeState(
            promocodeText = userPromocode.code,
            isApplied = userPromocode.isApplied,
            isBtnEnabled = !userPromocode.isApplied && userPromocode.code.isNotBlank(),
        )
    }
}
