/*
 * Glide target that loads a drawable into an ImageView and toggles a separate placeholder view.
 * The placeholder is shown while loading and on failure, and hidden once the image is set.
 */
package ru.welnonix.common.ui.target

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition as ResourceTransition

@StabilityInferred(parameters = 0)
class PlaceholderTarget(
    private val placeholderView: View,
    imageView: ImageView,
) : CustomViewTarget<ImageView, Drawable>(imageView) {

    override fun onResourceReady(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
        view.setImageDrawable(resource)
        placeholderView.visibility = View.GONE
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        placeholderView.visibility = View.VISIBLE
    }

    /**
     * Clearing does nothing, so the image and the placeholder stay as they were.
     */
    override fun onResourceCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        placeholderView.visibility = View.VISIBLE
    }
}
