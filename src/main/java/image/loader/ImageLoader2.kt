package image.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads one image into an ImageView through Glide. The model is an [ImageRequest], a URL string
 * or anything else Glide takes. A null context (a detached fragment) loads nothing.
 *
 * ImageLoader2.with(context).load(ImageRequest(url)).placeholder(res).error(res).into(view)
 */
class ImageLoader2 private constructor(private val context: Context?) {

    private var model: Any? = null

    @DrawableRes
    private var placeholderRes: Int = 0

    @DrawableRes
    private var errorRes: Int = 0

    private var crossFade = false

    private var animate = true

    private var fitInside = false

    private var successListener: (() -> Unit)? = null

    private var failureListener: (() -> Unit)? = null

    fun load(model: Any?): ImageLoader2 = apply { this.model = model }

    /** The same as [load]. */
    fun with(model: Any?): ImageLoader2 = load(model)

    fun placeholder(@DrawableRes resId: Int): ImageLoader2 = apply { placeholderRes = resId }

    /** The same as [placeholder]. */
    fun placeHolder(@DrawableRes resId: Int): ImageLoader2 = placeholder(resId)

    /** Shown when the image can't be loaded; without it the placeholder stays. */
    fun error(@DrawableRes resId: Int): ImageLoader2 = apply { errorRes = resId }

    /** The loaded image fades in over the placeholder. */
    fun crossFade(): ImageLoader2 = apply { crossFade = true }

    /** The loaded image replaces the placeholder at once. */
    fun noFade(): ImageLoader2 = apply {
        crossFade = false
        animate = false
    }

    /** Scales the image to fit inside the view, keeping its proportions. */
    fun fit(): ImageLoader2 = apply { fitInside = true }

    /** Ends the set-up; the load starts in [into]. */
    fun build(): ImageLoader2 = this

    fun onSuccess(listener: () -> Unit): ImageLoader2 = apply { successListener = listener }

    fun onFailure(listener: () -> Unit): ImageLoader2 = apply { failureListener = listener }

    /** The same as [onFailure]. */
    fun onFail(listener: () -> Unit): ImageLoader2 = onFailure(listener)

    /** The same as [onFailure]. */
    fun onError(listener: () -> Unit): ImageLoader2 = onFailure(listener)

    fun into(view: ImageView): ImageLoader2 {
        if (context == null) return this
        var request = Glide.with(view).load(model)
        if (placeholderRes != 0) request = request.placeholder(placeholderRes)
        if (errorRes != 0) request = request.error(errorRes)
        if (fitInside) request = request.fitCenter()
        request = when {
            crossFade -> request.transition(DrawableTransitionOptions.withCrossFade())
            !animate -> request.dontAnimate()
            else -> request
        }
        if (successListener != null || failureListener != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    failureListener?.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    successListener?.invoke()
                    return false
                }
            })
        }
        request.into(view)
        return this
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): ImageLoader2 = ImageLoader2(context)

        /** The same as [with]. */
        @JvmStatic
        fun get(context: Context?): ImageLoader2 = ImageLoader2(context)
    }
}
