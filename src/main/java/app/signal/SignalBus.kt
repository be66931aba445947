/*
 * Global Unit signal stream whose new subscribers get the most recent signal replayed immediately.
 */
package app.signal

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

object SignalBus {

    private val relay = BehaviorRelay.create<Unit>()

    val events: Observable<Unit> = relay.hide()

    fun signal() {
        relay.accept(Unit)
    }
}
