/*
 * Backs the club screen for unauthorized users: each attach passes the current authorization flag
 * to the view and logs a promo screen-open event to AppMetrica, and the support button logs a
 * feedback click event.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.MainKingClubUnauthorizedView

@InjectViewState
class MainKingClubUnauthorizedPresenter : BasePresenter<MainKingClubUnauthorizedView>() {

    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var userModel: UserModel

    init {
        App.getAppComponent().inject(this)
    }

    fun onSupportBtnClick() {
        analytics.logEvent("loyalty_FeedBack_Clicked")
        analytics.logAmplitudeEvent(
                AnalyticsEvent("loyalty_FeedBack_Clicked"))
    }

    override fun attachView(view: MainKingClubUnauthorizedView?) {
        super.attachView(view)

        // The flag is read fresh at every attach, so a login made elsewhere shows up when the view
        // returns.
        viewState.setIsAuthorized(userModel.isAuthorized)

        val openScreenEvent = OpenScreenEvent().open("promo")
        analytics.logAppMetricaEvent(openScreenEvent)
    }
}
