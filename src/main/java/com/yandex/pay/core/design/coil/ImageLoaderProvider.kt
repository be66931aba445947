/*
 * Keeps one Coil ImageLoader with SVG support, built on the first request.
 */
package com.yandex.pay.core.design.coil

import android.content.Context
import coil.ImageLoader
import coil.decode.SvgDecoder

/**
 * Общий [ImageLoader] с поддержкой SVG, создается при первом обращении.
 */
public object ImageLoaderProvider {
    @Volatile
    private var _imageLoader: ImageLoader? = null

    private fun initImageLoader(context: Context) = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    public fun getImageLoader(context: Context): ImageLoader {
        // The volatile field is read without locking. The second check inside synchronized lets
        // concurrent first callers build only one loader, and contexts passed on later calls are
        // ignored.
        return _imageLoader ?: synchronized(this) {
            _imageLoader ?: initImageLoader(context)
                .also { _imageLoader = it }
        }
    }
}
