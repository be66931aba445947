/*
 * Reports the outcome of each call through the Trisigma logging use case. Responses with codes 400
 * to 599 are logged with the message parsed from their body; a 200 response is logged as
 * "success". Logging is subscribed on the IO scheduler, and its failures only go to Logger. Error
 * responses are rebuilt from the consumed body, while other codes such as 201 or 302 are returned
 * as they are, without logging. The client-error endpoint is skipped.
 */
package app.network.interceptor

import android.text.TextUtils
import app.rx2.RxUtils
import ru.welnonix.domain.use_case.trisigma.LogTrisigmaErrorUseCase
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.base.TrisigmaApiErrorResponse

class TrisigmaErrorInterceptor(
    private val gson: Gson,
    private val logTrisigmaErrorUseCase: LogTrisigmaErrorUseCase,
) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val reqPath = chain.request().url.encodedPath

        if (reqPath == "/api/v1/log/clientError") return chain.proceed(chain.request())

        val response = chain.proceed(chain.request())
        val responseCode = response.code

        // The range is inclusive, so both 400 and 599 match. A null body skips logging and returns
        // the original response.
        if (responseCode in 400..599) {
            response.body?.string()?.let { body ->
                val errorMessage = extractErrorMessage(body)
                RxUtils.subscribeOnIoCompletable(
                    logTrisigmaErrorUseCase.logTrisigmaError(
                        stringUrl = reqPath,
                        responseCode = responseCode.toString(),
                        errorMessage = errorMessage,
                    )
                ).subscribe({}, { Logger.e(it) })

                // string() has consumed the body, so a new response carrying it is built. It uses
                // HTTP/1.0, puts the body in the message and keeps only a content-type header.
                return buildErrorResponse(chain, body, response.code)
            }
        } else if (responseCode == 200) {
            RxUtils.subscribeOnIoCompletable(
                logTrisigmaErrorUseCase.logTrisigmaError(
                    stringUrl = reqPath,
                    responseCode = responseCode.toString(),
                    errorMessage = "success",
                )
            ).subscribe({}, { Logger.e(it) })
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

    /**
     * Returns an empty string for an empty body or for malformed JSON, so the logging call always
     * receives a non-null message.
     */
    private fun extractErrorMessage(body: String): String {
        return if (!TextUtils.isEmpty(body)) {
            try {
                val errorResponse =
                    gson.fromJson(body, TrisigmaApiErrorResponse::class.java) as TrisigmaApiErrorResponse
                return errorResponse.errorMessage.message
            } catch (e: JsonSyntaxException) {
                Logger.e(e)
                ""
            }
        } else {
            ""
        }
    }
}
