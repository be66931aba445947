package repository

/**
 * Where the user's encrypted session token is stored.
 */
interface AuthSessionRepository {

    /** The encrypted token, or null when there is none. */
    fun getToken(): String?

    fun setToken(value: String)

    /** The token stored by older versions of the app, kept until it is migrated. */
    fun getOldToken(): String?

    fun clear()
}
