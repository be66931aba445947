package alertstate

/**
 * Whether the alert that the restaurant closes soon is due.
 */
sealed interface ClosingAlertState

object ShowClosingAlert : ClosingAlertState

object HideClosingAlert : ClosingAlertState
