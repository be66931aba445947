/*
 * Wraps the remote config's courier request interval in seconds; fromCallable reads it anew on
 * each subscription.
 */
package courier

import app.analytics.RemoteConfigStore
import io.reactivex.Single

class CourierConfigUseCase(
    private val configurationInteractor: RemoteConfigStore
) : GetRequestIntervalCourierUseCase {

    override fun invoke(): Single<Int> =
        Single.fromCallable { configurationInteractor.requestIntervalCourierSeconds }
}
