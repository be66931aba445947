/*
 * Attaches the form id as a header when one is set, reading the holder on every request so later
 * changes apply to later requests.
 */
package com.yandex.pay.core.network.interceptor

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.session.FormIdHolder
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class FormIdInterceptor @Inject constructor(
    private val formIdHolder: FormIdHolder
) : Interceptor {

    /**
     * When value is null the builder is returned unchanged, so no FormId header is sent.
     */
    private fun Request.Builder.addHeader(header: Header, value: String?): Request.Builder {
        value?.let { return addHeader(header.value, it) }
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader(Header.FormId, formIdHolder.formId)
            .build()
        return chain.proceed(request)
    }
}
