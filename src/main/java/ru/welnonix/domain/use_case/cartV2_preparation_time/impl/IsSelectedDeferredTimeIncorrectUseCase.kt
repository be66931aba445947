/*
 * Reports whether the chosen deferred order time is now too close or already past, but only while
 * the cart is in deferred state. It reads the stored selected time and the current clock, then
 * combines the timing check with the cart's deferred flag.
 */
package ru.welnonix.domain.use_case.cartV2_preparation_time.impl

import androidx.annotation.VisibleForTesting
import org.joda.time.DateTime
import app.callbacks.BooleanGate
import app.callbacks.BooleanProbe
import app.callbacks.DateTimeInvoker as GetSelectedDeferredOrderTimeUseCase

class IsSelectedDeferredTimeIncorrectUseCase(
    private val getSelectedDeferredOrderTimeUseCase: GetSelectedDeferredOrderTimeUseCase,
    private val isCartOrderInDeferredStateUseCase: BooleanProbe,
) : BooleanGate {
    override fun invoke(): Boolean {
        // With no selected time there is nothing to invalidate, so the result is false before the
        // clock or the cart state is read.
        val targetTimeMs = getSelectedDeferredOrderTimeUseCase()?.millis ?: return false
        val currentTimeMs = DateTime.now().millis
        // The selected time must be at least 3 minutes ahead of now
        val deferredOrderTimeCorrectnessGap = 3 * 60 * 1000L
        // A target at now plus 2 minutes gives now minus 1 minute, which is below now, so it
        // counts as passed; a target exactly 3 minutes ahead is not passed.
        val isTimePassed = targetTimeMs - deferredOrderTimeCorrectnessGap < currentTimeMs
        val isCartDeferred = isCartOrderInDeferredStateUseCase()

        return isCartDeferred && isTimePassed
    }

    @VisibleForTesting
    companion object
}
