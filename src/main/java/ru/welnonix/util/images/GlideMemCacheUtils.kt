package ru.welnonix.util.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Keeps story images in a memory cache keyed by url, so the next story shows without waiting.
 */
object GlideMemCacheUtils {

    /**
     * Bitmaps are scaled down to the screen width, keeping the aspect ratio; smaller ones are kept
     * as they are. [onLoaded] gets the cached bitmap at once when the url is already in [memCache],
     * otherwise once Glide has loaded it; a failed load leaves the cache unchanged.
     */
    @JvmStatic
    fun loadImageIntoMemCache(
        context: Context,
        url: String,
        memCache: LruCache<String, Bitmap>,
        onLoaded: ((Bitmap) -> Unit)?
    ) {
        val cached = memCache.get(url)
        if (cached != null) {
            onLoaded?.invoke(cached)
            return
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val resized = if (resource.width > screenWidth && screenWidth > 0) {
                        val height = (resource.height.toLong() * screenWidth / resource.width).toInt()
                        Bitmap.createScaledBitmap(resource, screenWidth, maxOf(height, 1), true)
                    } else {
                        resource
                    }
                    memCache.put(url, resized)
                    onLoaded?.invoke(resized)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }
}
