/*
 * Stamps every request with the app's identity headers. These are a JSON-style User-Agent, the
 * token, session id and session cookie, version, platform and recommendation token. Optional
 * headers are added for HMS devices, for POS mode and for the configured server type. The
 * User-Agent is computed once when the interceptor is constructed, while the token and session
 * values are read fresh on each request.
 */
package app.network.interceptor

import android.os.Build
import app.feature.interactor.LaunchSessionInteractor
import app.gms.MobileServicesType
import usecase.GetPreferredPlatformServicesUseCase
import okhttp3.Interceptor
import okhttp3.Response
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.keys.ApiKeys
import ru.welnonix.util.extension.clearStringForRetrofitHeader

class DefaultHeadersInterceptor(
    private val appSettingsInteractor: SessionInteractor,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val serverType: ServerType,
    private val posEnabled: Boolean,
    private val getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
) : Interceptor {

    companion object

    /**
     * Built at construction, so the token inside it is the one held at that moment; later token
     * changes reach the id header but not User-Agent.
     */
    private val userAgent = buildUserAgent()

    init {
        Logger.d(userAgent)
    }

    /**
     * Produces a JSON-shaped string of token, manufacturer, model, kernel version and SDK level.
     * Only the three text fields from the device pass through clearStringForRetrofitHeader.
     */
    private fun buildUserAgent(): String = String.format(
        "{  \"id\":\"%s\",  \"vendor\":\"%s\",  \"model\":\"%s\",  \"os\":\"android\",  \"os_ver\":\"%s\",  \"os_api\":\"%s\"}",
        appSettingsInteractor.getToken(),
        Build.MANUFACTURER.clearStringForRetrofitHeader(),
        Build.MODEL.clearStringForRetrofitHeader(),
        System.getProperty("os.version").clearStringForRetrofitHeader(),
        Build.VERSION.SDK_INT
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing User-Agent, but addHeader appends. A request that already
        // carries one of the other names ends up with two values for it.
        val builder = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .addHeader("x-burgerking-id", appSettingsInteractor.getToken().orEmpty())
            .addHeader("x-burgerking-session-id", launchSessionInteractor.getSessionToken())
            .addHeader("Cookie", "session_id=" + launchSessionInteractor.getSessionToken())
            .addHeader("x-burgerking-version", "10.82.0.g_13110")
            .addHeader("x-burgerking-platform", "android")
            .addHeader("x-burgerking-recsys-token", ApiKeys.ApiKeyStrings.SECRET2)

        if (getPreferredPlatformServicesUseCase() == MobileServicesType.HMS) {
            builder.addHeader("x-burgerking-marketplace", "huawei")
        }

        if (posEnabled) {
            builder.addHeader("x-burgerking-pos", "1")
        }

        // Both name and value must be non-null; a server type with only one of them set adds no
        // header.
        if (serverType.headerName != null && serverType.headerValue != null) {
            builder.addHeader(serverType.headerName, serverType.headerValue)
        }

        return chain.proceed(builder.build())
    }
}
