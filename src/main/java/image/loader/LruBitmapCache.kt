/*
 * Loads bitmaps by url through an in-memory LruCache supplied by the caller and falls back to
 * Glide on a miss. A hit invokes the callback at once on the calling thread. A miss starts a Glide
 * load, and its CacheBitmapTarget stores the bitmap under the same url before invoking the
 * callback.
 */
package image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ru.welnonix.common.logging.local.Logger

object LruBitmapCache {

    fun loadBitmap(context: Context, url: String, cache: LruCache<String, Bitmap>, function: ((Bitmap) -> Unit)?) {
        val bitmap = cache[url]
        if (bitmap != null) {
            function?.invoke(bitmap)
            Logger.d("LruCache - bitmap is in cache for url: $url")
        } else {
            Logger.d("LruCache - NOT IN CACHE url: $url")
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(CacheBitmapTarget(url, cache, function))
        }
    }

    class CacheBitmapTarget(private val url: String, private val cache: LruCache<String, Bitmap>, private val function: ((Bitmap) -> Unit)?) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            Logger.d("LruCache - cached... url: $url")
            cache.put(url, resource)
            function?.invoke(resource)
        }

        /**
         * Nothing to release, because this target keeps no reference to the bitmap.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
}
