/*
 * Tracks whether a promocode can be cancelled and whether cancelling is in progress, driven by the
 * codes emitted from cartInteractor.updateMenuCheckProcessSubject. The init subscription turns
 * each code into new state, and onCancelClick marks the state as cancelling before asking the
 * interactor to cancel. Listeners receive one-shot events through a read-only view of the relay.
 */
package ru.welnonix.feature.cart.common.promocode

import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.util.rx.applySchedulers
import ru.welnonix.util.rx.toObservable
import state.store.StateHub
import statehub.StateHubImpl

@HiltViewModel
class CancelPromocodeViewModel @Inject constructor(
    private val cartInteractor: CartInteractor,
) : BaseViewModelWithLifecycleAware<CancelPromocodeState>() {

    override val stateHub: StateHub<CancelPromocodeState> = StateHubImpl(CancelPromocodeState())

    private val events = PublishRelay.create<CancelPromocodeEvent>()

    init {
        val disposable = cartInteractor.updateMenuCheckProcessSubject
            .toObservable()
            .applySchedulers()
            .subscribe {
                // Code -1 clears both flags, 0 enables cancelling, and 1 ends the process; any
                // other code leaves the state unchanged.
                val newState = when (it.code) {
                    -1 -> state.copy(canCancel = false, isCancelling = false)
                    0 -> state.copy(canCancel = true)
                    1 -> {
                        // Dismiss fires only if cancelling was possible, so a code 1 that arrives
                        // while canCancel is false emits nothing.
                        if (state.canCancel) {
                            events.accept(CancelPromocodeEvent.Dismiss)
                        }
                        state.copy(canCancel = false, isCancelling = false)
                    }
                    else -> state
                }
                stateHub.setState(newState)
            }
        connect(disposable)
    }

    fun onCancelClick() {
        changeState {
            // isCancelling stays true until the subject emits -1 or 1.
            state.copy(isCancelling = true)
        }
        cartInteractor.cancelPromocode()
    }

    fun observeEvents(): Observable<CancelPromocodeEvent> = events.hide()
}
