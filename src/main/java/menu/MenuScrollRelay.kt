/*
 * Sends menu scroll requests to current subscribers only. Because events() hides the relay, only
 * send() can emit.
 */
package menu

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class MenuScrollRelay {

    private val relay = PublishRelay.create<MenuScrollType>()

    fun send(menuScrollType: MenuScrollType) = relay.accept(menuScrollType)

    fun events(): Observable<MenuScrollType> = relay.hide()
}
