/*
 * Presenter for the update-permission popup whose only job is analytics. trackOpenPopup wraps the
 * source screen and popup title in an OpenPopupEvent and hands it to the injected logger's
 * logOrder. It sends no commands to its LoadingView.
 */
package ru.welnonix.feature.common.app_version

import analytics.screen.EventSource
import moxy.InjectViewState
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.base.LoadingView
import app.analytics3.AnalyticsLogger
import javax.inject.Inject

@InjectViewState
class AppUpdatePermissionPresenter @Inject constructor(
    private val analytics: AnalyticsLogger
) : BasePresenter<LoadingView>() {

    private fun logOpenPopupEvent(source: EventSource, popupTitle: String) {
        OpenPopupEvent(source, popupTitle)
            .also(analytics::logOrder)
    }

    fun trackOpenPopup(source: EventSource, popupTitle: String) {
        logOpenPopupEvent(source, popupTitle)
    }
}
