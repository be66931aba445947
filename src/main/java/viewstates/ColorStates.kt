package viewstates

import androidx.annotation.AttrRes
import ru.welnonix.R

/**
 * The custom drawable states of the form fields; colour state lists pick their colour by these.
 */
enum class ColorStates(@AttrRes private val stateAttr: Int) {
    EMPTY(R.attr.view_state_empty),
    FOCUSED(R.attr.view_state_focused),
    FILLED(R.attr.view_state_filled),
    CORRECT(R.attr.view_state_correct),
    ERROR(R.attr.view_state_error);

    /** The state set that holds only this state, for ColorStateList.getColorForState. */
    fun stateSet(): IntArray = intArrayOf(stateAttr)
}
