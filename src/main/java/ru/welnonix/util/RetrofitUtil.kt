/*
 * Extracts the server's ApiResponse from a failed Retrofit call and reads its error code.
 * getApiResponse reuses the response body converter of the Retrofit instance from
 * NetworkClientImpl. getErrorCode then takes that result and returns the nested error code, or
 * null if any step along the way is missing.
 */
package ru.welnonix.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import okhttp3.Request
import okio.Buffer
import retrofit2.HttpException
import ru.welnonix.model.api.api_impl.api_network.NetworkClientImpl
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse
import ru.welnonix.model.api.api_impl.json_model.base.ErrorApiResponse
import ru.welnonix.util.Logger2

object RetrofitUtil {

    private val TAG: String = RetrofitUtil::class.java.simpleName
    private const val CLOSE_ERROR_CODE = "2133"

    const val UNKNOWN_ERROR_CODE = 1
    const val RESTAURANT_CLOSED_ERROR_CODE = 471
    const val RESTAURANT_WILL_BE_CLOSED_ERROR_CODE = 472
    const val USER_BLOCKED_ERROR_CODE = 470
    const val PARAMETER_ERROR_CODE = 461
    const val TECH_WORKS_ERROR_CODE = 475
    const val PRIVATE_COUPON_NOT_FOUND_ERROR_CODE = 476

    fun getApiResponse(throwable: Throwable?): ApiResponse<*>? {
        // Any throwable that is not an HttpException, including null, is logged and yields null.
        if (throwable !is HttpException) {
            Logger2.log(TAG, "getApiResponse null")
            return null
        } else {
            // The response must be non-null. The !! check runs before the try, so a missing
            // response is not turned into an ErrorApiResponse.
            val response = throwable.response()!!
            val retrofit = NetworkClientImpl.getRetrofit()
            val converter = retrofit.responseBodyConverter<ApiResponse<*>>(ApiResponse::class.java, arrayOfNulls(0))
            try {
                val rawJson = response.message()
                val body = response.errorBody()

                // The error body is converted when present, otherwise a non-empty HTTP status
                // message is parsed as JSON.
                return if (body == null && !rawJson.isNullOrEmpty()) {
                    val type = object : TypeToken<ApiResponse<*>>() {}.type
                    Gson().fromJson<ApiResponse<*>>(rawJson, type)
                } else {
                    converter.convert(body)
                }
            } catch (e: Exception) {
                Logger2.logError(e)
                // Any failure while parsing or converting becomes an ErrorApiResponse that carries
                // only the HTTP status, such as 500.
                return ErrorApiResponse(response.code())
            }
        }
    }

    fun getErrorCode(apiResponse: ApiResponse<*>?): Int? = apiResponse?.errorMessage?.errorCode

    @Suppress("unused")
    fun requestBodyToString(request: Request): String? {
        return try {
            // The rebuilt request's body is written into an okio Buffer and read back as UTF-8. A
            // request without a body returns null, and an IOException returns a fixed text instead
            // of being thrown.
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            val body = copy.body ?: return null
            body.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }
}
