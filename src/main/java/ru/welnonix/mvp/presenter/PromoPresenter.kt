/*
 * Presenter for the promo screen that records analytics and starts promo loading. On the first
 * attach it has the view build its promo fragments and logs an open-screen event. Every attach
 * asks the model to load the promo list, and details views are logged when logShowPromoDetails is
 * called.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.App
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.model_interface.PromoModel
import ru.welnonix.mvp.view.PromoView

@InjectViewState
class PromoPresenter : MvpPresenter<PromoView>() {

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var promoModel: PromoModel

    init {
        App.getAppComponent().inject(this)
    }

    fun logShowPromoDetails() {
        val event = analytics.openScreenEvent("promo_details")
        analytics.logEvent(event)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.createPromoFragments()
        val appmetricaEvent = OpenScreenEvent().open("stock")
        analytics.logAppMetricaEvent(appmetricaEvent)
    }

    override fun attachView(view: PromoView?) {
        super.attachView(view)
        // Runs on every attach, not only the first, so coming back to the screen loads the list
        // again.
        promoModel.loadPromoList()
    }
}
