/*
 * Card creation flow states: start carries the split flag, then success or error.
 */
package com.yandex.pay.data.metrica.pluscard

sealed interface PlusCardCreatingState {
    data class CreateFlowStarted(val isSpitEnabled: Boolean) : PlusCardCreatingState
    object PlusCardCreatedSuccessful : PlusCardCreatingState
    object ErrorHasOccurred : PlusCardCreatingState
}
