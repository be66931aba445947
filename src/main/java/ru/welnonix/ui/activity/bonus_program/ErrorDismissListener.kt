/*
 * Adapts a no-argument Kotlin callback so it runs whenever a dialog is dismissed.
 */
package ru.welnonix.ui.activity.bonus_program

import android.content.DialogInterface

internal class ErrorDismissListener(val callback: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) = callback()
}
