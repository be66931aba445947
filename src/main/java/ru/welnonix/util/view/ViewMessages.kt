package ru.welnonix.util.view

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Simple message dialogs of the older screens.
 */
object ViewMessages {

    @JvmStatic
    fun dialogBuilder(context: Context): DialogBuilder = DialogBuilder(context)

    /**
     * A message with a single OK button; nothing is shown without a context.
     */
    @JvmStatic
    fun showAlert(context: Context?, message: String?) {
        if (context == null) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * A message dialog: the positive button carries [setButtonText] (OK by default); the negative
     * (Cancel) button appears only when a negative listener is set.
     */
    class DialogBuilder(private val context: Context) {
        private var message: CharSequence? = null
        private var buttonText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var cancelable = true

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setButtonText(text: CharSequence?) = apply { buttonText = text }

        fun setPositiveListener(listener: DialogInterface.OnClickListener?) = apply { positiveListener = listener }

        fun setNegativeListener(listener: DialogInterface.OnClickListener?) = apply { negativeListener = listener }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun show(): AlertDialog {
            val builder = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText ?: context.getString(android.R.string.ok), positiveListener)
                .setCancelable(cancelable)
            negativeListener?.let { builder.setNegativeButton(android.R.string.cancel, it) }
            return builder.show()
        }
    }
}
