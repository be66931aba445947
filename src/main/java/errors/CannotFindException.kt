package errors

/**
 * Nothing was found for the request.
 */
class CannotFindException : Exception()
