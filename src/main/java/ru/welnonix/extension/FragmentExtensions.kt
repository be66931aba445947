package ru.welnonix.extension

import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

/** A dimension resource as a pixel offset (truncated). */
fun Fragment.dimen(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelOffset(dimenRes)

/** A dimension resource as a pixel size (rounded, at least 1 px for a non-zero value). */
fun Fragment.dimenPixelSize(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

fun Fragment.getDimenPixels(@DimenRes dimenRes: Int): Int = dimenPixelSize(dimenRes)

/** A dimension resource declared with `format="float"`, such as an alpha value. */
fun Fragment.getFloatDimen(@DimenRes dimenRes: Int): Float = ResourcesCompat.getFloat(resources, dimenRes)
