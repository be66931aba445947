/*
 * Holds whether the device currently counts as connected for the network snackbar.
 */
package com.yandex.pay.base.presentation.activity.snackbar

internal data class NetworkSnackbarState(
    internal val hasConnections: Boolean,
)
