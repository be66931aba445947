package errors

/**
 * The server failed in a way the app can't help; [getDetails] is put into the text the guest sees.
 */
class ServerProblemsException(private val details: String = "") : Exception(details) {

    fun getDetails(): String = details
}
