/*
 * Inspects each response body for a top-level "techwork" field and publishes the converted value
 * to the tech-work hub. The response itself is always returned unchanged.
 */
package app.network.interceptor

import app.alrino.fromJson
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Response
import ru.welnonix.data.network.model.config.JsonAlriNo
import ru.welnonix.util.TechWorkEventHub
import javax.inject.Inject

class AlriNoInterceptor @Inject constructor(
    private val gson: Gson,
    private val techWorkHub: TechWorkEventHub
) : Interceptor {

    private companion object {}

    /**
     * Returns null when the top-level object has no "techwork" key, and throws if the text is not
     * a JSON object.
     */
    private fun parseAlriNo(jsonStr: String): JsonElement? = JsonParser
        .parseString(jsonStr)
        .asJsonObject
        .asMap()["techwork"]

    /**
     * peekBody buffers a copy of the whole body, so the caller can still read the original stream.
     * runCatching swallows parse or publish failures, so a malformed body never breaks the call.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request()).apply {
        runCatching {
            body?.let { _ ->
                peekBody(Long.MAX_VALUE).string()?.let {
                    if (it.isNotBlank()) {

                        val element = parseAlriNo(it)

                        val techWork = gson.fromJson(element, JsonAlriNo::class.java)

                        techWorkHub.publish(
                            fromJson(techWork)
                        )
                    }
                }
            }
        }
    }
}
