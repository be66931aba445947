package requests

/**
 * A request to change the cart failed, so the item stays as it was.
 */
class RequestException : Exception()
