/*
 * Holds the purchase history state and loads it once, when the view model is created. The orders
 * are fetched on the io scheduler and flattened into their dishes, and the result is set on the
 * main thread. The subscription lives until onCleared disposes it.
 */
package ru.welnonix.feature.menu.purchase.history.impl.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.feature.interactor.OrderManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.welnonix.domain.model.menu.IDish
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The dishes the user has ordered before, newest order first, each dish once.
 */
internal data class PurchaseHistoryState(
    val dishes: List<IDish> = emptyList(),
    val isLoading: Boolean = true,
)

/**
 * Loads the user's order history and lists the dishes bought in it.
 */
@HiltViewModel
internal class PurchaseHistoryViewModel @Inject constructor(
    orderManager: OrderManager,
) : BaseScreenViewModel() {

    var state by mutableStateOf(PurchaseHistoryState())
        private set

    /**
     * Each dish name is kept once, and the first one seen wins. Null dish lists count as empty. An
     * error keeps the current dishes and only ends loading.
     */
    private val loading: Disposable = orderManager.getMyOrders()
        .map { orders -> orders.myOrders.flatMap { it.dishes.orEmpty() }.distinctBy { it.name } }
        .subscribeOn(SchedulerProvider.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(
            { dishes -> state = PurchaseHistoryState(dishes = dishes, isLoading = false) },
            { state = state.copy(isLoading = false) },
        )

    override fun onCleared() {
        loading.dispose()
        super.onCleared()
    }
}
