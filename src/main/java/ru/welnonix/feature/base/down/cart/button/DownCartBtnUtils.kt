/*
 * Animates a view's bottom padding toward one of two values, depending on whether the bottom cart
 * button is visible, and keeps the other three sides as they are.
 */
package ru.welnonix.feature.base.down.cart.button

import android.animation.ValueAnimator
import android.view.View

fun updatePaddingForDownCartBtn(
    movingView: View,
    downCartBtnPadding: Int,
    defaultPadding: Int,
    isBtnVisible: Boolean
) {
    val targetPadding = if (isBtnVisible) downCartBtnPadding else defaultPadding
    // Equal padding starts no animator, so repeated calls with the same visibility do nothing.
    // Example: padding 0, visible, and downCartBtnPadding 120 give a 300 ms run from 0 to 120.
    if (movingView.paddingBottom != targetPadding) {
        val animator = ValueAnimator.ofInt(movingView.paddingBottom, targetPadding)
        animator.setDuration(300)
        animator.start()
        animator.addUpdateListener { valueAnimator ->
            applyAnimatedPadding(movingView, valueAnimator)
        }
    }
}

private fun applyAnimatedPadding(movingView: View, valueAnimator: ValueAnimator) {
    val padding = valueAnimator.animatedValue as Int
    movingView.setPadding(movingView.paddingLeft, movingView.paddingTop, movingView.paddingRight, padding)
}
