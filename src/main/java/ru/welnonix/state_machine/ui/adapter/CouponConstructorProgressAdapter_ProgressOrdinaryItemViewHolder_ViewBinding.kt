/*
 * Fills the ordinary-item holder's image, number text, point and both lines when constructed and
 * nulls all five on unbind. A second unbind throws IllegalStateException because target is cleared
 * first. The holder's bind uses !! on imageView, point and number, so those views must exist in
 * the layout.
 */
package ru.welnonix.state_machine.ui.adapter

import ru.welnonix.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

class `CouponConstructorProgressAdapter$ProgressOrdinaryItemViewHolder_ViewBinding` @UiThread constructor(
    target: CouponConstructorProgressAdapter.ProgressOrdinaryItemViewHolder, view: View
) : Unbinder {
    private var target: CouponConstructorProgressAdapter.ProgressOrdinaryItemViewHolder? = null

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.imageView = null
        target.leftLine = null
        target.rightLine = null
        target.point = null
        target.number = null
    }

    init {
        this.target = target
        target.imageView =
            Utils.findOptionalViewAsType(view, R.id.challengeDetailProgress, "field 'imageView'", ImageView::class.java)
        target.leftLine = view.findViewById(R.id.challengeDetailRewardTv)
        target.rightLine = view.findViewById(R.id.challengeDetailRewardValue)
        target.point = view.findViewById(R.id.challengeDetailReward)
        // number uses the same optional, typed lookup as the image, cast to TextView.
        target.number = Utils.findOptionalViewAsType(view, R.id.challengeDetailRewardValueTv, "field 'number'", TextView::class.java)
    }
}
