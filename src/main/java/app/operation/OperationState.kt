/*
 * Sealed set of states: Empty, Idle, or an item wrapping one BonusTransaction.
 */
package app.operation

import ru.welnonix.domain.model.profile.BonusTransaction

sealed class OperationState {
    object Empty : OperationState()

    data class OperationItem(val data: BonusTransaction) : OperationState()

    object Idle : OperationState()
}
