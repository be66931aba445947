/*
 * Handles only order-creation calls. It drains the response body, decodes it (gunzipping when
 * needed) and reads its status field. An "error" status becomes a response whose code comes from
 * the body's error code. Every other URL passes through unchanged.
 */
package app.network.interceptor

import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import ru.welnonix.data.network.model.base.ApiErrorResponse
import ru.welnonix.data.network.model.base.ApiResponse
import javax.inject.Inject

class OrderCreateInterceptor @Inject constructor(private val gson: Gson) : Interceptor {
    private companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Substring match on the full URL, so any URL containing this path qualifies, including
        // one with a query string.
        if (chain.request().url.toString().contains("/api/v3/order/create")) {
            val responseBody = response.body ?: return response
            val source = responseBody.source()
            val buffer = Buffer()
            // The body stream can be read only once. It is drained into memory, closed, and
            // re-wrapped below with the same content type so the returned response still has a
            // readable body.
            source.readAll(buffer)
            responseBody.close()
            val bytes = buffer.readByteArray()
            val newResponseBody = bytes.toResponseBody(responseBody.contentType())
            val body: String
            // An exact header match is needed. The gzip data is decompressed only for parsing; the
            // returned body keeps the original bytes.
            if (response.headers["Content-Encoding"] == "gzip") {
                val uncompressedInputStream = GZIPInputStream(ByteArrayInputStream(bytes))
                body = uncompressedInputStream.reader(Charsets.UTF_8).readText()
            } else {
                body = String(bytes, Charsets.UTF_8)
            }
            // An "error" status in the body becomes the response code
            val status = runCatching { (gson.fromJson(
                body,
                ApiResponse::class.java
            ) as ApiResponse?)?.status }.getOrNull()
            // A body that is not JSON, or that has no status, yields null here and takes the else
            // branch.
            if (status == "error") {
                val apiErrorResponse = gson.fromJson(
                    body,
                    ApiErrorResponse::class.java
                ) as ApiErrorResponse
                // Falls back to 400 when the error payload has no code, so an error status never
                // leaves the original success code in place.
                return response
                    .newBuilder()
                    .code(apiErrorResponse.errorMessage?.errorCode ?: 400)
                    .message(body)
                    .body(newResponseBody)
                    .build()
            } else {
                return response
                    .newBuilder()
                    .body(newResponseBody)
                    .build()
            }
        } else {
            return response
        }
    }
}
