package ru.welnonix.extension

import android.content.Context
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

/**
 * The dimension resource in whole pixels, as a view size or margin takes it.
 */
fun dimenPx(context: Context, @DimenRes dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

/**
 * The dimension resource in whole pixels, resolved with the fragment's resources.
 */
fun Fragment.getDimenPixelSize(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
