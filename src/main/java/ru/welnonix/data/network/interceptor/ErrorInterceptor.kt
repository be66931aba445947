/*
 * Checks each response in the OkHttp chain, first for an app-update header and then, for HTTP 400
 * replies, for a JSON error body. An update status of 1 or 2 sends an update broadcast and returns
 * the response untouched, so error handling is skipped for that reply. For a 400 reply the body is
 * read once and parsed with Gson into ApiErrorResponse. Its internal error code is dispatched to
 * ReminderScheduler broadcasts and reported to RemoteLogger, and a new response carrying the same
 * text is returned.
 */
package ru.welnonix.data.network.interceptor

import app.alarm.ReminderScheduler
import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.data.network.model.base.ApiErrorResponse
import app.network.util.bodyToString

class ErrorInterceptor(
    private val context: Context,
    private val gson: Gson,
) : Interceptor {

    /**
     * Rebuilds a response around a body string that has already been read, keeping the original
     * status code and request; the same text serves as both status message and JSON body.
     */
    private fun buildNewResponse(chain: Interceptor.Chain, responseString: String, code: Int): Response {
        return Response.Builder()
            .code(code)
            .message(responseString)
            .request(chain.request())
            .protocol(Protocol.HTTP_1_0)
            .body(responseString.toByteArray().toResponseBody(JSON_CONTENT_TYPE.toMediaTypeOrNull()))
            .addHeader(CONTENT_TYPE, JSON_CONTENT_TYPE)
            .build()
    }

    /**
     * Whitespace is trimmed and every non-digit removed before parsing, so " v2 " yields 2. A
     * missing or empty header, or one with no digits or too many digits to fit an Int, falls back
     * to APP_IS_ACTUAL.
     */
    private fun getAppVersionUpdateStatus(response: Response): Int {
        val appNeedUpdateHeader = response.header(APP_NEED_UPDATE_HEADER_NAME)

        return if (!TextUtils.isEmpty(appNeedUpdateHeader)) {
            try {
                appNeedUpdateHeader!!
                    .trim { it <= ' ' }
                    .replace("[^\\d]".toRegex(), "")
                    .toInt()
            } catch (e: NumberFormatException) {
                APP_IS_ACTUAL
            }
        } else {
            APP_IS_ACTUAL
        }
    }

    private fun logJsonParseExceptionToRemote(ex: JsonSyntaxException) {
        RemoteLogger.setCustomKey("type", "Server")
        RemoteLogger.recordException(Throwable("message=${"Json Parse Exception"}", ex))
    }

    /**
     * Attaches context before recording so the report carries it: the URL, the raw error body,
     * each request header under its index with credential and cookie headers masked by a
     * case-insensitive name match, and the request body.
     */
    private fun logServerExceptionToRemote(jsonError: ApiErrorResponse, request: Request, bodyAsString: String, internalResponseCode: Int) {
        val errorMessage = jsonError.errorMessage
        val errorMessageString = errorMessage?.getExtendedErrorMessage()

        RemoteLogger.setCustomKey("url", request.url.toString())
        RemoteLogger.setCustomKey("type", "Server")
        RemoteLogger.setCustomKey("response", bodyAsString)

        val count = request.headers.size
        for (i in 0 until count) {
            val headerName = request.headers.name(i)
            val headerValue = if (REDACTED_HEADER_NAMES.any { it.equals(headerName, ignoreCase = true) }) {
                REDACTED_HEADER_VALUE
            } else {
                request.headers.value(i)
            }
            RemoteLogger.setCustomKey("header[$i]", String.format("{%s} : %s", headerName, headerValue))
        }

        RemoteLogger.setCustomKey("request", request.bodyToString())
        RemoteLogger.recordException(Throwable("code=$internalResponseCode; message=$errorMessageString"))
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val appVersionUpdateStatus = getAppVersionUpdateStatus(response)
        // Only status 2 makes the broadcast forced; both statuses return before the 400 check.
        if (listOf(APP_NEW_VERSION_AVAILABLE, APP_MUST_BE_UPDATED).contains(appVersionUpdateStatus)) {
            val isForce = appVersionUpdateStatus == APP_MUST_BE_UPDATED
            ReminderScheduler.sendAppVersionUpdate(context, isForce)
            return response
        }

        val code = response.code
        if (code == SERVER_RESPONSE_HTTP_ERROR_CODE) {
            val body = response.body
            if (body != null) {
                // string() drains the body, which OkHttp lets be read only once, so every path
                // below must return the rebuilt response rather than the original.
                val responseString = body.string()
                if (!TextUtils.isEmpty(responseString)) {
                    val jsonError: ApiErrorResponse

                    try {
                        jsonError = gson.fromJson(responseString, ApiErrorResponse::class.java)
                        if (jsonError.errorMessage != null) {
                            // A missing errorCode becomes DEFAULT_CODE (-1), which matches no
                            // branch below and is only logged.
                            val internalCode = jsonError.errorMessage!!.errorCode ?: DEFAULT_CODE
                            when (internalCode) {
                                // These codes come from the JSON body, not the HTTP status, which
                                // is always 400 here.
                                UNAUTHORIZED_ERROR, INVALID_HEADER_ERROR -> ReminderScheduler.sendUnauthorizedBroadcast(context)
                                NO_NAME_IN_PROFILE_ERROR -> ReminderScheduler.sendNoUserNameBroadcast(context)
                                SMS_CODE_OBSOLETE_ERROR -> ReminderScheduler.sendReturnToSmsRequest(context, jsonError.errorMessage?.getExtendedErrorMessage())
                            }

                            logServerExceptionToRemote(jsonError, request, responseString, internalCode)
                        }
                    } catch (e: JsonSyntaxException) {
                        logJsonParseExceptionToRemote(e)
                        Logger.e(e)
                    }
                }

                // Also reached when the body text is empty, which gives a 400 response with an
                // empty body.
                return buildNewResponse(chain, responseString, code)
            }
        }

        return response
    }

    private companion object {
        // 401 Авторизация не пройдена
        const val UNAUTHORIZED_ERROR = 401
        const val INVALID_HEADER_ERROR = 462
        const val NO_NAME_IN_PROFILE_ERROR = 13
        const val SMS_CODE_OBSOLETE_ERROR = 14

        const val CONTENT_TYPE = "content-type"
        const val JSON_CONTENT_TYPE = "application/json"
        const val APP_NEED_UPDATE_HEADER_NAME = "x-burgerking-update"
        /**
         * These are the values the update header may parse to; only 1 and 2 cause a broadcast.
         */
        const val APP_IS_ACTUAL = 0
        const val APP_NEW_VERSION_AVAILABLE = 1
        const val APP_MUST_BE_UPDATED = 2
        const val SERVER_RESPONSE_HTTP_ERROR_CODE = 400
        const val DEFAULT_CODE = -1

        const val REDACTED_HEADER_VALUE = "██"
        val REDACTED_HEADER_NAMES = setOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")
    }
}
