/*
 * Glide listener for banner images that swaps the shimmer for a fallback placeholder image when
 * loading fails. Both callbacks return false, so Glide still sets the result or runs its own
 * failure handling on the target.
 */
package ru.welnonix.feature.menu.list.listener

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

import ru.welnonix.R

class BannersRequestListener(
    private val shimmer: ShimmerFrameLayout,
    private val imageView: ImageView,
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // The view changes are queued with post onto the shimmer's message queue rather than made
        // inside the callback.
        shimmer.post {
            shimmer.visibility = View.GONE
            imageView.setImageResource(R.drawable.bg_image_placeholder)
            imageView.visibility = View.VISIBLE
        }
        return false
    }
}
