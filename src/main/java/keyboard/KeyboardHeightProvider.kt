package keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the height of the soft keyboard over [activity]: an invisible full-height popup window
 * resizes with the keyboard, and the difference between the screen and its visible frame is the
 * keyboard height. The listener hears each change, 0 when the keyboard hides.
 */
class KeyboardHeightProvider(private val activity: Activity) : PopupWindow(activity) {

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(keyboardHeight: Int, orientation: Int)
    }

    private val popupView: View = View(activity)
    private var listener: KeyboardHeightListener? = null
    private var lastKeyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { handleLayoutChange() }

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setKeyboardHeightListener(listener: KeyboardHeightListener?) {
        this.listener = listener
    }

    /**
     * Starts measuring once the activity window is attached.
     */
    fun start() {
        val parentView = activity.findViewById<View>(android.R.id.content)
        if (!isShowing && parentView.windowToken != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    /**
     * Stops measuring and drops the listener.
     */
    fun close() {
        listener = null
        dismiss()
    }

    /**
     * Same as [close]: stops measuring and drops the listener.
     */
    fun unregister() = close()

    private fun handleLayoutChange() {
        val visibleFrame = Rect()
        popupView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val keyboardHeight = (screenHeight - visibleFrame.bottom).coerceAtLeast(0)
        if (keyboardHeight != lastKeyboardHeight) {
            lastKeyboardHeight = keyboardHeight
            listener?.onKeyboardHeightChanged(keyboardHeight, activity.resources.configuration.orientation)
        }
    }
}
