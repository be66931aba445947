/*
 * Catches every response whose code is not 200 and reports its path, error code, message, URL and
 * request body through ErrorReporter. It then gives the caller a rebuilt response with the same
 * code and body. Reading the body consumes it, so the rebuilt response is what keeps the body
 * readable downstream. The client-error logging endpoint bypasses all of this.
 */
package app.network.interceptor

import android.text.TextUtils
import app.errors.ErrorReporter
import app.network.util.bodyToString
import app.network.util.urlString
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.base.ApiErrorResponse

class ErrorResponseInterceptor(private val gson: Gson) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val reqPath = chain.request().url.encodedPath
        // The client error logging request itself is passed through without inspection
        if (reqPath == "/api/v1/log/clientError") return chain.proceed(chain.request())

        val request = chain.request()
        val response = chain.proceed(chain.request())
        val code = response.code
        // Any code other than exactly 200 counts, including 201 or 204. When the body is null, the
        // original response is returned without reporting.
        if (code != 200) {
            response.body?.string()?.let { body ->
                reportError(reqPath, request, body, code.toString())
                // The rebuilt response uses HTTP/1.0 and puts the whole body in the status
                // message. It keeps only a content-type header, so the original response headers
                // are dropped.
                return buildErrorResponse(chain, body, response.code)
            }
        }
        return response
    }

    private fun buildErrorResponse(
        chain: Interceptor.Chain,
        body: String,
        code: Int
    ): Response = Response.Builder()
            .code(code)
            .message(body)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_0)
            .body(body.toResponseBody("application/json".toMediaTypeOrNull()))
            .addHeader("content-type", "application/json")
            .build()


    private fun reportError(reqPath: String, request: Request, nonEmptyBody: String, code: String) {
        val parsedData = parseErrorMessage(nonEmptyBody)
        val requestBodyStr: String? =
            request.bodyToString()
        val urlStr: String? =
            request.urlString()

        // A code parsed from the body wins over the HTTP code. For example, a 500 response whose
        // body carries errorCode 1003 is reported as 1003.
        val errorCode = (parsedData.first ?: code).toString()
        val errorMessage = parsedData.second

        ErrorReporter.logNetworkError(
            reqPath,
            errorCode,
            errorMessage,
            urlStr,
            requestBodyStr,
            nonEmptyBody
        )
    }

    /**
     * Returns a pair of nulls for an empty body or malformed JSON. Only JsonSyntaxException is
     * caught, so other Gson failures propagate to intercept.
     */
    private fun parseErrorMessage(body: String): Pair<Int?, String?> {
        var errorCode: Int? = null
        var errorMessage: String? = null
        if (!TextUtils.isEmpty(body)) {
            try {
                val errorResponse =
                    gson.fromJson(body, ApiErrorResponse::class.java) as ApiErrorResponse
                errorResponse.errorMessage?.let { errorData ->
                    errorCode = errorData.errorCode
                    errorMessage = errorData.getExtendedErrorMessage()?.concatenatedMessage
                }
            } catch (e: JsonSyntaxException) {
                Logger.e(e)
            }
        }
        return errorCode to errorMessage
    }
}
