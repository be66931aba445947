package ru.welnonix.util.extension

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * The colour [colorRes] in the theme of the item view.
 */
@ColorInt
fun RecyclerView.ViewHolder.colorOf(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(itemView.context, colorRes)

/**
 * The string [stringRes] in the locale of the item view.
 */
fun RecyclerView.ViewHolder.stringOf(@StringRes stringRes: Int): String =
    itemView.context.getString(stringRes)
