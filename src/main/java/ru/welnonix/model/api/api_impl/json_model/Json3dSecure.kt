/*
 * Carries the data for a 3-D Secure step: an ACS URL plus MD, PaReq and TermUrl values, each
 * URL-encoded as UTF-8 and stored in a JSON object that acsPostParams turns into POST parameters
 * through Mapper. The companion builds variants that are not required: notRequired, and
 * paymentError, which also raises the error flag and keeps the message or the throwable.
 */
package ru.welnonix.model.api.api_impl.json_model

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.jose4j.json.internal.json_simple.JSONObject

import ru.welnonix.util.Mapper
import ru.welnonix.util.Logger2

class Json3dSecure(url: String, md: String?, pareq: String?, termUrl: String?) {

    val acsUrl: String = url

    val acsParams: JSONObject = JSONObject()

    var errorMessage: String? = null
        private set

    private var mPaymentError = false

    var isRequired = true
        private set
    var throwable: Throwable? = null
        private set

    val acsPostParams: String
        get() = Mapper.jsonToPostParams(acsParams)

    init {
        var md = md
        var pareq = pareq
        var termUrl = termUrl

        // If encoding throws, the error is logged and any value not yet encoded goes into
        // acsParams as given, so the map can mix encoded and raw values.
        try {
            md = md?.let { URLEncoder.encode(it, "UTF-8") }
            pareq = pareq?.let { URLEncoder.encode(it, "UTF-8") }
            termUrl = termUrl?.let { URLEncoder.encode(it, "UTF-8") }
        } catch (e: UnsupportedEncodingException) {
            Logger2.logError(e)
        }

        acsParams.put("MD", md)
        acsParams.put("PaReq", pareq)
        acsParams.put("TermUrl", termUrl)
    }

    fun hasError(): Boolean {
        return mPaymentError
    }

    companion object {

        /**
         * This is a getter, so each access builds a new instance with empty strings.
         */
        val notRequired: Json3dSecure
            get() {
                val json3dSecure = Json3dSecure("", "", "", "")
                json3dSecure.isRequired = false
                return json3dSecure
            }

        fun paymentError(errorMessage: String?): Json3dSecure {
            val json3dSecure = Json3dSecure("", "", "", "")
            json3dSecure.isRequired = false
            json3dSecure.mPaymentError = true
            json3dSecure.errorMessage = errorMessage
            return json3dSecure
        }

        fun paymentError(throwable: Throwable): Json3dSecure {
            // Delegates to the message overload, so errorMessage is the throwable's message, which
            // may be null.
            val json3dSecure = paymentError(throwable.message)
            json3dSecure.throwable = throwable
            return json3dSecure
        }
    }
}
