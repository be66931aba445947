/*
 * Gives callers access to the InsetsController of whatever implements it, and so to its
 * keyboardState.
 */
package com.yandex.pay.base.presentation.activity.insets

public interface InsetsOwner {
    public val insetsController: InsetsController
}
