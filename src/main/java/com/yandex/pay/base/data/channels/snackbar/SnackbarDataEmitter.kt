/*
 * The write side of the snackbar channel, which pushes Show events or Discard events keyed by a
 * title resource.
 */
package com.yandex.pay.base.data.channels.snackbar

interface SnackbarDataEmitter {

    fun discardSnackbar(titleRes: Int)

    fun emitSnackbarData(snackbarEvent: SnackbarEvent)
}
