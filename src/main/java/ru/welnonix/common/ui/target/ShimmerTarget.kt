/*
 * Glide target that shows a shimmer animation in place of an ImageView while a drawable loads,
 * then swaps in the image or an error drawable. Loading makes the image INVISIBLE, so it keeps its
 * layout space, and starts the shimmer. Success hides the shimmer, while failure and clearing stop
 * it.
 */
package ru.welnonix.common.ui.target

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.request.target.CustomViewTarget
import com.facebook.shimmer.ShimmerFrameLayout
import com.bumptech.glide.request.transition.Transition

@StabilityInferred(parameters = 0)
class ShimmerTarget(
    imageView: ImageView,
    private val shimmer: ShimmerFrameLayout,
) : CustomViewTarget<ImageView, Drawable>(imageView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.visibility = View.VISIBLE
        view.setImageDrawable(resource)
        shimmer.visibility = View.GONE
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        view.visibility = View.INVISIBLE
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        shimmer.stopShimmer()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (errorDrawable != null) {
            shimmer.visibility = View.GONE
            view.visibility = View.VISIBLE
            view.setImageDrawable(errorDrawable)
        } else {
            view.visibility = View.INVISIBLE
            shimmer.visibility = View.VISIBLE
        }
        shimmer.stopShimmer()
        shimmer.hideShimmer()
    }
}
