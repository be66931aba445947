package cancelpayment

import app.feature.interactor.OrderManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * The dialog that lets the guest stop waiting for the payment of the order: the active orders
 * keep being checked in the background, so the order's status shows up once the bank confirms it.
 */
@HiltViewModel
class CancelPaymentWaitingViewModel @Inject constructor(
    private val orderManager: OrderManager,
) : BaseScreenViewModel() {

    fun onStopWaitingClick() {
        orderManager.startCheckingOrder()
        close()
    }

    fun onWaitClick() {
        close()
    }
}
