/*
 * Extensions that install a window-insets listener on a view and recompute its margins or padding
 * whenever insets arrive. The original values are captured once, when the extension is called, and
 * every dispatch hands the handler a fresh copy. So insets are always applied to the base values
 * and never pile up across repeated dispatches. Each listener returns the insets unchanged,
 * leaving them for child views. The two Pair properties name the parts a handler lambda reads.
 */
@file:JvmName("ViewInsetExtensionKt")

package ru.welnonix.common.ui.inset

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dimensions.Dimensions
import app.insets.applyImeInsets
import app.insets.applyStatusBarInsets
import app.insets.applySystemBarInsets

fun View.applyInsetMargin(handling: Pair<WindowInsetsCompat, Dimensions>.() -> Dimensions) {
    // Without MarginLayoutParams the base margins are 0 and the listener changes nothing.
    val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    val oldMargin = Dimensions(
        top = marginLayoutParams?.topMargin ?: 0,
        bottom = marginLayoutParams?.bottomMargin ?: 0,
        left = marginLayoutParams?.leftMargin ?: 0,
        right = marginLayoutParams?.rightMargin ?: 0
    )
    // A view holds a single insets listener, so this replaces any listener installed earlier,
    // including one from the other extensions here.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val margin = handling(insets to oldMargin.copy())
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(
                margin.left,
                margin.top,
                margin.right,
                margin.bottom
            )
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margins.
            layoutParams = this
        }
        insets
    }
}

fun View.applyInsetPadding(handling: Pair<WindowInsetsCompat, Dimensions>.() -> Dimensions) {
    val oldPadding = Dimensions(
        top = paddingTop,
        bottom = paddingBottom,
        left = paddingLeft,
        right = paddingRight
    )
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        handling(insets to oldPadding.copy()).let { padding ->
            view.setPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom
            )
        }
        insets
    }
}

fun View.applyInsetPaddingAndMarginBottom() {
    val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
    val oldMargin = Dimensions(
        top = marginLayoutParams?.topMargin ?: 0,
        bottom = marginLayoutParams?.bottomMargin ?: 0,
        left = marginLayoutParams?.leftMargin ?: 0,
        right = marginLayoutParams?.rightMargin ?: 0
    )
    val oldPadding = Dimensions(
        top = paddingTop,
        bottom = paddingBottom,
        left = paddingLeft,
        right = paddingRight
    )
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val topPadding = applyStatusBarInsets(insets to oldPadding.copy())
        val bottomPadding = applySystemBarInsets(insets to oldPadding.copy())
        // Only top and bottom padding change. Top comes from applyStatusBarInsets and bottom from
        // applySystemBarInsets, each fed its own copy of the original padding. Left and right keep
        // the view's current values.
        view.setPadding(
            view.paddingLeft,
            topPadding.top,
            view.paddingRight,
            bottomPadding.bottom
        )
        // The bottom margin follows applyImeInsets on the original margins. A view without
        // MarginLayoutParams skips this step but still gets the padding above.
        applyImeInsets(insets to oldMargin.copy()).let {
            val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return@let
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                it.bottom
            )
            layoutParams = params
        }
        insets
    }
}

val Pair<WindowInsetsCompat, Dimensions>.dimensions: Dimensions
    get() = second

val Pair<WindowInsetsCompat, Dimensions>.insets: WindowInsetsCompat
    get() = first
