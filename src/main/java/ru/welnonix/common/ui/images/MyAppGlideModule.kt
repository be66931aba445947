/*
 * Glide app module: manifest module parsing is turned off, and the disk cache is built by
 * DiskCacheFactory from the context. ImageRequest models are registered to load as InputStream
 * through ImageRequestLoaderFactory. The append call adds this loader after any loader already
 * registered for that pair, rather than replacing it.
 */
package ru.welnonix.common.ui.images

import com.bumptech.glide.module.AppGlideModule
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import image.loader.DiskCacheFactory
import image.loader.ImageRequest
import image.loader.ImageRequestLoaderFactory
import java.io.InputStream

@StabilityInferred(parameters = 1)
@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean = false

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(DiskCacheFactory(context))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(ImageRequest::class.java, InputStream::class.java, ImageRequestLoaderFactory())
    }
}
