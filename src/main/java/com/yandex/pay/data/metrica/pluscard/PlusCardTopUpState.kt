/*
 * Top-up flow states: start carries the split flag, then success, pending or failure.
 */
package com.yandex.pay.data.metrica.pluscard

sealed interface PlusCardTopUpState {
    data class TopUpFlowStarted(val isSpitEnabled: Boolean) : PlusCardTopUpState
    object TopUpSuccessful : PlusCardTopUpState
    object TopUpPending : PlusCardTopUpState
    object TopUpFailure : PlusCardTopUpState
}
