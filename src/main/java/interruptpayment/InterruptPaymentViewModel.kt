package interruptpayment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.feature.interactor.OrderManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * Whether the order is being cancelled right now, and whether the last try failed.
 */
data class InterruptPaymentState(
    val isInProgress: Boolean = false,
    val isError: Boolean = false,
)

/**
 * The dialog that asks whether to interrupt the payment of the selected order. Interrupting
 * cancels the order and checks the active orders again; continuing just closes the dialog.
 */
@HiltViewModel
class InterruptPaymentViewModel @Inject constructor(
    private val orderManager: OrderManager,
) : BaseScreenViewModel() {

    var state by mutableStateOf(InterruptPaymentState())
        private set

    private val disposables = CompositeDisposable()

    fun onInterruptClick() {
        val order = orderManager.getSelectedOrder()
        if (order == null) {
            close()
            return
        }
        if (state.isInProgress) return
        disposables.add(
            orderManager.cancelDeferredOrder(order)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { state = InterruptPaymentState(isInProgress = true) }
                .doFinally { state = state.copy(isInProgress = false) }
                .subscribe(
                    {
                        orderManager.startCheckingOrder()
                        close()
                    },
                    { state = state.copy(isError = true) },
                ),
        )
    }

    fun onContinueClick() {
        close()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
