/*
 * Downloads an image from a URL string on the IO dispatcher and wraps the decoded bitmap in a
 * drawable bound to the application resources, returning null when loading fails.
 */
package com.yandex.pay.core.network.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import java.net.URL
import javax.inject.Inject
import kotlin.io.use
import kotlinx.coroutines.withContext

class NetworkDrawableLoader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dispatchers: CoroutineDispatchers,
) {

    suspend fun loadImage(uri: String): Drawable? {
        return withContext(dispatchers.io) {
            loadFromNetwork(uri)
        }
    }

    private fun loadFromNetwork(uri: String): Drawable? {
        // A malformed URL or a connection error returns null early, before any stream exists that
        // would need closing.
        val inputStream = try {
            val url = URL(uri)
            url.openConnection().getInputStream()
        } catch (e: Exception) {
            return null
        }

        return try {
            // use closes the stream whether decoding succeeds or throws.
            val bitmap: Bitmap = inputStream.use {
                BitmapFactory.decodeStream(it)
            }
            BitmapDrawable(context.resources, bitmap)
        } catch (e: Exception) {
            return null
        }
    }
}
