package errors

/**
 * The requested item is no longer there.
 */
class ItemNotFoundException : Exception()
