/*
 * Sends push identifiers to the push API: it registers a device UUID against a token, and it sends
 * a push token wrapped in a request body. Both return Completables subscribed on the IO scheduler.
 */
package ru.welnonix.data.network.source

import schedulers.SchedulerProvider
import app.network.api.PushTokenApi
import io.reactivex.Completable
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.user.JsonPushTokenRequest
import rx.android.scheduler.MainThreadSchedulers

class PushTokenRemoteDataSource(
    private val pushApi: PushTokenApi
) {
    fun registerMindboxDeviceUuid(token: String, deviceUuid: String): Completable {
        // Each emitted item is logged, then ignoreElements drops the values so only completion or
        // error reaches the caller; unlike sendPushToken, there is no switch to the main thread.
        return pushApi.setDeviceUuid(token = token, deviceUUID = deviceUuid)
            .subscribeOn(SchedulerProvider.io())
            .doOnNext { Logger.d("mindbox device UUID registration success") }
            .ignoreElements()
    }

    fun sendPushToken(authToken: String, pushToken: String): Completable {
        return pushApi.sendPushToken(authToken, JsonPushTokenRequest(pushToken))
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
    }

}
