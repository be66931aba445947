/*
 * Presenter for a picker that chooses a cooking delay for an order. It reads and stores the delay
 * through CookingDelayInteractor, pushes hours, minutes and the saved time to the view, and logs
 * analytics events at each step. The expected flow is initPicker to fill the picker, onInitialized
 * once the view is ready, then onSaveTimeEvent when the user confirms. Both of the later events
 * log the popup_start_time key from the shared constant.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject

import moxy.InjectViewState

import org.joda.time.DateTime

import ru.welnonix.App
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_impl.event.TapButtonEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.CookingDelayInteractor
import ru.welnonix.mvp.view.CookingDelayPickerView
import ru.welnonix.util.DateUtil

@InjectViewState
class CookingDelayPickerPresenter : BasePresenter<CookingDelayPickerView>() {

    companion object {
        private const val POPUP_START_TIME = "popup_start_time"
    }

    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var cookingDelayInteractor: CookingDelayInteractor
    @Inject
    lateinit var ordersModel: OrdersModel

    /**
     * Field injection runs here so the three lateinit properties are set before any method touches
     * them; reading one before this throws.
     */
    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Null when the interactor holds no delay; callers that log it fall back to the current time.
     */
    fun getTime(): DateTime? {
        return cookingDelayInteractor.getCookingDelay()
    }

    @Suppress("unused")
    fun initPicker() {
        val event = analytics.event("cook_timer_popup_open")
            .source("cart_screen")
        event.put("before_cooking", 1)
        analytics.logEvent(event)
        // The picker's starting position is the stored delay, split by the interactor into hours
        // and minutes.
        viewState.initPicker(
                        cookingDelayInteractor.getCookingDelayHours(),
                        cookingDelayInteractor.getCookingDelayMinutes())
    }

    @Suppress("unused")
    fun onInitialized() {
        analytics.logEvent(
            AnalyticsEvent("open_popup")
                .put("name", "select_defer_time")
                .screen("cart2")
                .put("local_DTZ", DateUtil.format(DateTime.now()))
                .put(POPUP_START_TIME, DateUtil.format(getTime() ?: DateTime.now()))
        )
    }

    @Suppress("unused", "unused_parameter")
    fun onSaveTimeEvent(hourIndex: Int, minuteIndex: Int) {
        synchronized(this) { // serializes concurrent save calls
            analytics.logAppsFlyerEvent(analytics.event("deferr_btn"))
            val event = ClickEvent()
                .name("delayed_order_selected")
            analytics.logAmplitudeEvent(event)
            analytics.logAppMetricaEvent(event)

            // The picker indices go to the interactor, which returns the chosen time shown by
            // showTimeSaved. getTime below is read after this call, so it logs what the interactor
            // reports after the save.
            val selectedTime = cookingDelayInteractor.setCookingDelay(hourIndex, minuteIndex)
            viewState.showTimeSaved(selectedTime)
            analytics.logEvent(TapButtonEvent("ВЫБРАТЬ")
                .popup("select_defer_time")
                .put("local_DTZ", DateUtil.format(DateTime.now()))
                .put(POPUP_START_TIME, DateUtil.format(getTime() ?: DateTime.now()))
            )
        }
    }

    @Suppress("unused")
    fun onDismissEvent() {
    }
}
