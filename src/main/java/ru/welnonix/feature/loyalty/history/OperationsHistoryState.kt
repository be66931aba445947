/*
 * Screen state holding the list of operation rows, which is empty until loading starts.
 */
package ru.welnonix.feature.loyalty.history

import app.operation.OperationState
import state.ViewState

data class OperationsHistoryState(
    val items: List<OperationState> = emptyList()
) : ViewState
