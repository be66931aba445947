package authsession

/**
 * Times the signed-in session, so that it is refreshed before it ends.
 */
interface AuthSessionHolder {

    fun startSessionTimer()

    fun stopSessionTimer()
}
