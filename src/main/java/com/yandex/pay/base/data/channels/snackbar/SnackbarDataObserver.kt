/*
 * The read side of the snackbar channel, which exposes its events as a hot shared flow.
 */
package com.yandex.pay.base.data.channels.snackbar

import kotlinx.coroutines.flow.SharedFlow

interface SnackbarDataObserver {

    val snackbarDataFlow: SharedFlow<SnackbarEvent>
}
