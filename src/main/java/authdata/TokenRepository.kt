package authdata

/**
 * The auth token saved on the device.
 */
interface TokenRepository {

    /**
     * The saved token, or null when the user is not signed in.
     */
    suspend fun getSavedToken(): String?
}
