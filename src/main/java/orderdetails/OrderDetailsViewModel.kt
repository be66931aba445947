package orderdetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.feature.interactor.OrderManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.welnonix.domain.model.order.IMyOrder
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The order the screen shows, null while it is being loaded.
 */
data class OrderDetailsState(
    val isLoading: Boolean = false,
    val order: IMyOrder? = null,
)

/**
 * The details of one order: the order of the [EXTRA_ORDER_ID] argument (or the selected one when
 * there is none), taken from the cache when it holds it and loaded from the server otherwise. An
 * order that can't be had closes the screen.
 */
@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    private val orderManager: OrderManager,
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    var state by mutableStateOf(OrderDetailsState())
        private set

    private val disposables = CompositeDisposable()

    init {
        loadOrder(savedStateHandle.get<Long>(EXTRA_ORDER_ID))
    }

    private fun loadOrder(orderId: Long?) {
        val cached = orderId?.let(orderManager::getOrder) ?: orderManager.getSelectedOrder()
        if (cached != null && (orderId == null || cached.id == orderId)) {
            showOrder(cached)
            return
        }
        if (orderId == null) {
            close()
            return
        }
        disposables.add(
            orderManager.getOrderById(orderId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { state = state.copy(isLoading = true) }
                .doFinally { state = state.copy(isLoading = false) }
                .subscribe(::showOrder) { close() },
        )
    }

    private fun showOrder(order: IMyOrder) {
        orderManager.setSelectedOrder(order)
        state = state.copy(order = order)
    }

    fun onCloseClick() {
        close()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val EXTRA_ORDER_ID = "order_id"
    }
}
