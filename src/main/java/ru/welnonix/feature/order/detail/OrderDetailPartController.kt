/*
 * Shows one order-info row as an easyadapter item: an icon, a title from a string resource, a
 * value line and a list of styled "title: value" address lines. The controller creates a Holder
 * for each row and keys items by their title resource id. Holder.bind fills the fixed views, then
 * rebuilds the content container from addressParts on every bind.
 */
package ru.welnonix.feature.order.detail

import ru.welnonix.databinding.ItemOrderDetailsInfoBinding

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.core.text.inSpans

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.textview.MaterialTextView

import extensions.dpToPxRounded

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

import ru.welnonix.R
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class OrderDetailPartController : BindableItemController<OrderInfoItemModel, OrderDetailPartController.Holder>() {
        override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

        class Holder(parent: ViewGroup) : BindableViewHolder<OrderInfoItemModel>(parent, R.layout.item_order_details_info) {
            private val itemBinding by viewBinding(ItemOrderDetailsInfoBinding::bind)

            private fun buildAddressPartString(
                title: String,
                value: String,
            ): SpannedString {
                // For example, ("Street", "Lenina 5") yields "Street: Lenina 5", with "Street:" in
                // the semibold appearance, " Lenina 5" in the regular one, and the whole line
                // coloured with the theme's colorSecondary.
                val sb = SpannableStringBuilder()

                val color = ForegroundColorSpan(itemView.getMaterialAttrColor(R.attr.colorSecondary))
                val start1 = sb.length

                sb.inSpans(
                    TextAppearanceSpan(itemView.context, R.style.TextAppearance_TextView_Text300Semibold),
                ) {
                    append("$title:")
                }
                sb.inSpans(
                    TextAppearanceSpan(itemView.context, R.style.TextAppearance_TextView_Text300Regular),
                ) {
                    append(" $value")
                }

                // start1 is 0 because the builder is new, so the colour span covers the full text
                // from the title through the value.
                sb.setSpan(color, start1, sb.length, SPAN_INCLUSIVE_EXCLUSIVE)

                return SpannedString(sb)
            }

            // Each address line fills the width, wraps its height and sits 12 dp below the child
            // before it.
            private fun createTextView(): MaterialTextView {
                return MaterialTextView(itemView.context).apply {
                    this.layoutParams =
                        LinearLayout.LayoutParams(
                            MATCH_PARENT,
                            WRAP_CONTENT,
                        ).apply {
                            setMargins(0, 12.dpToPxRounded(), 0, 0)
                        }
                }
            }

            override fun bind(data: OrderInfoItemModel) {
                itemBinding.icon.setImageResource(data.icon)
                itemBinding.titleText.setText(data.title)
                itemBinding.subtitleText.text = data.value

                // Cleared first because holders are recycled; without this, address lines from the
                // previously bound item would pile up. An empty addressParts list leaves content
                // empty.
                itemBinding.content.removeAllViews()
                data.addressParts.forEach { (title, value) ->
                    itemBinding.content.addView(createTextView().apply {
                        text = buildAddressPartString(title, value)
                    })
                }
            }
        }

        /**
         * Rows are identified by their title resource, so two rows with the same title get the
         * same id.
         */
        override fun getItemId(data: OrderInfoItemModel): Any = data.title
    }
