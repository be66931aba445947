package ru.welnonix.common.ui.permission

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells the screens that a location permission request has been answered (granted or not), so
 * that they can check the permission again.
 */
@Singleton
class LocationPermissionRequestEventHub @Inject constructor() {

    private val relay = PublishRelay.create<Unit>()

    fun emit() = relay.accept(Unit)

    fun request() = emit()

    fun observe(): Observable<Unit> = relay.hide()
}
