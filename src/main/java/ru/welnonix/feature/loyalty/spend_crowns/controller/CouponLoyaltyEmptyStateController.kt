/*
 * Renders the single message row for an empty coupon list. Its texts and height are chosen by the
 * authorization flag, and its button runs the supplied callback in both cases.
 */
package ru.welnonix.feature.loyalty.spend_crowns.controller

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.databinding.ItemMainLoyaltyDetailedMessageBinding
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class CouponLoyaltyEmptyStateController(
    private val onClickListener: () -> Unit,
) : BindableItemController<Boolean, CouponLoyaltyEmptyStateController.Holder>() {

    inner class Holder(
        parent: ViewGroup
    ) : BindableViewHolder<Boolean>(parent, R.layout.item_main_loyalty_detailed_message) {

        private val binding by viewBinding(ItemMainLoyaltyDetailedMessageBinding::bind)

        init {
            // Set once per holder, so rebinding never adds listeners, and the one callback serves
            // both the choose-dishes and the authorize labels.
            binding.actionButton.setOnClickListener { onClickListener() }
        }

        // data is the authorization flag
        override fun bind(data: Boolean) {
            // Signed in, the row wraps its content. Signed out, it fills the parent and asks the
            // user to authorize.
            if (data) {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.subtitleText.setText(R.string.menu_all_dishes_min_crowns_limit_reached_text)
                binding.titleText.setText(R.string.menu_variations_any)
                binding.actionButton.setText(R.string.dishes_choose_dished_for_exchange_btn_title)
            } else {
                binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.subtitleText.setText(R.string.menu_all_dishes_not_authorized)
                binding.titleText.setText(R.string.menu_all_dishes_no_dishes)
                binding.actionButton.setText(R.string.dishes_authorize_btn_title)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * The flag itself is the item id, so the signed-in and signed-out variants are different items
     * to the adapter.
     */
    override fun getItemId(item: Boolean) = item
}
