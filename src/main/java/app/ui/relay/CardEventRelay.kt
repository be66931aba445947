/*
 * Broadcasts string tags only to subscribers present at emit time, and hide() exposes them as a
 * plain Observable.
 */
package app.ui.relay

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class CardEventRelay {
    private val relay = PublishRelay.create<String>()

    fun emit(tag: String) {
        relay.accept(tag)
    }

    fun observe(): Observable<String> {
        return relay.hide()
    }
}
