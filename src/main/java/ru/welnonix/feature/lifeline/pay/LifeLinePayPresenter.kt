/*
 * Holds the amount and popup flag for the pay screen and decides when the view opens the payment
 * widget. A PublishSubject that only ever completes acts as a one-shot page-loaded signal. The
 * subscription made on first view attach opens the widget on completion, and later page loads open
 * it directly. Releasing notifies the interactor only for a screen opened from a popup.
 */
package ru.welnonix.feature.lifeline.pay

import app.analytics3.AnalyticsLogger
import lifeline.analytics.LifeLinePaidSuccessEvent
import app.analytics.LifeLinePublicIdProvider
import io.reactivex.subjects.PublishSubject
import moxy.InjectViewState
import ru.welnonix.feature.base.BasePresenter
import javax.inject.Inject

@InjectViewState
class LifeLinePayPresenter @Inject constructor(
    private val lifeLineInteractor: LifeLinePublicIdProvider,
    private val analytics: AnalyticsLogger
) : BasePresenter<LifeLinePayView>() {

    private var amount: Long = 0
    private var openedFromPopup: Boolean = false

    private val pageLoadSubject = PublishSubject.create<Any>()

    fun releaseInteractor() {
        if (openedFromPopup) {
            lifeLineInteractor.notifyUpdate()
        }
    }

    fun trackPayment() {
        analytics.logOrder(LifeLinePaidSuccessEvent(amount))
    }

    /**
     * A page loaded after the first one, as in a view recreated on rotation, opens the widget again.
     */
    fun onPageLoaded() {
        // The first call completes the subject, which fires doOnComplete. A PublishSubject also
        // passes completion to a subscriber that arrives after it, so the widget opens whether the
        // load or the attach comes first.
        if (pageLoadSubject.hasComplete()) showPayWidget() else pageLoadSubject.onComplete()
    }

    fun setAmount(amount: Long) {
        this.amount = amount
    }

    fun setOpenedFromPopup(openedFromPopup: Boolean) {
        this.openedFromPopup = openedFromPopup
    }

    // region Private

    private fun showPayWidget() {
        viewState.openPayWidget(lifeLineInteractor.getLifeLinePublicId(), amount)
    }

    // endregion

    // region Lifecycle

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val subscription = pageLoadSubject
            .doOnComplete(::showPayWidget)
            .subscribe()
        connect(subscription)
    }

    // endregion
}
