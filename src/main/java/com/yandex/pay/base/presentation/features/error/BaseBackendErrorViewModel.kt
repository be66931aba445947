/*
 * Shared view model for backend error screens: its state holds only the session id given at
 * construction, and close and restartFlow are left to subclasses, which the fragment calls into.
 * Copying the error code is confirmed through a snackbar event.
 */
package com.yandex.pay.base.presentation.features.error

import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.strings.R as StringResources

internal abstract class BaseBackendErrorViewModel(
    storeConfig: StoreConfig,
    router: Router,
    sessionId: SessionId,
    private val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseViewModel<BackendErrorUiState, BackendErrorSideEffect>(
    initialState = BackendErrorUiState(
        sessionId = sessionId,
    ),
    storeConfig = storeConfig,
    router = router,
) {

    abstract fun close()

    abstract fun restartFlow()

    /**
     * Called by the fragment after it has put the id on the clipboard; emits a snackbar that shows
     * the copy-confirmation text.
     */
    fun onErrorCodeCopied() {
        snackbarDataEmitter.emitSnackbarData(
            SnackbarEvent.Show(
                titleRes = StringResources.string.ypay_payment_result_error_copy_code
            )
        )
    }
}
