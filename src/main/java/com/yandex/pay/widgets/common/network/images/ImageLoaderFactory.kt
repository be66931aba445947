package com.yandex.pay.widgets.common.network.images

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

internal object ImageLoaderFactory {

    /**
     * Memory cache is 1024 * 1024 = 1,048,576 bytes (1 MiB). Disk cache is 10 MiB = 10,485,760
     * bytes.
     */
    private const val MEM_CACHE_SIZE_BYTES = 1024 * 1024
    private const val DISK_CACHE_SIZE_BYTES = 10 * 1024 * 1024L

    private fun getDiskCacheSetup(context: Context, relative: String) = DiskCache.Builder()
        .directory(context.cacheDir.resolve(relative))
        .maxSizeBytes(DISK_CACHE_SIZE_BYTES)
        .build()

    private fun getMemCacheSetup(context: Context) = MemoryCache.Builder(context)
        .maxSizeBytes(MEM_CACHE_SIZE_BYTES)
        .build()

    /**
     * Создаёт экземпляр [ImageLoader] для загрузки изображений
     * @param context контекст для создания ImageLoader
     * @param relative имя подпапки (в папке cache_dir) для хранения диск кэша ImageLoader.
     */
    fun getImageLoader(context: Context, relative: String): ImageLoader {
        // Both caches are created lazily on first use. The disk cache lives in cacheDir/relative,
        // and HTTP cache headers decide what gets stored and reused.
        return ImageLoader.Builder(context)
            .diskCache { getDiskCacheSetup(context, relative) }
            .memoryCache { getMemCacheSetup(context) }
            .respectCacheHeaders(true)
            .build()
    }
}
