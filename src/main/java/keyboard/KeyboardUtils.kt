package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    /**
     * Hides the keyboard opened for the activity's focused view; does nothing when no view has focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        hideKeyboard(activity.currentFocus, activity)
    }

    @JvmStatic
    fun hideKeyboard(view: View?, context: Context?) {
        view ?: return
        inputMethodManager(context ?: view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboardFrom(view: View?, context: Context?) = hideKeyboard(view, context)

    @JvmStatic
    fun hideKeyboardFrom(activity: Activity?) = hideKeyboard(activity)

    /**
     * Moves the focus to [view] and opens the keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(view: View?, context: Context?) {
        view ?: return
        view.requestFocus()
        inputMethodManager(context ?: view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Opens the keyboard for [view] with the window resizing for it, then scrolls [scrollView] so that
     * the field stays visible above the keyboard.
     */
    @JvmStatic
    fun showKeyboard(view: View?, context: Context?, window: Window?, scrollView: View?) {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        showKeyboard(view, context)
        if (view != null && scrollView != null) {
            scrollView.post { scrollView.scrollTo(0, view.top) }
        }
    }

    private fun inputMethodManager(context: Context?): InputMethodManager? =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
