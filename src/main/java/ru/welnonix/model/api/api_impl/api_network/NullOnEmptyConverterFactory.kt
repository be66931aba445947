/*
 * Wraps the next matching Retrofit response converter. A zero-length body is logged as an error
 * and gives a null result instead of being parsed.
 */
package ru.welnonix.model.api.api_impl.api_network

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import ru.welnonix.util.Logger2
import java.lang.reflect.Type

class NullOnEmptyConverterFactory : Converter.Factory() {

    companion object {
        internal val TAG: String = NullOnEmptyConverterFactory::class.java.simpleName
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        return Converter<ResponseBody, Any> { body ->
            if (body.contentLength() == 0L) {
                Logger2.logError(Throwable("Response with empty body"), TAG)
                return@Converter null
            }
            delegate.convert(body)
        }
    }
}
