/*
 * Fills the preselected-item holder's image and both line views when constructed and nulls them on
 * unbind. Only one unbind is allowed: target is nulled first, so a repeat call throws
 * IllegalStateException. The holder reads leftLine and rightLine through transformLineByType,
 * which throws if either is null.
 */
package ru.welnonix.state_machine.ui.adapter

import ru.welnonix.R
import android.view.View
import android.widget.ImageView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

class `CouponConstructorProgressAdapter$ProgressPreselectedItemViewHolder_ViewBinding` @UiThread constructor(
    target: CouponConstructorProgressAdapter.ProgressPreselectedItemViewHolder, view: View
) : Unbinder {

    private var target: CouponConstructorProgressAdapter.ProgressPreselectedItemViewHolder? = null

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.imageView = null
        target.leftLine = null
        target.rightLine = null
    }

    init {
        this.target = target
        target.imageView =
            Utils.findOptionalViewAsType(view, R.id.challengeDetailProgress, "field 'imageView'", ImageView::class.java)
        // Plain findViewById is used for the lines, with no type check, since they are only
        // handled as View.
        target.leftLine = view.findViewById(R.id.challengeDetailRewardTv)
        target.rightLine = view.findViewById(R.id.challengeDetailRewardValue)
    }
}
