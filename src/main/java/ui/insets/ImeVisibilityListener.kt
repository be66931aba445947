/*
 * Reports keyboard visibility changes from window insets. It compares the IME visibility of each
 * dispatch with the last one seen and calls back only when it changes, passing the IME bottom
 * inset.
 */
package ui.insets

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class ImeVisibilityListener(private val callback: (Boolean, Int) -> Unit) :
    OnApplyWindowInsetsListener {
    /**
     * Starts false, so no callback fires while the keyboard stays hidden; the first visible
     * dispatch reports true.
     */
    private var lastVisible = false

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())

        if (lastVisible != visible) {
            callback(visible, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            lastVisible = visible
        }
        // Insets are returned unconsumed, so other views still receive them.
        return insets
    }
}
