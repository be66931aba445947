package errors

/**
 * The guest has saved as many delivery addresses as allowed.
 */
class DeliveryAddressLimitException : Exception()
