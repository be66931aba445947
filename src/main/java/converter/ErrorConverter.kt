package converter

/**
 * Turns a failure of a server call into the app's own exception, which the call adapters hand on
 * to the caller in place of the original one.
 */
interface ErrorConverter {
    fun convert(throwable: Throwable): Throwable
}
