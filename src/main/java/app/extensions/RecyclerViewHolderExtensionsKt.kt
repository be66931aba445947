package app.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Get colour from context of item view
 */
fun RecyclerView.ViewHolder.getColor(@ColorRes colorRes: Int): Int {
    // The colour resolves against the item view's context.
    return ContextCompat.getColor(itemView.context, colorRes)
}

/**
 * Get drawable from context of item view
 */
fun RecyclerView.ViewHolder.getDrawable(@DrawableRes drawableRes: Int): Drawable {
    // Throws if the drawable cannot be loaded, instead of returning null.
    return ContextCompat.getDrawable(itemView.context, drawableRes)!!
}

/**
 * Get string from context of item view
 */
fun RecyclerView.ViewHolder.getString(@StringRes stringRes: Int): String {
    return itemView.context.getString(stringRes)
}

/**
 * Get formatted string from context of item view
 */
fun RecyclerView.ViewHolder.getFormattedString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
    // formatArgs is spread, so each element becomes a separate format argument.
    return itemView.context.getString(stringRes, *formatArgs)
}

/**
 * Get string from context of item view, for holders whose own scope already has a getString
 */
fun RecyclerView.ViewHolder.getString2(@StringRes stringRes: Int): String {
    return itemView.context.getString(stringRes)
}
