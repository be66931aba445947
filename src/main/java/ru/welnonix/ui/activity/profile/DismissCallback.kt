/*
 * Adapts a plain Kotlin lambda into a dialog dismiss listener that runs it on each dismissal.
 */
package ru.welnonix.ui.activity.profile

import android.content.DialogInterface

class DismissCallback(private val callback: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        callback()
    }
}
