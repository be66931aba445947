/*
 * Looks up the ribbon row's imageView and titleText views in the source view and stores them in
 * the holder; unbind sets them back to null. findOptionalViewAsType leaves a field null instead of
 * throwing when the layout lacks that id.
 */
package ru.welnonix.state_machine.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import ru.welnonix.R

class `CouponConstructorDishRibbonAdapter$DishRibbonItemViewHolder_ViewBinding` @UiThread constructor(
        target: CouponConstructorDishRibbonAdapter.DishRibbonItemViewHolder,
        source: View
) : Unbinder {

    private var target: CouponConstructorDishRibbonAdapter.DishRibbonItemViewHolder? = target

    init {
        target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView::class.java)
        target.titleTextView = Utils.findOptionalViewAsType(source, R.id.titleText, "field 'titleTextView'", TextView::class.java)
    }

    override fun unbind() {
        // Only the first unbind succeeds, since target is cleared right after this check.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.imageView = null
        target.titleTextView = null
    }
}
