package authinteractor

/**
 * The user's session.
 */
interface AuthInteractor {

    /**
     * Ends the session and clears what belongs to the signed-in user.
     */
    fun logout()
}
