package ru.welnonix.feature.menu.last_order

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.MvpPresenter
import moxy.MvpView
import ru.welnonix.domain.interactor.OrdersInteractor

/**
 * Drives the "repeat last order" snack of the main screen. The last order is looked up once the
 * screen attaches and waits as Pending until the screen asks to show it; a shown snack hides
 * itself after [AUTO_HIDE_SECONDS] unless the timer is stopped.
 */
class MenuLastOrderPresenter @Inject constructor(
    private val ordersInteractor: OrdersInteractor,
) : MvpPresenter<MvpView>() {

    private val stateRelay = BehaviorRelay.createDefault<LastOrderState>(LastOrderState.Initial)
    private var timerDisposable: Disposable = Disposables.disposed()

    internal fun observeState(): Observable<LastOrderState> = stateRelay.hide()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val lastOrder = ordersInteractor.getLastOrder()
        stateRelay.accept(
            if (lastOrder != null) LastOrderState.Pending(lastOrder) else LastOrderState.Empty
        )
    }

    /**
     * Only a waiting order becomes visible; an order already shown or hidden stays as it is.
     */
    fun setLastOrderStateVisible() {
        val state = stateRelay.value
        if (state is LastOrderState.Pending) {
            stateRelay.accept(LastOrderState.Visible(state.lastOrder))
            startTimer()
        }
    }

    fun hide() {
        stopTimer()
        if (stateRelay.value is LastOrderState.Visible || stateRelay.value is LastOrderState.Pending) {
            stateRelay.accept(LastOrderState.Hidden)
        }
    }

    fun startTimer() {
        timerDisposable.dispose()
        if (stateRelay.value !is LastOrderState.Visible) return
        timerDisposable = Observable.timer(AUTO_HIDE_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hide() }
    }

    fun stopTimer() {
        timerDisposable.dispose()
    }

    fun onResume() {
        startTimer()
    }

    fun onPause() {
        stopTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    companion object {
        private const val AUTO_HIDE_SECONDS = 10L
    }
}
