/*
 * Fills the current-item holder's imageView from the challengeDetailScroll view when constructed
 * and nulls it on unbind. The class name, with its dollar sign, matches the holder's binary name,
 * which is how ButterKnife.bind in the holder's init finds it. target is nulled before the fields,
 * so a second unbind throws IllegalStateException.
 */
package ru.welnonix.state_machine.ui.adapter

import ru.welnonix.R
import android.view.View
import android.widget.ImageView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

class `CouponConstructorProgressAdapter$ProgressCurrentItemViewHolder_ViewBinding` @UiThread constructor(target: CouponConstructorProgressAdapter.ProgressCurrentItemViewHolder, view: View) :
    Unbinder {
    private var target: CouponConstructorProgressAdapter.ProgressCurrentItemViewHolder? = null

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.imageView = null
    }

    init {
        this.target = target
        // The optional lookup leaves imageView null when the view is absent instead of failing,
        // and casts the result to ImageView.
        target.imageView = Utils.findOptionalViewAsType(view, R.id.challengeDetailScroll, "field 'imageView'", ImageView::class.java)
    }
}
