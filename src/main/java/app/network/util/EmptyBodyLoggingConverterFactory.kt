/*
 * Retrofit converter factory that wraps the converter registered after it. Before handing each
 * response body on, it logs, locally and remotely, any body whose length is unknown.
 */
package app.network.util

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger

class EmptyBodyLoggingConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>,
                                       retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Passing this makes Retrofit skip this factory, so the converter found is the next one
        // registered, and conversion itself is left unchanged.
        val converter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        // Delegates to the next converter, reporting bodies of unknown length first
        return Converter<ResponseBody, Any> { body ->
            if (body.contentLength() == -1L) {
                // contentLength is -1 when the length is unknown, as with chunked responses, so a
                // body that has content can still be reported here.
                Logger.e("Response with empty body")
                RemoteLogger.recordException(Throwable("Response with empty body"))
            }

            converter.convert(body)
        }
    }

    companion object
}
