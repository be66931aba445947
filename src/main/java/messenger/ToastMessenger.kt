package messenger

import android.content.Context
import android.widget.Toast

/**
 * Shows short notices as toasts. A notice replaces the one on screen that was shown with the same
 * code, so repeated events do not stack up.
 */
class ToastMessenger {

    fun show(context: Context, code: Int, message: String) {
        shownToasts.remove(code)?.cancel()
        val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG)
        shownToasts[code] = toast
        toast.show()
    }

    private companion object {
        val shownToasts = mutableMapOf<Int, Toast>()
    }
}
