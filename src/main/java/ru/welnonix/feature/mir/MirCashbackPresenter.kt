/*
 * Logs popup-opened analytics for the Mir cashback screen. On first view attach it opens one
 * analytics session for PopupOpenedEvent and logs the screen's title. Later, onAuthPopupOpened
 * logs the auth popup opening through the same session.
 */
package ru.welnonix.feature.mir

import analytics.AnalyticsCommander
import moxy.InjectViewState
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.analytics.event.PopupOpenedEvent
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.LoadingView as BaseView
import session.AnalyticsSession
import session.openSession
import javax.inject.Inject

@InjectViewState
class MirCashbackPresenter @Inject constructor(
    private val analytics: AnalyticsCommander,
    private val resourceManager: ResourceManager,
) : BasePresenter<BaseView>() {

    private var analyticsSession: AnalyticsSession? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analyticsSession = analytics.openSession(PopupOpenedEvent::class, allowSameScreens = true)
        logOpenPopupEvent(resourceManager.getString(R.string.menu_mir_cashback_item_title))
    }

    fun onAuthPopupOpened() {
        logOpenPopupEvent("")
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        // The event carries the session opened in onFirstViewAttach; if this is called before
        // that, it gets null.
        val event = PopupOpenedEvent(analyticsSession, popupTitle)
        analytics.logEvent(event)
    }
}
