/*
 * Looks up the row's key and value TextViews in the source view and stores them in the holder;
 * unbind sets them back to null. ButterKnife.bind finds this class by the holder's class name
 * followed by _ViewBinding.
 */
package ru.welnonix.state_machine.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import ru.welnonix.R

class `CouponConstructorCompositionAdapter$CompositionItemViewHolder_ViewBinding` @UiThread constructor(
        target: CouponConstructorCompositionAdapter.CompositionItemViewHolder,
        source: View
) : Unbinder {

    private var target: CouponConstructorCompositionAdapter.CompositionItemViewHolder? = target

    init {
        target.key = Utils.findOptionalViewAsType(source, R.id.key, "field 'key'", TextView::class.java)
        target.value = Utils.findOptionalViewAsType(source, R.id.value, "field 'value'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one nulls target.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.key = null
        target.value = null
    }
}
