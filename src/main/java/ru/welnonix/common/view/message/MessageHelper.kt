package ru.welnonix.common.view.message

import android.widget.Toast
import ru.welnonix.App
import ru.welnonix.common.view.ErrorView

/**
 * Shows a short message to the user: through the screen's error dialog when the view has one,
 * otherwise as a toast.
 */
object MessageHelper {

    @JvmStatic
    fun showMessage(view: Any?, message: String) {
        if (view is ErrorView) {
            view.showError(message, null)
        } else {
            Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
