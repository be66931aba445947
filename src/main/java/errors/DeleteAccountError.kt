package errors

/**
 * The server did not delete the account. It carries no details: the screen always shows the
 * generic error text for it.
 */
class DeleteAccountError : Exception()
