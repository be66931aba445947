/*
 * Runs the cooking-delay picker. On creation it loads the available time slots, turns them into
 * labels and a preselected row, and stores them as the initial state. A row tap either clears the
 * delay or asks the calculator to apply the chosen time, then switches the cart order to cook-now
 * or deferred mode. Every selection ends with a Result event and then a Close event on the event
 * hub that observeEvents exposes.
 */
package ru.welnonix.feature.cartV2.cooking_delay_picker

import app.callbacks.DateTimeConsumer
import app.callbacks.VoidInvoker
import app.analytics.CookingTimeCalculator
import cookingdelay.ClearCookingDelayUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import eventflow.EventFlow as EventStream
import javax.inject.Inject
import org.joda.time.DateTime
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.util.DateUtil
import ru.welnonix.util.extension.SPACE
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class CookingDelayPickerVm @Inject constructor(
    private val resourceManager: StringResources,
    private val cookingDelayInteractor: CookingTimeCalculator,
    private val clearCookingDelayUseCase: ClearCookingDelayUseCase,
    private val setCartOrderCookNowStateUseCase: VoidInvoker,
    private val setCartOrderDeferredStateUseCase: DateTimeConsumer,
) : DisposingVm<CookingDelayPickerState>(),
    EventsProvider {

    private val eventHub: EventHub = createEventHub(this, EventHub)

    /**
     * The state is built once, when the view model is created, and later reads of
     * state.cookingDelayList use these same slots, so UI row indexes point straight into this
     * list.
     */
    override val stateHub: StateHub<CookingDelayPickerState> = run {
        val delayTimeList = cookingDelayInteractor.getAvailableTimeSlots().map { DateTime(it) }
        createStateHub(
            StateHub,
            CookingDelayPickerState(
                cookingDelayList = delayTimeList,
                cookingDelayListUi = delayTimeList.toDelayTimeStringList(),
                selectedTimeIndex = delayTimeList.getSelectedTimeIndex(),
            )
        )
    }

    override fun observeEvents(): EventStream = eventHub.observe() as EventStream

    fun handleCloseAction() {
        eventHub.emit(CookingDelayPickerEvent.Close)
    }

    /**
     * Row 0 is the cook-now label added by toDelayTimeStringList. Any other row i maps to
     * cookingDelayList[i], because the label list leaves out only slot 0 and the last slot.
     */
    fun handleTimeSelection(index: Int) {
        if (index == 0) {
            clearCookingDelayUseCase.invoke()

            emitTimeSelectionResult(index = index)
        } else {
            val selectedDelayTime = state.cookingDelayList[index]

            // A true result means the chosen time could not be applied, so the order falls back to
            // cook-now and the emitted result carries no time.
            val isCookingDelayError = cookingDelayInteractor.trySelectCookingTime(selectedDelayTime)

            if (isCookingDelayError) {
                setCartOrderCookNowStateUseCase()
            } else {
                setCartOrderDeferredStateUseCase(selectedDelayTime)
            }

            emitTimeSelectionResult(
                index = index,
                isTimeError = isCookingDelayError,
            )
        }
    }

    /**
     * Result goes out before Close, so observers get the selection first. For row 0 or an error
     * the delay is None, and isError is false for row 0.
     */
    private fun emitTimeSelectionResult(index: Int, isTimeError: Boolean = false) {
        val resultDelay = when {
            index == 0 || isTimeError -> {
                CookingDelayItem.None
            }
            else -> {
                CookingDelayItem.Time(
                    time = DateUtil.getSymbolSeparatedTimeString(
                        state.cookingDelayList[index],
                        ":"
                    )
                )
            }
        }
        val result = CookingDelayPickerResult(
            cookingDelay = resultDelay,
            isError = isTimeError
        )
        eventHub.emit(CookingDelayPickerEvent.Result(result))
        eventHub.emit(CookingDelayPickerEvent.Close)
    }

    /**
     * Preselects the row of the previously chosen time. A missing, past or unmatched time falls
     * back to row 0 (cook now). Matching compares only hour and minute of day, so the date is
     * ignored.
     */
    private fun List<DateTime>.getSelectedTimeIndex(): Int {
        val selectedTime = cookingDelayInteractor.getSelectedTime() ?: return 0

        if (!selectedTime.isAfterNow) return 0

        val foundIndex = indexOfFirst {
            it.hourOfDay() == selectedTime.hourOfDay() && it.minuteOfDay() == selectedTime.minuteOfDay()
        }

        if (foundIndex == -1) return 0

        return foundIndex
    }

    /**
     * Example: slots [10:00, 10:30, 11:00, 11:30] give three labels: the cook-now string, then
     * 10:30 and 11:00 formatted with a space separator. With zero or one slot only the cook-now
     * label remains.
     */
    private fun List<DateTime>.toDelayTimeStringList(): List<String> {
        return mutableListOf<String>().apply {
            add(resourceManager.getString(R.string.a_productdetail_order_type_cooking_now))

            // The first and the last delay times are not listed as separate entries
            if (this@toDelayTimeStringList.lastIndex > 0) {
                this@toDelayTimeStringList.subList(1, this@toDelayTimeStringList.lastIndex).map { dateTime ->
                    DateUtil.getSymbolSeparatedTimeString(dateTime, String.SPACE)
                }.apply {
                    addAll(this)
                }
            }
        }
    }
}
