/*
 * Adds a fixed x-auth-key header to each request, but only when the build is the automation
 * default flavor. In any other build the request is forwarded untouched.
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.welnonix.util.BuildConfigUtil

class AutomationAuthKeyInterceptor : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (BuildConfigUtil.isAutomationDefaultFlavor()) {
            chain.proceed(
                request.newBuilder()
                    .addHeader("x-auth-key", "<AUTOMATION_AUTH_KEY>")
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
