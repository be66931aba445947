package delayjob

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds the timer that checks whether the delivery orders run late; [job] is the running timer,
 * null while none runs.
 */
interface DeliveryDelayJobHolder {

    val scope: CoroutineScope

    var job: Job?

    suspend fun runDelayTimer()
}
