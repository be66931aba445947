package parser

import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException
import ru.welnonix.data.network.model.base.ApiErrorResponse
import ru.welnonix.data.network.model.base.ErrorMessage

/**
 * Reads the server's error out of a failed response's body. Gives null when the body is missing,
 * is not JSON or carries no "error" object.
 */
object ErrorMessageParser {

    private val gson = Gson()

    @JvmStatic
    fun parse(exception: HttpException): ErrorMessage? {
        val body = try {
            exception.response()?.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        if (body.isNullOrEmpty()) return null
        return try {
            gson.fromJson(body, ApiErrorResponse::class.java)?.errorMessage
        } catch (e: JsonParseException) {
            null
        }
    }
}
