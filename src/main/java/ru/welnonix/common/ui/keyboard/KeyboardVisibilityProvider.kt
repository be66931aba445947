/*
 * Reports whether the soft keyboard is open for an activity as a stream of OPENED and CLOSED
 * values. It compares the screen height with the height of the window's visible frame on each
 * global layout pass of the content view. The listener is added when the stream is subscribed and
 * removed when it is disposed. Repeated states are filtered out, and nothing is emitted until the
 * first layout pass.
 */
package ru.welnonix.common.ui.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Observable

@StabilityInferred(parameters = 0)
class KeyboardVisibilityProvider(private val activity: Activity?) {

    companion object {
        // Keyboard counts as open when it takes more than this share of the screen height
        private const val MIN_KEYBOARD_HEIGHT_RATIO = 0.15
        /**
         * Shared by every instance and overwritten on each layout pass of any subscribed stream.
         */
        private var keyboardHeight: Int = 0
    }

    enum class KeyboardState {
        OPENED,
        CLOSED
    }

    fun observe(): Observable<KeyboardState> {
        // Without an activity there is nothing to measure, so a single CLOSED is emitted and the
        // stream completes.
        if (activity == null) return Observable.just(KeyboardState.CLOSED)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Read once per observe call, so a later change in display height is not seen by this
        // stream.
        val screenHeight = content?.resources?.displayMetrics?.heightPixels ?: 0
        return Observable.create<KeyboardState> { emitter ->
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                if (content == null) {
                    emitter.onNext(KeyboardState.CLOSED)
                } else {
                    val rect = Rect()
                    content.getWindowVisibleDisplayFrame(rect)
                    // For example, a 2000 px screen with a 1200 px visible frame gives 800 px.
                    keyboardHeight = screenHeight - rect.height()

                    // The threshold for 2000 px is 300, so 800 gives OPENED and a 100 px gap gives
                    // CLOSED.
                    if (keyboardHeight > screenHeight * MIN_KEYBOARD_HEIGHT_RATIO) emitter.onNext(
                        KeyboardState.OPENED
                    ) else emitter.onNext(KeyboardState.CLOSED)
                }
            }
            // With no content view no listener is added, so the stream never emits.
            if (content != null) {
                content.viewTreeObserver.addOnGlobalLayoutListener(listener)
                emitter.setCancellable {
                    content.viewTreeObserver.removeOnGlobalLayoutListener(
                        listener
                    )
                }
            }
        }.distinctUntilChanged()
    }
}
