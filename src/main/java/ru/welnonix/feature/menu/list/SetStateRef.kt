/*
 * Wraps a MainMenuPresenter as a one-argument function so that each MenuState goes straight to its
 * setState.
 */
package ru.welnonix.feature.menu.list

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetStateRef(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    MainMenuPresenter::class.java,
    "setState",
    "setState(Lru/welnonix/feature/menu/list/MenuState;)V",
    0
), Function1<MenuState, Any?> {
    /**
     * The receiver is the constructor's target, cast to MainMenuPresenter on each call; any other
     * type throws ClassCastException.
     */
    fun invokeTarget(menuState: MenuState) {
        (receiver as MainMenuPresenter).setState(menuState)
    }

    override fun invoke(menuState: MenuState) {
        invokeTarget(menuState)
    }
}
