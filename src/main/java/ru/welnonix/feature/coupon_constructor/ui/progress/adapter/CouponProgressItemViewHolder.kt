/*
 * Shows one step of the coupon constructor's progress strip as a recycler row. The constructor
 * inflates item_cc_progress_page, looks up its child views once and reports taps through the
 * supplied callback as adapter positions. On each call, bind toggles the two link lines, shows
 * either a check mark with the step image or the step number, loads the image with Glide and picks
 * a selected or plain background.
 */
package ru.welnonix.feature.coupon_constructor.ui.progress.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.welnonix.R

import wb.CouponProgressItem

class CouponProgressItemViewHolder(
    clickListener: (Int) -> Unit,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_cc_progress_page,
        parent,
        false
    )
) {
    private val stepTv: TextView = itemView.findViewById(R.id.cc_progress_step_tv)
    private val itemIv: ImageView = itemView.findViewById(R.id.cc_progress_item_iv)
    private val endLinkView: View = itemView.findViewById(R.id.cc_progress_end_link_view)
    private val startLinkView: View = itemView.findViewById(R.id.cc_progress_start_link_view)
    private val checkedIv: ImageView = itemView.findViewById(R.id.cc_progress_checked_iv)
    private val contentContainer: FrameLayout = itemView.findViewById(R.id.cc_progress_content_container)

    init {
        // The position is read when the tap happens, not at bind time, so it stays current after
        // items move; during a removal it can be RecyclerView.NO_POSITION.
        itemView.setOnClickListener { clickListener.invoke(bindingAdapterPosition) }
    }

    fun bind(item: CouponProgressItem) {

        // Runs after setOnClickListener in init, which had made the view clickable, so a locked
        // step ignores taps.
        itemView.isClickable = !item.isLocked

        with(endLinkView) {
            // INVISIBLE rather than GONE keeps the connector's space reserved, so rows with and
            // without links stay aligned.
            visibility = if (item.hasEndLink) View.VISIBLE else View.INVISIBLE
        }

        with(startLinkView) {
            visibility = if (item.hasStartLink) View.VISIBLE else View.INVISIBLE
        }

        with(checkedIv) {
            visibility = if (item.isChecked) View.VISIBLE else View.GONE
        }

        with(stepTv) {
            // The step number is one-based, taken from the row's position: the row at position 0
            // shows "1". It is hidden when the check mark is shown.
            text = (bindingAdapterPosition + 1).toString()
            visibility = if (item.isChecked) View.GONE else View.VISIBLE
        }

        itemIv.apply {
            visibility = if (item.isChecked) View.VISIBLE else View.GONE
            // The image loads even while the view is GONE, with bg_stub shown both while loading
            // and on failure.
            Glide.with(itemView.context)
                .load(item.imageUrl)
                .placeholder(R.drawable.bg_stub)
                .error(R.drawable.bg_stub)
                .into(this)
        }

        contentContainer.setBackgroundResource(if (item.isSelected) R.drawable.bg_cc_progress_page_selected else R.drawable.bg_cc_progress_page)
    }
}
