package authtoken

/**
 * Exchanges the saved token for a fresh one.
 */
interface TokenRefresher {

    suspend fun refreshToken()
}
