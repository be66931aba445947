package ru.welnonix.extension

import android.content.Context
import androidx.annotation.DimenRes

/**
 * The dimension resource in whole pixels, as a view size or margin takes it.
 */
fun dimenPx(context: Context, @DimenRes dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)
