/*
 * Binds a paid modifier tile with its image, name, price and the count already added, and forwards
 * taps as the modifier id to onAppendPaidModifierListener. The holder stores the bound id, so the
 * click listener, set once in init, reports whichever item is currently shown. Selection and
 * clickability are recomputed from count and isMaxLimitReached on every bind.
 */
package ru.welnonix.feature.menu.dish_details.controller.modifiers

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.ItemPaidModifierBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.dish_details.model.PaidModifierUi
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class PaidModifierController(private val onAppendPaidModifierListener: (uid: IId) -> Unit) :
    BindableItemController<PaidModifierUi, PaidModifierController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    /**
     * Prefixing the tag keeps these ids distinct from a bare modifier id used by another item type
     * in the same list.
     */
    override fun getItemId(data: PaidModifierUi) = "$PAID_MODIFIER_TAG ${data.id}"

    inner class Holder(parent: ViewGroup) : BindableViewHolder<PaidModifierUi>(parent, R.layout.item_paid_modifier) {

        private val binding by viewBinding(ItemPaidModifierBinding::bind)

        private var modifierId: IId? = null

        init {
            binding.root.setOnClickListenerWithDebounce(300) {
                // Nothing is reported before the first bind, because modifierId is still null
                // then.
                modifierId?.let(onAppendPaidModifierListener::invoke)
            }
        }

        override fun bind(data: PaidModifierUi) {
            modifierId = data.id
            binding.subtitleText.text = data.name
            renderImage(data)
            renderPrice(data)
            renderModifierCount(data)
            binding.root.isSelected = data.count > 0
            // Once the maximum is reached the tile stops taking taps, while any count above 0
            // still marks it selected.
            binding.root.isClickable = !data.isMaxLimitReached
        }

        private fun renderImage(data: PaidModifierUi) = with(binding) {
            Glide.with(itemView.context)
                .load(data.imageUrl)
                .into(ShimmerTarget(modifierIconIv, dishModifierShimmer))
        }

        private fun renderPrice(data: PaidModifierUi) = with(binding) {
            val isHidden = data.price.isZeroValue()
            // isInvisible keeps the price's layout space, so the tile does not change size for
            // zero-priced modifiers.
            modifierPriceTv.isInvisible = isHidden
            if (!isHidden) modifierPriceTv.text = itemView.context.getString(
                R.string.price_rouble,
                ModelUtil.getThousandsSeparatedString(data.price.getActualPriceAsString())
            )
        }

        private fun renderModifierCount(data: PaidModifierUi) {
            // A count of 0 hides the badge, though the text "0" is still set.
            binding.titleText.isVisible = data.count > 0
            binding.titleText.text = "${data.count}"
        }
    }

    companion object {
        private const val PAID_MODIFIER_TAG = "PAID_MODIFIER_TAG"
    }
}
