/*
 * Presenter for the cooking-delay picker. showPopup loads the delay list and hands it to the view.
 * onDelaySelected clears or saves the chosen delay through CookingDelayInteractor and then updates
 * the view. Each step also sends analytics events. showPopup must run before a nonzero index is
 * selected, because the list is read by index.
 */
package ru.welnonix.feature.basket.common

import analytics.AnalyticsActionName
import analytics.AnalyticsEventBuilder
import analytics.AnalyticsScreenEvent

import analyticsevents.PopupTimeAnalyticsEvent

import moxy.InjectViewState
import ru.welnonix.feature.cart.common.CookingDelayPickerView

import org.joda.time.DateTime

import ru.welnonix.common.analytics.AnalyticsBuilderFactory
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.domain.interactor.CookingDelayInteractor
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.util.DateUtil

@InjectViewState
class CookingDelayPickerPresenter(
    private val cookingDelayInteractor: CookingDelayInteractor,
    private val analytics: AnalyticsTracker
) : BasePresenter<CookingDelayPickerView>() {

    /**
     * Assigned only in showPopup. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cookingDelayList: List<DateTime>

    /**
     * May return null. The callers here fall back to the current time in that case.
     */
    fun getCurrentDelayTime(): DateTime? = cookingDelayInteractor.currentDelayTime()

    fun showPopup() {
        analytics.track(
            AnalyticsBuilderFactory.screenEvent(AnalyticsScreenEvent("cook_timer_popup_open"), "cart_screen")
                .apply { put("before_cooking", 1) }
        )

        // Reloaded every time the popup opens, so selected indexes refer to the list that was last
        // shown.
        cookingDelayList = cookingDelayInteractor.delays()
        viewState.initPicker(cookingDelayList)
    }

    fun trackPopupClosed() {
        val openTime = DateTime.now()
        // When no delay is saved, both formatted times come from the same now.
        val closeTime = getCurrentDelayTime() ?: openTime
        analytics.track(
            PopupTimeAnalyticsEvent(
                DateUtil.getAnalyticsFormattedTime(openTime),
                DateUtil.getAnalyticsFormattedTime(closeTime)
            )
        )
    }

    fun onDelaySelected(selectedDelayIndex: Int) {
        // Index 0 means cook now. This branch clears the delay without reading the list.
        if (selectedDelayIndex == 0) {
            cookingDelayInteractor.clearDelay()
            viewState.onCookNowSelected()
        } else {
            // The index must be within the list loaded by showPopup.
            val selectedDelay = cookingDelayList[selectedDelayIndex]
            // The value returned by saveDelay goes straight to the view.
            viewState.showTimeSaved(cookingDelayInteractor.saveDelay(selectedDelay))
        }

        // Tracking runs after the delay changes, so popup_start_time reflects the delay just
        // saved, or now if it was cleared.
        trackDelaySelected()
    }

    private fun trackDelaySelected() {
        // Each selection sends two events: this named event and the action event below.
        analytics.track(AnalyticsEventBuilder().withName("delayed_order_selected"))

        analytics.track(
            AnalyticsBuilderFactory.actionEvent(AnalyticsActionName("ВЫБРАТЬ"), "select_defer_time")
                .put("local_DTZ", DateUtil.getAnalyticsFormattedTime(DateTime.now()))
                .put("popup_start_time", DateUtil.getAnalyticsFormattedTime(getCurrentDelayTime() ?: DateTime.now()))
        )
    }
}
