/*
 * Binds a BehaviorRelay as a MenuState callback: each invoke pushes the state into the relay
 * through accept.
 */
package ru.welnonix.feature.menu.list

import com.jakewharton.rxrelay2.BehaviorRelay
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StateRelayRefAlt(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    BehaviorRelay::class.java,
    "accept",
    "accept(Ljava/lang/Object;)V",
    0
), Function1<MenuState, Any?> {
    /**
     * Because of erasure, only the BehaviorRelay type is checked at runtime; the MenuState element
     * type is not.
     */
    fun invokeTarget(menuState: MenuState) {
        (receiver as BehaviorRelay<MenuState>).accept(menuState)
    }

    override fun invoke(menuState: MenuState) {
        invokeTarget(menuState)
    }
}
