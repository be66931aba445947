/*
 * Fetches app configuration and requests system time through the injected API, exposing both as Rx
 * streams without choosing schedulers.
 */
package ru.welnonix.data.network.source

import app.network.api.SystemApi
import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.data.network.model.config.ConfigurationResponse
import javax.inject.Inject

class ConfigurationRemoteDataSource @Inject constructor(
    private val configurationApi: SystemApi
) {
    fun getConfiguration(): Observable<ConfigurationResponse> {
        return configurationApi
            .getConfiguration("android", "10.82.0.g")
            .map { response -> (response.getResponse() as ConfigurationResponse) }
    }

    fun syncSystemTime(): Completable {
        // ignoreElement keeps only success or failure, so the time value itself is dropped.
        return configurationApi.getSystemTime().ignoreElement()
    }
}
