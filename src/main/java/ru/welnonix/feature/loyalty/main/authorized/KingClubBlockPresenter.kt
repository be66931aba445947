/*
 * Keeps the crown balance shown by a SpendsCrownBlockView2 up to date. On first view attach it
 * subscribes to balance-change events. Each event, each attachView and each onRefresh call reads
 * the balance again and pushes it to the view state. It also forwards screen analytics to
 * AnalyticsLogger.
 */
package ru.welnonix.feature.loyalty.main.authorized

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics3.AnalyticsLogger
import app.feature.interactor.AuthSessionInteractor
import loyalty.GetCrownBalanceWithCartUseCase2
import balancechanges.ObserveCrownBalanceChangedUseCase
import moxy.InjectViewState
import ru.welnonix.feature.base.BasePresenter
import analytics.screen.EventSource
import kotlin.reflect.KClass
import javax.inject.Inject

@InjectViewState
class KingClubBlockPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val authSessionInteractor: AuthSessionInteractor,
    private val getCachedCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase2,
    private val observeCrownBalanceChangedUseCase: ObserveCrownBalanceChangedUseCase,
) : BasePresenter<SpendsCrownBlockView2>() {

    private fun subscribeBalance() {
        // The event payload is ignored and the balance is read again. Results are delivered on the
        // main thread because updateBalance touches viewState.
        val disposable = observeCrownBalanceChangedUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateBalance() }
        connect(disposable)
    }

    private fun updateBalance() {
        // A null balance is shown as 0, which the fragment displays with the spend button hidden
        // and the arrow shown.
        val balance = getCachedCrownBalanceWithCartUseCase() ?: 0L
        viewState.setBalance(balance)
    }

    fun onRefresh() {
        updateBalance()
    }

    override fun onFirstViewAttach() {
        subscribeBalance()
    }

    public override fun attachView(view: SpendsCrownBlockView2?) {
        super.attachView(view)
        // Reading after attach gives a reattached view the current value even when no change event
        // has arrived.
        updateBalance()
    }

    fun saveAnalyticSource(eventClass: KClass<*>, source: EventSource) {
        analytics.logScreen(eventClass, source)
    }
}
