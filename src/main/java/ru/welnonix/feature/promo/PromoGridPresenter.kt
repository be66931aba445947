/*
 * Drives the promo grid screen. On first attach it logs a screen event and subscribes to the promo
 * list, then hands each list to the view and hides the loading indicator on every list or error.
 * It also holds a promo id to open automatically, which setOpenPromoId sets. When
 * checkAutoOpenPromo is called with a list, it opens that promo's details and sends a
 * recommendation-system open event. Subscriptions are passed to connect from BasePresenter.
 */
package ru.welnonix.feature.promo

import app.analytics3.AnalyticsLogger
import analytics.screen.EventSource
import app.feature.interactor.PromoInteractor2
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.feature.base.BasePresenter
import rx.observeOnMain as observeOnMainObservable
import rx.subscribeOnIo
import app.analytics.screens.PromotionsScreenEvent

@InjectViewState
class PromoGridPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val promoInteractor: PromoInteractor2,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : BasePresenter<PromoGridView>() {

    /**
     * This is the id of a promo waiting to be opened; 0 means none is pending.
     */
    private var shouldOpenPromoId = 0L

    private fun subscribeToPromoUpdates() {
        // Results arrive on the main thread, which lets the view state be updated. The loading
        // indicator is shown when the subscription starts.
        val subscription: Disposable = promoInteractor.observePromoList()
            .observeOnMainObservable()
            .doOnSubscribe { viewState.showLoading() }
            .subscribe(
                { promos ->
                    viewState.hideLoading()
                    viewState.updatePromoList(promos)
                },
                { error ->
                    viewState.hideLoading()
                    Logger.e(error)
                }
            )
        connect(subscription)
    }

    fun checkAutoOpenPromo(promos: List<IPromo>) {
        // Nothing happens when no id is pending. If the list lacks the id, it stays pending for
        // the next call.
        if (shouldOpenPromoId > 0) {
            for (i in promos.indices) {
                val promo = promos[i]
                if (promo.id == shouldOpenPromoId) {
                    viewState.showPromoDetails(i)
                    // Clearing the id stops later list updates from opening the same promo again.
                    shouldOpenPromoId = 0
                    sendRecSystemPromoOpenEvent(EventSource.DEEPLINK, promo.name)
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analytics.logEventWithSource(PromotionsScreenEvent(), PromotionsScreenEvent::class)
        subscribeToPromoUpdates()
    }

    fun sendRecSystemPromoOpenEvent(source: EventSource, promoName: String?) {
        // A null name is sent as an empty string. The request is subscribed on the io scheduler,
        // and its result is not used.
        val subscription: Disposable =
            recommendationEventsInteractor.sendPromoOpenEvent(source.key, promoName ?: "")
                .subscribeOnIo()
                .subscribe()
        connect(subscription)
    }

    fun setOpenPromoId(id: String?) {
        var shouldOpenPromoId: Long = 0
        try {
            // Non-digit characters are removed before parsing, so "promo-42" gives 42. A null id
            // gives 0. An id with no digits, or with too many digits to fit in a Long, throws; the
            // error is logged and the id is left at 0.
            shouldOpenPromoId = id?.filter { it.isDigit() }?.toLong() ?: 0
        } catch (e: Exception) {
            Logger.e(e)
        }
        this.shouldOpenPromoId = shouldOpenPromoId
    }
}
