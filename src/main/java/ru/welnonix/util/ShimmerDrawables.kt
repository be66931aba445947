package ru.welnonix.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import ru.welnonix.R

/**
 * A running shimmer drawable, used as an image placeholder while the image loads: the highlight
 * of [highlightColor] sweeps over [baseColor].
 */
fun createShimmerDrawable(@ColorInt baseColor: Int, @ColorInt highlightColor: Int): Drawable {
    val shimmer = Shimmer.ColorHighlightBuilder()
        .setBaseColor(baseColor)
        .setHighlightColor(highlightColor)
        .setAutoStart(true)
        .build()
    return ShimmerDrawable().apply { setShimmer(shimmer) }
}

/**
 * The image placeholder shimmer in the app's shimmer colors.
 */
fun getColoredShimmerDrawable(context: Context): Drawable =
    createShimmerDrawable(
        ContextCompat.getColor(context, R.color.shimmer_base_color),
        ContextCompat.getColor(context, R.color.shimmer_highlight_color),
    )
