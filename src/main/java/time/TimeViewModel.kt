package time

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.analytics.CookingTimeCalculator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.joda.time.DateTime
import viewmodel.BaseScreenViewModel

/**
 * The times the order can be cooked at: "as soon as possible" or one of the restaurant's slots,
 * with the one chosen now ([selected] is null for "as soon as possible").
 */
data class TimeState(
    val slots: List<DateTime> = emptyList(),
    val selected: DateTime? = null,
)

/**
 * The cart's cooking time sheet: it offers the restaurant's time slots, and a tap keeps the chosen
 * time for the order and closes the sheet.
 */
@HiltViewModel
class TimeViewModel @Inject constructor(
    private val cookingTimeCalculator: CookingTimeCalculator,
) : BaseScreenViewModel() {

    var state by mutableStateOf(
        TimeState(
            slots = cookingTimeCalculator.getAvailableTimeSlots().map { it.toDateTime() },
            selected = cookingTimeCalculator.getSelectedTime(),
        ),
    )
        private set

    fun onAsSoonAsPossibleClick() {
        cookingTimeCalculator.clearSelectedTime()
        state = state.copy(selected = null)
        close()
    }

    /**
     * A slot that is no longer open is not kept; the sheet then stays open with the list again.
     */
    fun onSlotClick(slot: DateTime) {
        if (cookingTimeCalculator.trySelectCookingTime(slot)) {
            state = state.copy(selected = slot)
            close()
        } else {
            state = state.copy(slots = cookingTimeCalculator.getAvailableTimeSlots().map { it.toDateTime() })
        }
    }
}
