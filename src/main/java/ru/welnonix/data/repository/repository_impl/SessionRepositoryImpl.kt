/*
 * Connects session queries to app settings prefs and keeps an in-memory boolean state in a relay.
 * isEnabled reads the first-run flag, and isActive reports whether the version was upgraded.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import repository.SessionRepository
import ru.welnonix.data.prefs.source.AppSettingsPrefs

class SessionRepositoryImpl(
    private val settingsSource: AppSettingsPrefs
) : SessionRepository {

    /**
     * The state starts as true, is not saved to prefs, and resets with each new instance.
     */
    private val stateRelay = BehaviorRelay.createDefault(true)

    override fun isEnabled(): Boolean {
        return settingsSource.isFirstRun()
    }

    override fun isActive(): Boolean {
        return settingsSource.isVersionUpgrade()
    }

    override fun startSession() {
        settingsSource.setAppVersion()
    }

    override fun endSession() {
        settingsSource.markFirstRunDone()
    }

    override fun getToken(): String {
        return settingsSource.getInstallUuid()
    }

    /**
     * The new value is pushed only when the returned Completable is subscribed.
     */
    override fun setState(flag: Boolean): Completable {
        return Completable.fromAction { stateRelay.accept(flag) }
    }

    override fun observeState(): Observable<Boolean> = stateRelay.hide()
}
