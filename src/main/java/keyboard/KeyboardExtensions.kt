package keyboard

import android.app.Activity

/**
 * Hides the soft keyboard shown for this activity's focused view.
 */
fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
