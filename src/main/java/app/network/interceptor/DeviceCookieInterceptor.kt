/*
 * Appends a Cookie header carrying the device id to every request. Because addHeader is used, this
 * becomes a separate Cookie line beside any other cookie header rather than being merged into it.
 */
package app.network.interceptor

import app.feature.interactor.DeviceIdInteractor
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class DeviceCookieInterceptor @Inject constructor(private val deviceIdInteractor: DeviceIdInteractor) : Interceptor {
    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceId = deviceIdInteractor.getDeviceId()
        val newRequest = chain.request().newBuilder()
            .addHeader("Cookie", "device_id=$deviceId")
            .build()

        return chain.proceed(newRequest)
    }
}
