package addresses

/**
 * The delivery address could not be compared with the one the order was made for.
 */
class AddressCompareException : Exception()
