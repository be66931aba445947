package app.network.util

import java.io.IOException
import okhttp3.Request
import okio.Buffer

// Request body as UTF-8 text, or an empty string when there is none or it can't be read
fun Request.bodyToString(): String = try {
    val buffer = Buffer()
    // A null body writes nothing, so the empty buffer reads as an empty string.
    body?.writeTo(buffer)
    buffer.readUtf8() ?: ""
} catch (e: IOException) {
    ""
}

fun Request.urlString(): String {
    // Falls back to an empty string when the URL has no query.
    return url.query ?: ""
}
