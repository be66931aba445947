/*
 * Keeps a bottom sheet's view clear of the system bars, and lifts it only by the keyboard's height
 * beyond the navigation bar. The listener and the animation callback both set the bottom margin to
 * the keyboard inset minus the navigation bar inset. The shared animationComplete flag, flipped by
 * onStart and onEnd, decides whether a plain insets dispatch may overwrite the vertical margins or
 * must leave them to the animation.
 */
package com.yandex.pay.base.presentation.activity.insets

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

public class BottomSheetInsetsController(
    override val window: Window,
    override val view: View,
    override val lifecycleScope: CoroutineScope,
) : InsetsController(window, view, lifecycleScope) {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemWindowInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        left = systemWindowInsets.left
        top = systemWindowInsets.top
        right = systemWindowInsets.right

        val keyBoardInsets = insets.getInsets(
            WindowInsetsCompat.Type.ime()
        )
        val navBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        // Subtracting the navigation bar leaves only the keyboard's overlap: with a 48 px bar and
        // an 848 px keyboard inset the margin is 800, and with the keyboard hidden max(48, 0) - 48
        // gives 0.
        bottom = max(navBarInsets.bottom, keyBoardInsets.bottom)
        bottom -= navBarInsets.bottom

        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            if (animationComplete) {
                setMargins(
                    left,
                    top,
                    right,
                    bottom
                )
            } else {
                // While animating, vertical margins are driven by the animation callback
                setMargins(
                    left,
                    topMargin,
                    right,
                    bottomMargin
                )
            }
        }

        // StateFlow drops a value equal to the current one, so repeated dispatches with the same
        // visibility notify collectors only on a change.
        _keyboardState.tryEmit(
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) KeyboardState.KeyboardShowed
            else KeyboardState.KeyboardHide
        )

        // Returning CONSUMED stops these insets from reaching child views, so they are not applied
        // a second time inside the sheet.
        return WindowInsetsCompat.CONSUMED
    }

    override fun animateKeyboardDisplay() {
        val callBack = object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
        ) {
            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                super.onEnd(animation)
                animationComplete = true
            }

            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat
            ): WindowInsetsAnimationCompat.BoundsCompat {
                animationComplete = false
                return super.onStart(animation, bounds)
            }

            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: MutableList<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                val keyBoardInsets = insets.getInsets(
                    WindowInsetsCompat.Type.ime()
                )
                val navBarInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )
                bottom = max(navBarInsets.bottom, keyBoardInsets.bottom)
                bottom -= navBarInsets.bottom

                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Left and right keep whatever margins the view already has, while top comes
                    // from the field last set by onApplyWindowInsets.
                    setMargins(leftMargin, top, rightMargin, bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
        ViewCompat.setWindowInsetsAnimationCallback(view, callBack)
    }
}
