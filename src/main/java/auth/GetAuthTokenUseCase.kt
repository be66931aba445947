package auth

/**
 * The token of the signed-in user's session, or null when nobody is signed in.
 */
interface GetAuthTokenUseCase {
    operator fun invoke(): String?
}
