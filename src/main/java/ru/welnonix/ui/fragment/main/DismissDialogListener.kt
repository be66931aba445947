/*
 * A shared dialog button listener that only dismisses the dialog it was clicked in.
 */
package ru.welnonix.ui.fragment.main

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
