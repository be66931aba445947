/*
 * Glide disk cache that splits entries between two caches by key. Keys whose string contains
 * ImageRequest.CACHE_KEY_PARAMETER go to the custom cache, and all others go to the default one.
 * get, put and delete use the same test, so a key is read from and deleted in the cache it was
 * written to.
 */
package image.loader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

@Suppress("TooManyFunctions")
class CustomDiskCache(
        private val customCache: DiskCache,
        private val defaultCache: DiskCache
) : DiskCache {

    override fun get(key: Key): File? {
        val isCustomKey = isCustomCacheKey(key)
        val cache = if (isCustomKey) {
            customCache
        } else {
            defaultCache
        }
        return cache.get(key)
    }

    // Keys carrying the cache parameter are stored in the custom cache
    private fun isCustomCacheKey(key: Key): Boolean = key.toString().contains(
            ImageRequest.CACHE_KEY_PARAMETER
    )

    override fun put(key: Key, writer: DiskCache.Writer) {
        val isCustomKey = isCustomCacheKey(key)
        if (isCustomKey) {
            customCache.put(key, writer)
        } else {
            defaultCache.put(key, writer)
        }
    }

    override fun clear() {
        defaultCache.clear()
    }

    override fun delete(key: Key) {
        val isCustomKey = isCustomCacheKey(key)
        if (isCustomKey) {
            customCache.delete(key)
        } else {
            defaultCache.delete(key)
        }
    }
}
