package closingtimer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Counts down to the moment the alert that the restaurant closes soon is due; [job] is the running
 * countdown, null while none runs.
 */
interface ClosingAlertTimer {

    val scope: CoroutineScope

    var job: Job?

    suspend fun runTimer()

    /**
     * Stops the countdown and clears [job].
     */
    fun cancel()
}
