/*
 * Turns a back-key release into a click on the listener, with viewGroup passed as the clicked
 * view.
 */
package app.keys

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

class BackKeyHandler(
    private val viewGroup: ViewGroup,
    private val onBackClickListener: View.OnClickListener?
) {
    /**
     * true means it was handled, false means a back release with no listener, and null means any
     * other event, including a null event.
     */
    fun handleKeyEvent(event: KeyEvent?): Boolean? {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onBackClickListener?.let {
                it.onClick(viewGroup)
                return true
            } ?: return false
        }
        return null
    }
}
