/*
 * Pads a view by system-bar and keyboard insets through its margins, and reports keyboard
 * visibility as a StateFlow. On onCreate the window is told to draw behind the system bars. This
 * object then becomes the view's insets listener and installs a keyboard animation callback. The
 * callback writes bottom on each animation frame while animationComplete is false.
 * onApplyWindowInsets then compares bottom with the fresh insets to tell whether the callback
 * already set it, so the two share the margin fields and the flag. releaseController detaches
 * both, but only onCreate is overridden, so nothing here calls it from the lifecycle.
 */
package com.yandex.pay.base.presentation.activity.insets

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.max

public abstract class InsetsController(
    protected open val window: Window,
    protected open val view: View,
    protected open val lifecycleScope: CoroutineScope
) : DefaultLifecycleObserver, OnApplyWindowInsetsListener {

    /**
     * Starts at Idle; onApplyWindowInsets moves it to KeyboardShowed or KeyboardHide from the IME
     * visibility of each dispatch.
     */
    protected val _keyboardState: MutableStateFlow<KeyboardState> = MutableStateFlow(KeyboardState.Idle)
    public val keyboardState: StateFlow<KeyboardState> = _keyboardState

    /**
     * Last margins applied; bottom is also written by the animation callback and compared against
     * fresh insets.
     */
    protected var bottom: Int = 0
    protected var top: Int = 0
    protected var left: Int = 0
    protected var right: Int = 0

    /**
     * True between animations, so the first dispatch applies margins; onStart clears it and onEnd
     * sets it again.
     */
    protected var animationComplete: Boolean = true

    public open fun releaseController() {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
    }

    public open fun setupController() {
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
        // Clearing first means no earlier callback stays attached if an override of
        // animateKeyboardDisplay installs none.
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
        animateKeyboardDisplay()
    }

    protected open fun animateKeyboardDisplay() {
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
                // The bottom margin follows the larger of the navigation bar and keyboard insets
                // frame by frame, e.g. nav 48 and IME 300 mid-animation give 300.
                bottom = max(navBarInsets.bottom, keyBoardInsets.bottom)

                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(leftMargin, top, rightMargin, bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
        ViewCompat.setWindowInsetsAnimationCallback(view, callBack)
    }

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

        // Bottom margin already set by the animation callback
        val updateMarginsFromAnimationCallback = bottom == keyBoardInsets.bottom ||
            bottom == navBarInsets.bottom

        // Catches a settled keyboard whose margin still equals the navigation bar. For example,
        // bottom 48, nav 48 and IME 848 with state KeyboardShowed skip the recompute below but get
        // 848 in the next branch.
        val keyboardIsShowed = bottom == navBarInsets.bottom &&
            animationComplete &&
            keyboardState.value is KeyboardState.KeyboardShowed
        // Recomputes bottom only when it matches neither inset. For instance, bottom 300 left
        // mid-animation, with nav 48 and IME 0, becomes max(48, 0) = 48.
        if (!updateMarginsFromAnimationCallback) {
            bottom = max(navBarInsets.bottom, keyBoardInsets.bottom)
        }

        // Covers the first dispatch: bottom starts at 0, which matches an IME of 0, so it is not
        // recomputed above and is set here to the navigation bar, e.g. 48.
        if (bottom == 0 || keyboardIsShowed) {
            bottom = if (keyBoardInsets.bottom == 0) navBarInsets.bottom else keyBoardInsets.bottom
        }

        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
                left,
                top,
                right,
                bottom
            )
        }

        // tryEmit never fails on a MutableStateFlow, and equal values are not re-sent to
        // collectors.
        _keyboardState.tryEmit(
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) KeyboardState.KeyboardShowed
            else KeyboardState.KeyboardHide
        )

        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        startListening()
    }

    private fun startListening() {
        // Passing false lets content extend under the system bars, which is why this class must
        // supply the margins itself.
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        setupController()
    }

    /**
     * Runs action at once unless the state is KeyboardShowed. In that case it first calls
     * Keyboard.hide and suspends for KEYBOARD_HIDE_DELAY milliseconds before running action.
     */
    public open suspend fun executeWithHideKeyboard(action: () -> Unit) {
        val isKeyboardShowed = keyboardState.value is KeyboardState.KeyboardShowed
        if (isKeyboardShowed) {
            Keyboard.hide(view)
            delay(KEYBOARD_HIDE_DELAY)
        }
        action()
    }

    protected companion object {
        /**
         * Milliseconds, as passed to delay.
         */
        internal const val KEYBOARD_HIDE_DELAY = 200L
    }
}
