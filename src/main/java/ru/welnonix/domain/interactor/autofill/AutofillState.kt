/*
 * Closed set of singleton autofill states: initial, pending, ready, failed and expired.
 */
package ru.welnonix.domain.interactor.autofill

sealed class AutofillState {

    object InitialState : AutofillState()

    object PendingState : AutofillState()

    object ReadyState : AutofillState()

    object FailedState : AutofillState()

    object ExpiredState : AutofillState()
}
