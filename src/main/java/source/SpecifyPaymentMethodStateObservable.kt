package source

import eventflow.EventFlow

/**
 * An [EventFlow] that always holds a current value, as state stores do.
 */
interface SpecifyPaymentMethodStateObservable : EventFlow {

    val value: Any
}
