/*
 * Keyboard visibility states: Idle until insets first arrive, then KeyboardShowed or KeyboardHide.
 */
package com.yandex.pay.base.presentation.activity.insets

public sealed interface KeyboardState {
    public object Idle : KeyboardState
    public object KeyboardShowed : KeyboardState
    public object KeyboardHide : KeyboardState
}
