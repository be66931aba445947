/*
 * Builds a Material Snackbar whose content is a custom inflated layout pinned to the top of the
 * screen. createSnackbar resolves the title, makes an empty-text snackbar, and fills the inflated
 * view with fillSnackbar. It then inserts that view into the snackbar's frame and repositions the
 * frame with updateSnackbarHolderLayoutParams. It returns null when no parent is found; the caller
 * must show the result.
 */
package com.yandex.pay.base.presentation.views.extentions

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.R
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.core.design.extensions.getDimension

fun View.createSnackbar(data: SnackbarEvent.Show): Snackbar? {
    // titleArgs are spread as format arguments, so a one-item list fills one placeholder in the
    // title string.
    val title = resources.getString(data.titleRes, *data.titleArgs.toTypedArray())
    val iconDrawable = data.iconRes

    // Snackbar.make throws when no suitable parent view is found
    val snackbar = try {
        // The text is empty because the visible title and subtitle come from the inflated layout.
        Snackbar.make(this, "", data.duration)
    } catch (ignored: IllegalArgumentException) {
        null
    }

    val view =
        LayoutInflater.from(context).inflate(R.layout.ypay_view_snackbar, null)

    if (snackbar == null) return null

    (snackbar.view as FrameLayout).run {
        val bgDrawable = getCompatDrawable(DesignR.drawable.ypay_bg_snackbar)
        background = bgDrawable
        val drawable = iconDrawable?.let { getCompatDrawable(it) }
        fillSnackbar(view, title, data.subtitleRes, drawable)
        // Index 0 puts the custom view before the snackbar's own children in drawing order.
        addView(view, 0)
        updateSnackbarHolderLayoutParams(this)
    }

    return snackbar
}

/**
 * A null subtitle is set to GONE so it takes no space. A null icon leaves the ImageView as the
 * layout defines it.
 */
private fun fillSnackbar(
    snackView: View,
    title: String,
    subtitle: Int?,
    icon: Drawable?
) {
    val tvTitle = snackView.findViewById<TextView>(R.id.ypay_snackbar_title)
    val tvSubtitle = snackView.findViewById<TextView>(R.id.ypay_snackbar_subtitle)
    val ivIcon = snackView.findViewById<ImageView>(R.id.ypay_snackbar_icon)

    tvTitle.text = title

    if (subtitle == null) {
        tvSubtitle.visibility = View.GONE
    } else {
        tvSubtitle.visibility = View.VISIBLE
        tvSubtitle.text = snackView.context.getString(subtitle)
    }

    if (icon != null) {
        ivIcon.setImageDrawable(icon)
    }
}

/**
 * Both branches apply the same top-centre gravity and margins, truncated to whole pixels. Params
 * that are neither FrameLayout nor CoordinatorLayout types fail the cast. Reassigning layoutParams
 * triggers a new layout.
 */
private fun updateSnackbarHolderLayoutParams(snackbarLayout: View) {
    val context = snackbarLayout.context
    if (snackbarLayout.layoutParams is FrameLayout.LayoutParams) {
        (snackbarLayout.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

            topMargin = context.getDimension(DesignR.dimen.ypay_snackbar_margin_top)
                .toInt()

            rightMargin = context
                .getDimension(DesignR.dimen.ypay_snackbar_margin_horizontal).toInt()

            leftMargin = context
                .getDimension(DesignR.dimen.ypay_snackbar_margin_horizontal).toInt()
        }.also { snackbarLayout.layoutParams = it }
    } else {
        (snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

            topMargin = context.getDimension(DesignR.dimen.ypay_snackbar_margin_top)
                .toInt()

            rightMargin = context
                .getDimension(DesignR.dimen.ypay_snackbar_margin_horizontal).toInt()

            leftMargin = context
                .getDimension(DesignR.dimen.ypay_snackbar_margin_horizontal).toInt()
        }.also { snackbarLayout.layoutParams = it }
    }
}
