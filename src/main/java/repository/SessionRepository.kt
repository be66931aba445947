package repository

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The installation's own state: first run, version upgrade, install id, and whether the app is in
 * the background right now.
 */
interface SessionRepository {

    /** True until the first run is marked done. */
    fun isEnabled(): Boolean

    /** True when the app runs a newer version than the one stored. */
    fun isActive(): Boolean

    /** Stores the running app version. */
    fun startSession()

    /** Marks the first run done. */
    fun endSession()

    /** The id of this installation. */
    fun getToken(): String

    /** Stores whether the app is in the background now. */
    fun setState(flag: Boolean): Completable

    fun observeState(): Observable<Boolean>
}
