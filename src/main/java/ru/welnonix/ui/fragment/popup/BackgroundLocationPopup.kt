/*
 * Builds the rationale as an AlertDialog and reports one answer to the listener. The positive
 * button calls onAccept. Dismissing the popup any other way, such as the negative button, Back or
 * a touch outside, reaches onDismiss, which calls onCanceled.
 */
package ru.welnonix.ui.fragment.popup

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ru.welnonix.R
import ru.welnonix.ui.fragment.popup.location.BackgroundLocationRationaleListener

/**
 * Explains why the parking pickup needs the location in the background before the permission is
 * asked. Allowing calls onAccept; any other way out of the popup calls onCanceled.
 */
class BackgroundLocationPopup : DialogFragment() {

    /**
     * Only newInstance sets this, and it is not kept in the arguments, so a recreated popup has
     * none and its answers reach no one.
     */
    private var listener: BackgroundLocationRationaleListener? = null
    /**
     * The positive button closes the dialog too, so onDismiss still runs after onAccept; this flag
     * keeps that close from also reporting onCanceled.
     */
    private var isAnswered = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.background_location_rationale_text)
            .setPositiveButton(R.string.background_location_allow) { _, _ ->
                isAnswered = true
                listener?.onAccept()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isAnswered) {
            isAnswered = true
            listener?.onCanceled()
        }
    }

    companion object {
        @JvmField
        val tag: String = BackgroundLocationPopup::class.java.simpleName

        @JvmStatic
        fun newInstance(listener: BackgroundLocationRationaleListener): BackgroundLocationPopup =
            BackgroundLocationPopup().apply { this.listener = listener }
    }
}
