package ru.welnonix.common.ui.error

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import ru.welnonix.R

/**
 * Shows error messages of the legacy screens as a dialog with one OK button. A new message closes
 * the dialog still on screen, so at most one error is shown at a time.
 */
class ErrorViewer(private val context: Context) {

    private var dialog: AlertDialog? = null

    @JvmOverloads
    fun showError(message: String?, dismissListener: DialogInterface.OnDismissListener? = null) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            .setOnDismissListener(dismissListener)
            .show()
    }

    fun showNoConnectionError() {
        showError(context.getString(R.string.error_message_no_connection))
    }
}
