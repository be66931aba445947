/*
 * Shows the two variants of the welcome offer card in an easyadapter list and passes button taps
 * to the caller. The controller creates holders and gives every item the same id. Each holder
 * remembers the last item bound to it, and its one click listener passes that item to
 * onButtonClick. Binding picks the texts and the button style from the variant.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.databinding.ItemMenuWelcomeOfferBinding
import ru.welnonix.feature.menu.list.items.WelcomeOfferItem
import ru.welnonix.util.extension.getColorStateList
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class WelcomeOfferController(
    private val onButtonClick: (WelcomeOfferItem) -> Unit
) : BindableItemController<WelcomeOfferItem, WelcomeOfferController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * The id comes from the controller class, not from the item. Every welcome offer item
     * therefore reports the same id, and the adapter treats any two of them as the same entry
     * across updates.
     */
    override fun getItemId(data: WelcomeOfferItem): Any {
        return this::class.java.hashCode()
    }

    inner class Holder(
        parent: ViewGroup
    ) : BindableViewHolder<WelcomeOfferItem>(parent, R.layout.item_menu_welcome_offer) {

        private val binding by viewBinding(ItemMenuWelcomeOfferBinding::bind)

        /**
         * This is null until the first bind, so a tap before then does nothing. Each bind replaces
         * it, so a recycled holder reports its current item.
         */
        private var data: WelcomeOfferItem? = null

        init {
            // The listener is registered once per holder, not on every bind. It reads data when
            // the tap happens instead of capturing an item.
            binding.offerBtn.setOnClickListener {
                data?.let {
                    onButtonClick(it)
                }
            }
        }

        override fun bind(data: WelcomeOfferItem) {
            // Reads the delegated property once into a local for the helper calls below.
            val binding = binding
            this.data = data

            // Both variants share the icon and the title. Outlined shows the doubles text with an
            // outline button, and Filled shows the save text with a filled button.
            when (data) {
                WelcomeOfferItem.Outlined -> {
                    setTopLeftIcon(binding, R.drawable.ic_app)
                    setTitleText(binding, R.string.offer_card_doubles_title_text)
                    setDescriptionText(binding, R.string.offer_card_doubles_text)
                    setButtonText(binding, R.string.offer_card_doubles_button_text)
                    setOutlineButtonStyle(binding)
                }

                WelcomeOfferItem.Filled -> {
                    setTopLeftIcon(binding, R.drawable.ic_app)
                    setTitleText(binding, R.string.offer_card_doubles_title_text)
                    setDescriptionText(binding, R.string.offer_card_doubles_save_text)
                    setButtonText(binding, R.string.offer_card_save_button_text)
                    setFillButtonStyle(binding)
                }
            }
        }

        private fun setTopLeftIcon(binding: ItemMenuWelcomeOfferBinding, @DrawableRes res: Int) {
            binding.topLeftIcon.setImageResource(res)
        }

        private fun setTitleText(binding: ItemMenuWelcomeOfferBinding, @StringRes res: Int) {
            binding.titleText.setText(res)
        }

        private fun setDescriptionText(binding: ItemMenuWelcomeOfferBinding, @StringRes res: Int) {
            binding.descriptionText.setText(res)
        }

        private fun setButtonText(binding: ItemMenuWelcomeOfferBinding, @StringRes res: Int) {
            binding.offerBtn.setText(res)
        }

        /**
         * Each style sets the text color, background and tint together. A holder rebound from one
         * variant to the other keeps nothing of the previous style.
         */
        private fun setOutlineButtonStyle(binding: ItemMenuWelcomeOfferBinding) {
            binding.offerBtn.setTextColor(itemView.getColorStateList(R.color.misc_black_day_night_selector))
            binding.offerBtn.setBackgroundResource(R.drawable.bg_outline_button)
            binding.offerBtn.setBackgroundTintColorRes(R.color.misc_white_day_night_selector)
        }

        private fun setFillButtonStyle(binding: ItemMenuWelcomeOfferBinding) {
            binding.offerBtn.setTextColorRes(R.color.misc_white)
            binding.offerBtn.setBackgroundResource(R.drawable.bg_fill_button)
            binding.offerBtn.setBackgroundTintColorRes(R.color.misc_black)
        }
    }

}
