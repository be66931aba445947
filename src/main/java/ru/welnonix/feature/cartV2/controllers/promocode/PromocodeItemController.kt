/*
 * Renders one promo-code row in the cart list. The controller creates Holders and gives every item
 * the same id and a view type, both taken from its class name; viewTypeId exposes that view type
 * without needing an instance. The Holder registers a debounced click on the content container
 * once, in init. Each bind then fills the description and the error text and applies the enabled
 * state. A disabled row has its title dimmed to half opacity, clicks turned off and the press
 * animation removed.
 */
package ru.welnonix.feature.cartV2.controllers.promocode

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.animation.AnimatorInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemCartPromocodeBinding
import ru.welnonix.util.extension.expandHitArea
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class PromocodeItemController(private val onClick: () -> Unit) : BindableItemController<PromocodeUiItem, PromocodeItemController.Holder>() {

    inner class Holder(parent: ViewGroup) : BindableViewHolder<PromocodeUiItem>(parent, R.layout.item_cart_promocode) {

        private val binding by viewBinding(ItemCartPromocodeBinding::bind)

        /**
         * Loaded once per holder and reattached on each enabled bind, so rebinding never inflates
         * the animator again; it is detached while the row is disabled.
         */
        private val changeAlphaSelector = AnimatorInflater.loadStateListAnimator(itemView.context, R.animator.alpha_on_touch_stateful_animator)

        init {
            binding.itemPromocodeContentContainer.setOnClickListenerWithDebounce { this@PromocodeItemController.onClick() }
            // Let taps anywhere on the item reach the content container
            binding.itemPromocodeContentContainer.expandHitArea(binding.root)
        }

        private fun setState(isEnabled: Boolean) {
            binding.titleText.alpha = if (isEnabled) 1f else 0.5f
            binding.itemPromocodeContentContainer.isClickable = isEnabled
            binding.itemPromocodeContentContainer.stateListAnimator = if (isEnabled) changeAlphaSelector else null
        }

        override fun bind(data: PromocodeUiItem) {
            binding.titleText.text = data.description
            binding.itemPromocodeErrorTextTv.text = data.errorText
            // An empty errorText, which is the default, hides the error line instead of leaving a
            // blank gap.
            binding.itemPromocodeErrorTextTv.isVisible = data.errorText.isNotEmpty()
            setState(data.isEnabled)
        }
    }

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(parent)

    override fun getItemId(data: PromocodeUiItem): String = tag

    override fun viewType(): Int = tagHash

    companion object {
        private val tag = PromocodeItemController::class.java.simpleName
        private val tagHash = tag.hashCode()

        val viewTypeId: Int
            get() = tagHash
    }
}
