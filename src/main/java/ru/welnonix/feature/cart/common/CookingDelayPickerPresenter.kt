/*
 * Presenter for the cooking-delay picker. It loads slots from CookingTimeCalculator as DateTime
 * values and turns a picked wheel index into either clearing the choice or trying to select that
 * slot, then reports the outcome to the view.
 */
package ru.welnonix.feature.cart.common

import app.analytics.CookingTimeCalculator
import androidx.compose.runtime.internal.StabilityInferred
import moxy.InjectViewState
import org.joda.time.DateTime
import ru.welnonix.feature.base.BasePresenter
import javax.inject.Inject

@InjectViewState
@StabilityInferred(parameters = 0)
class CookingDelayPickerPresenter @Inject constructor(
    private val cookingDelayInteractor: CookingTimeCalculator
) : BasePresenter<CookingDelayPickerView>() {

    private lateinit var cookingDelayList: List<DateTime>

    fun selectedTime(): DateTime? = cookingDelayInteractor.getSelectedTime()

    fun loadDelayList() {
        cookingDelayList = cookingDelayInteractor.getAvailableTimeSlots().map { it.toDateTime() }
        viewState.initPicker(cookingDelayList)
    }

    /**
     * Index 0 is the cook-now entry and never reads the list. Any other index reads
     * cookingDelayList directly, so loadDelayList must have run and the index must be in range.
     */
    fun saveSelectedDelay(selectedDelayIndex: Int) {
        if(selectedDelayIndex == 0) {
            cookingDelayInteractor.clearSelectedTime()
            viewState.onCookNowSelected()
        } else {
            val selectedTime = cookingDelayList[selectedDelayIndex]
            val isTimeSelected = cookingDelayInteractor.trySelectCookingTime(selectedTime)
            viewState.showTimeSaved(isTimeSelected)
        }
    }
}
