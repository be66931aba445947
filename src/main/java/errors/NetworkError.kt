package errors

/**
 * An error the server or the connection reported, with the texts shown to the guest: the message
 * itself and an optional title. [code] is the server's error code, 0 when there is none.
 */
abstract class NetworkError(
    val code: Int = 0,
    val title: String? = null,
    private val text: String = "",
) : Exception(text) {

    fun getMessageText(): String = text

    fun getMessageTitle(): String? = title
}
