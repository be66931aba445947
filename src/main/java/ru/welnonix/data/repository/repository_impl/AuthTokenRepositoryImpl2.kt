/*
 * Stores and reads the user token through the local session data source, exposes an older token
 * kept for migration, and wipes the stored session on clear.
 */
package ru.welnonix.data.repository.repository_impl

import ru.welnonix.data.prefs.source.AuthSessionLocalDataSource

import repository.AuthSessionRepository

class AuthTokenRepositoryImpl2(
    private val localDataSource: AuthSessionLocalDataSource
) : AuthSessionRepository {
    private var cleared = false

    override fun getToken(): String? = localDataSource.getEncryptedUserToken()

    override fun setToken(value: String){
        localDataSource.setEncryptedUserToken(value)
    }

    override fun getOldToken(): String? = localDataSource.getOldUserTokenForMigration()

    /**
     * Sets the cleared flag to false and then hands the wipe to the local data source.
     */
    override fun clear() {
        setCleared(false)
        localDataSource.clear()
    }

    fun setCleared(cleared: Boolean) {
        this.cleared = cleared
    }
}
