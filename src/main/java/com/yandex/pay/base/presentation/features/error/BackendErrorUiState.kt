/*
 * UI state of the backend error screen, holding the session id that is shown and copied.
 */
package com.yandex.pay.base.presentation.features.error

import com.yandex.pay.core.network.models.session.SessionId

data class BackendErrorUiState(
    val sessionId: SessionId,
)
