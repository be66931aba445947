package app.insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import kotlin.Pair
import ru.welnonix.common.ui.inset.getDimensions
import ru.welnonix.common.ui.inset.getInsets
import dimensions.Dimensions

/**
 * Returns a copy of the pair's dimensions with the inset values for the given types added to each
 * side.
 */
fun applyInsets(pair: Pair<View, View>, types: Int): Dimensions {
    val typedInsets = getInsets<View, View>(pair).f(types)

    return getDimensions(pair).copy(
        getDimensions(pair).top + typedInsets.b,
        getDimensions(pair).bottom + typedInsets.d,
        getDimensions(pair).left + typedInsets.a,
        getDimensions(pair).right + typedInsets.c
    )
}

fun applySystemBarInsets(pair: Pair<View, View>): Dimensions {
    return applyInsets(pair, WindowInsetsCompat.Type.c())
}

/**
 * Adds the Type.f() insets the way applyInsets does, except that the bottom addition can be
 * skipped.
 */
fun applyImeInsets(pair: Pair<View, View>): Dimensions {
    val typedInsets = getInsets<View, View>(pair).f(WindowInsetsCompat.Type.f())

    // The bottom inset is dropped while the Type.c() insets are visible
    val bottomInset =
        if (getInsets<View, View>(pair).r(WindowInsetsCompat.Type.c())) 0 else typedInsets.d

    return getDimensions<View, View>(pair).copy(
        getDimensions(pair).top + typedInsets.b,
        getDimensions(pair).bottom + bottomInset,
        getDimensions(pair).left + typedInsets.a,
        getDimensions(pair).right + typedInsets.c
    )
}

fun applyStatusBarInsets(pair: Pair<View, View>): Dimensions {
    return applyInsets(pair, WindowInsetsCompat.Type.g())
}

fun applyAllInsets(pair: Pair<View, View>): Dimensions {
    applyStatusBarInsets(pair)
    applyImeInsets(pair)
    return getDimensions(pair)
}
