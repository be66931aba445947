package orderdetailsinfo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.feature.interactor.OrderManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.welnonix.domain.model.order.IMyOrder
import viewmodel.BaseScreenViewModel

/**
 * Sent once when the info screen starts.
 */
class OrderDetailsInfoInitEvent

/**
 * The info part of the order details of the Compose generation: on start it takes the selected
 * order; its content is empty, and it closes on the system back.
 */
@HiltViewModel
class OrderDetailsInfoViewModel @Inject constructor(
    private val orderManager: OrderManager,
) : BaseScreenViewModel() {

    var order by mutableStateOf<IMyOrder?>(null)
        private set

    fun obtainEvent(event: OrderDetailsInfoInitEvent) {
        order = orderManager.getSelectedOrder()
    }
}
