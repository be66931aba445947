/*
 * Grows a Dimensions value by the WindowInsetsCompat insets of chosen types, reading both from one
 * Pair through the insets and dimensions extension properties. applyAllInsets chains two steps:
 * status-bar insets first, then IME insets on top of that result. The member-style extensions
 * delegate to the plain functions of the same name.
 */
package app.insets

import androidx.core.view.WindowInsetsCompat
import ru.welnonix.common.ui.inset.dimensions
import ru.welnonix.common.ui.inset.insets
import dimensions.Dimensions

fun applyInsets(pair: Pair<WindowInsetsCompat, Dimensions>, types: Int): Dimensions {
    val typedInsets = pair.insets.getInsets(types)

    // copy gets positional arguments, so they map in order onto the first four primary-constructor
    // parameters of Dimensions.
    return pair.dimensions.copy(
        pair.dimensions.top + typedInsets.top,
        pair.dimensions.bottom + typedInsets.bottom,
        pair.dimensions.left + typedInsets.left,
        pair.dimensions.right + typedInsets.right
    )
}

fun applySystemBarInsets(pair: Pair<WindowInsetsCompat, Dimensions>): Dimensions {
    return applyInsets(pair, WindowInsetsCompat.Type.systemBars())
}

/**
 * Adds the IME insets the way applyInsets does, except that the bottom addition can be
 * skipped.
 */
fun applyImeInsets(pair: Pair<WindowInsetsCompat, Dimensions>): Dimensions {
    val typedInsets = pair.insets.getInsets(WindowInsetsCompat.Type.ime())

    // The bottom inset is dropped while the system bars are visible
    val bottomInset =
        if (pair.insets.isVisible(WindowInsetsCompat.Type.systemBars())) 0 else typedInsets.bottom

    // Example: with system bars visible and an IME bottom of 800, bottom stays as it was, while
    // top, left and right still grow.
    return pair.dimensions.copy(
        pair.dimensions.top + typedInsets.top,
        pair.dimensions.bottom + bottomInset,
        pair.dimensions.left + typedInsets.left,
        pair.dimensions.right + typedInsets.right
    )
}

fun applyStatusBarInsets(pair: Pair<WindowInsetsCompat, Dimensions>): Dimensions {
    return applyInsets(pair, WindowInsetsCompat.Type.statusBars())
}

/**
 * The second step keeps the original insets object and swaps in only the grown dimensions, so
 * status-bar top and IME top both add up.
 */
fun applyAllInsets(pair: Pair<WindowInsetsCompat, Dimensions>): Dimensions {
    val withStatusBar = applyStatusBarInsets(pair)
    return applyImeInsets(pair.copy(second = withStatusBar))
}

/**
 * An extension on Pair and a top-level function taking Pair would get the same JVM signature, so
 * each extension needs its own JvmName.
 */
@JvmName("applySystemBarInsetsOfPair")
fun Pair<WindowInsetsCompat, Dimensions>.applySystemBarInsets(): Dimensions = applySystemBarInsets(this)

@JvmName("applyImeInsetsOfPair")
fun Pair<WindowInsetsCompat, Dimensions>.applyImeInsets(): Dimensions = applyImeInsets(this)

@JvmName("applyStatusBarInsetsOfPair")
fun Pair<WindowInsetsCompat, Dimensions>.applyStatusBarInsets(): Dimensions = applyStatusBarInsets(this)

@JvmName("applyAllInsetsOfPair")
fun Pair<WindowInsetsCompat, Dimensions>.applyAllInsets(): Dimensions = applyAllInsets(this)
