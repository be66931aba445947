/*
 * Fills the extra-item holder's image, point and both line views when constructed and clears all
 * four on unbind. Unbinding works only once, because target is nulled first and a second call
 * throws IllegalStateException.
 */
package ru.welnonix.state_machine.ui.adapter

import ru.welnonix.R
import android.view.View
import android.widget.ImageView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

class `CouponConstructorProgressAdapter$ProgressExtraItemViewHolder_ViewBinding` @UiThread constructor(
    target: CouponConstructorProgressAdapter.ProgressExtraItemViewHolder, view: View
) :
    Unbinder {

    private var target: CouponConstructorProgressAdapter.ProgressExtraItemViewHolder? = null

    override fun unbind() {
        // Reading target before nulling it keeps the holder reference available while its fields
        // are cleared.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.imageView = null
        target.leftLine = null
        target.rightLine = null
        target.point = null
    }

    init {
        this.target = target
        // The image is found through an optional, typed lookup, while the three plain views use
        // findViewById, which also yields null when the id is missing.
        target.imageView =
            Utils.findOptionalViewAsType(view, R.id.challengeDetailProgress, "field 'imageView'", ImageView::class.java)
        target.leftLine = view.findViewById(R.id.challengeDetailRewardTv)
        target.rightLine = view.findViewById(R.id.challengeDetailRewardValue)
        target.point = view.findViewById(R.id.challengeDetailReward)
    }
}
