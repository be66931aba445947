/*
 * Gson envelope holding a status, the typed response payload, an error and tech work info.
 * getResponse returns the payload. When an App instance exists, it first calls setTimezones on
 * techWork and passes it to App.setTechWork.
 */
package ru.welnonix.model.api.api_impl.json_model.base

import com.google.gson.annotations.SerializedName
import ru.welnonix.App
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork
import ru.welnonix.util.Optional

open class ApiResponse<R>(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("response")
    private var mResponse: R? = null,
    @SerializedName("error")
    var errorMessage: ErrorMessage? = null,
    @SerializedName("techwork")
    var techWork: JsonTechWork? = null
) {

    override fun toString(): String {
        return "ApiResponse{" +
                "mStatus='" + status + '\''.toString() +
                ", mResponse=" + mResponse +
                ", errorMessage=" + errorMessage +
                ", techWork=" + techWork +
                '}'.toString()
    }

    /**
     * Each call repeats the tech work step when App exists. The !! throws if the payload was never
     * set or parsed.
     */
    fun getResponse(): R {
        if (App.getInstance() == null)
            return mResponse!!
        else {
            // Publish the tech work info app-wide before handing out the response
            techWork?.setTimezones()
            App.setTechWork(Optional.of(techWork))
        }
        return mResponse!!
    }

    /**
     * The parsed payload, as [getResponse] hands it out.
     */
    val response: R
        /**
         * JvmName keeps this getter from clashing with getResponse() on the JVM.
         */
        @JvmName("getResponseValue") get() = getResponse()

    fun getTechWorkOpt(): Optional<JsonTechWork> {
        return Optional.of<JsonTechWork>(techWork)
    }

    fun setResponse(response: R) {
        this.mResponse = response
    }

    companion object {
        private val TAG: String = ApiResponse::class.java.simpleName
    }
}
