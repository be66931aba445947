package errors

/**
 * The chosen delivery date is out of the range the restaurant accepts.
 */
class DeliveryDateLimitException : Exception()
