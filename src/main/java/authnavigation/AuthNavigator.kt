package authnavigation

/**
 * Opens the sign-in screen.
 */
interface AuthNavigator {

    fun openAuth()
}
