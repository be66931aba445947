/*
 * Builds the split disk cache for Glide. One LRU cache sits under filesDir and serves as the
 * custom cache for parameter-tagged keys, and one sits under cacheDir as the default.
 */
package image.loader

import android.content.Context
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import java.io.File

class DiskCacheFactory(
    private val context: Context
) : DiskCache.Factory {

    override fun build(): DiskCache {
        val cacheDir = context.cacheDir
        val cacheFolder = File(cacheDir, iamgeManagerDiskCacheName)
        val filesDir = context.filesDir
        val filesFolder = File(filesDir, iamgeManagerDiskCacheName)
        val cacheDiskCache = DiskLruCacheWrapper.create(
                cacheFolder, imageManagerCacheSizeLimit
        )
        val filesDiskCache = DiskLruCacheWrapper.create(
                filesFolder, imageManagerCacheSizeLimit
        )
        return CustomDiskCache(filesDiskCache, cacheDiskCache)
    }

    companion object {

        private const val iamgeManagerDiskCacheName = "image_manager_disk_cache"
        //125 MB
        private const val imageManagerCacheSizeLimit = 125L * 1024 * 1024
    }
}
