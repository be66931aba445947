package errors

/**
 * The data sent or received is not valid.
 */
class IncorrectDataException : Exception()
