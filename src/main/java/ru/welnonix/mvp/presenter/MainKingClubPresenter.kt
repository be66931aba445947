/*
 * Backs the loyalty club screen: each view attach and each refresh push the club balance to the
 * view, and the QR click formats the user's phone for a popup. The rest only log analytics: a
 * feedback visibility event for authorized users on first attach and on arrive, a feedback click
 * event, and a screen-open event for the QR or info promo page.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.event.OpenScreenEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.MainKingClubView
import ru.welnonix.util.ModelUtil

@InjectViewState
class MainKingClubPresenter : BasePresenter<MainKingClubView>() {

    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var loyalityBonusInteractor: LoyalityBonusInteractor
    @Inject
    lateinit var userModel: UserModel

    init {
        App.getAppComponent().inject(this)
    }

    private fun logSupportAnalytics() {
        if (userModel.isAuthorized) {
            analytics.logEvent("loyalty_Feedback_IsVisible")
            analytics.logAmplitudeEvent(
                    AnalyticsEvent("loyalty_Feedback_IsVisible"))
        }
    }

    private fun updateBalance() {
        // Without a club card the balance shown is 0 rather than the balance that includes the
        // basket.
        if (loyalityBonusInteractor.kingClubCard != null) {
            viewState.setBalance(loyalityBonusInteractor.kingClubBalanceWithBasket)
        } else {
            viewState.setBalance(0)
        }
    }

    fun logLoyaltyPromo(qrScreen: Boolean) {
        // True selects the QR page name, false the info page; the same event then goes to both
        // Amplitude and AppMetrica.
        val openScreenEvent = if (qrScreen) {
            OpenScreenEvent()
                    .open("promo_loyalty_qr")
        } else {
            OpenScreenEvent()
                    .open("promo_loyalty_info")
        }
        analytics.logAmplitudeEvent(openScreenEvent)
        analytics.logAppMetricaEvent(openScreenEvent)
    }

    fun onArrive() {
        logSupportAnalytics()
    }

    override fun onFirstViewAttach() {
        logSupportAnalytics()
    }

    fun onQrCodeClick() {
        val phone = userModel.userProfile.phone
        val phoneMask = "+7 ### ###-##-##"
        val formattedPhone = ModelUtil.format(phone, phoneMask)
        viewState.showQrCodePopup(formattedPhone)
    }

    fun onRefresh() {
        updateBalance()
    }

    fun onSupportBtnClick() {
        analytics.logEvent("loyalty_FeedBack_Clicked")
        analytics.logAmplitudeEvent(
                AnalyticsEvent("loyalty_FeedBack_Clicked"))
    }

    override fun attachView(view: MainKingClubView?) {
        super.attachView(view)
        // Refreshing on every attach, not only the first, keeps the balance current when the view
        // comes back.
        updateBalance()
    }
}
