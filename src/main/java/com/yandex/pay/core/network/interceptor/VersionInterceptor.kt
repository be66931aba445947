/*
 * Adds version and platform headers to every request: fixed SDK and library versions, the host
 * app's version name, and the platform name, which goes into two headers.
 */
package com.yandex.pay.core.network.interceptor

import android.content.Context
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.network.common.Header
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class VersionInterceptor @Inject constructor(
    @ApplicationContext private val context: Context
) : Interceptor {

    private val clientVersionName: String

    /**
     * The version name is looked up once. A failed lookup or a null versionName gives an empty
     * string, so the AppVersion header is still sent, only empty.
     */
    init {
        clientVersionName =
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // SdkVersion and LibVersion are hard-coded to the same literal, independent of the host
        // app's version.
        val request = chain.request().newBuilder()
            .addHeader(Header.SdkVersion.value, "2.5.0")
            .addHeader(Header.LibVersion.value, "2.5.0")
            .addHeader(Header.AppVersion.value, clientVersionName)
            .addHeader(Header.Platform.value, PLATFORM_VALUE)
            .addHeader(Header.PlatformSdk.value, PLATFORM_VALUE)
            .build()

        return chain.proceed(request)
    }

    companion object {

        private const val PLATFORM_VALUE = "android"
    }
}
