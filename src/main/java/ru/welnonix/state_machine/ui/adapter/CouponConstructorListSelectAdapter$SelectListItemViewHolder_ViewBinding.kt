/*
 * Finds the cell, image and title views of a select-list row and assigns them to the holder's
 * fields, then sets them back to null on unbind.
 */
package ru.welnonix.state_machine.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import ru.welnonix.R

class `CouponConstructorListSelectAdapter$SelectListItemViewHolder_ViewBinding` @UiThread constructor(private var target: CouponConstructorListSelectAdapter.SelectListItemViewHolder?, view: View) :
    Unbinder {
    init {
        val t = target!!
        // The cell is looked up with no type check, so a missing view leaves it null.
        t.cell = view.findViewById(R.id.coupon_constructor_item_cell)
        t.imageView = Utils.findOptionalViewAsType(view, R.id.menu_item_image_view, "field 'imageView'", ImageView::class.java)
        t.titleTextView = Utils.findOptionalViewAsType(view, R.id.menu_item_title_text_view, "field 'titleTextView'",
            TextView::class.java)
    }

    override fun unbind() {
        // Unbinding twice throws because target is already null.
        val t = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null
        t.cell = null
        t.imageView = null
        t.titleTextView = null
    }
}
