package alertevents

import alertstate.ClosingAlertState
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tells the screens whether the alert that the restaurant closes soon is to be shown.
 */
interface ClosingAlertEvents {

    val flow: MutableSharedFlow<ClosingAlertState>
}
