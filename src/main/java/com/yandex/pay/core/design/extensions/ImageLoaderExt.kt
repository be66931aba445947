/*
 * Loads images into an ImageView through the shared loader from ImageLoaderProvider. Each call
 * enqueues a Coil request targeting the view and returns its Job, which can be used for
 * cancellation. loadImageWith applies the caller's builder after data and target are set, so the
 * builder can add options such as the error drawable used by the last overload.
 */
package com.yandex.pay.core.design.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.request.ImageRequest
import com.yandex.pay.core.design.coil.ImageLoaderProvider
import kotlinx.coroutines.Job

public fun ImageView.loadImage(data: Any?): Job {
    return ImageLoaderProvider.getImageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(data)
            .target(this)
            .build()
    ).job
}

public fun ImageView.loadImageWith(
    data: Any?,
    builder: ImageRequest.Builder.() -> Unit = { }
): Job {
    val imageLoader = ImageLoaderProvider.getImageLoader(context)
    return imageLoader.enqueue(
        ImageRequest.Builder(context)
            .data(data)
            .target(this)
            .apply(builder)
            .build()
    ).job
}

public fun ImageView.loadImage(data: Any?, @DrawableRes onError: Int): Job {
    return loadImageWith(data) {
        error(onError)
    }
}
