package app.extensions

import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Adds offset callback wrapper to AppBarLayout using its total scroll range
 * After listener call, 'percent' value will be clamped to [0..1] range. It can be equals to NaN if totalScrollRange is 0
 */
inline fun AppBarLayout.setOnPercentChangedListener(crossinline onPercentListener: (percent: Float) -> Unit) {

    // Starts at -1, outside the clamped range, so the first real percent always counts as a
    // change.
    val currentPercent = Ref.FloatRef().apply { element = -1f }

    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, newOffset ->
        val percent = abs(newOffset.toFloat() / layout.totalScrollRange).coerceIn(0f, 1f)
        val percentChanged = currentPercent.element != percent

        if (percentChanged && !percent.isNaN()) {
            currentPercent.element = percent
            // Inverted: offset -150 with range 300 gives 0.5 here; offset 0 gives 1.
            onPercentListener(1 - percent)
        }
    })
}
