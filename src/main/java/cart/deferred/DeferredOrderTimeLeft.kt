/*
 * Counts whole seconds from now until the selected deferred time, or gives 0 when the order is not
 * deferred or has no time.
 */
package cart.deferred

import app.callbacks.BooleanProbe
import app.callbacks.DateTimeInvoker
import app.callbacks.IntInvoker
import org.joda.time.DateTime
import org.joda.time.Seconds

class DeferredOrderTimeLeft(
    private val getSelectedDeferredOrderTimeUseCase: DateTimeInvoker,
    private val isCartOrderInDeferredStateUseCase: BooleanProbe
) : IntInvoker {
    override fun invoke(): Int {
        val selectedDeferredOrderTime = getSelectedDeferredOrderTimeUseCase.invoke()
        val now = DateTime.now()
        return if (isCartOrderInDeferredStateUseCase.invoke() && selectedDeferredOrderTime != null) {
            // Negative if the time has passed; for example, a time 90 seconds ahead returns 90.
            Seconds.secondsBetween(now, selectedDeferredOrderTime).seconds
        } else {
            0
        }
    }
}
