/*
 * Renders the welcome-offer promo card in one of two variants and passes the bound variant back
 * when the action button is tapped. bind picks a branch by variant and calls small setters that
 * each write one view of the binding. The two branches share icon, title and picture but differ in
 * description, button text and button style.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.PromoButtonBinding as ItemMenuWelcomeOfferBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.feature.menu.list.items.WelcomeOfferVariant
import ru.welnonix.util.extension.getColorStateList
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class DefaultWelcomeOfferController(
    private val onButtonClick: (WelcomeOfferVariant) -> Unit,
) : BindableItemController<WelcomeOfferVariant, DefaultWelcomeOfferController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    /**
     * Constant id from the class hash, so both variants count as the same row by id.
     */
    override fun getItemId(data: WelcomeOfferVariant) =
        DefaultWelcomeOfferController::class.java.hashCode()

    inner class Holder(
        parent: ViewGroup,
    ) : BindableViewHolder<WelcomeOfferVariant>(parent, R.layout.item_menu_welcome_offer) {

        private val binding: ItemMenuWelcomeOfferBinding by viewBinding(ItemMenuWelcomeOfferBinding::bind)

        // Kept for the click listener registered in init; taps before the first bind are ignored.
        private var data: WelcomeOfferVariant? = null

        init {
            binding.actionButton.setOnClickListener {
                data?.let {
                    onButtonClick(it)
                }
            }
        }

        override fun bind(data: WelcomeOfferVariant) {
            this.data = data

            // Each branch sets every view, button style included, because a recycled holder may
            // still show the other variant's content; a new variant needs all six calls.
            when (data) {
                WelcomeOfferVariant.FirstWelcomeOffer -> {
                    setTopLeftIcon(binding, R.drawable.ic_hamburger)
                    setTitleText(binding, R.string.first_welcome_offer_title_text)
                    setPicture(binding, R.drawable.im_offer_welcome)
                    setDescriptionText(binding, R.string.first_welcome_offer_description_text)
                    setButtonText(binding, R.string.first_welcome_offer_button_text)

                    setOutlineButtonStyle(binding)
                }

                WelcomeOfferVariant.SecondWelcomeOffer -> {
                    setTopLeftIcon(binding, R.drawable.ic_hamburger)
                    // The second variant reuses the first variant's title string.
                    setTitleText(binding, R.string.first_welcome_offer_title_text)
                    setPicture(binding, R.drawable.im_offer_welcome)
                    setDescriptionText(binding, R.string.second_welcome_offer_description_text)
                    setButtonText(binding, R.string.second_welcome_offer_button_text)

                    setFillButtonStyle(binding)
                }
            }
        }

        // Writes the trailingIcon view.
        private fun setTopLeftIcon(binding: ItemMenuWelcomeOfferBinding, @DrawableRes iconRes: Int) {
            binding.trailingIcon.setImageResource(iconRes)
        }

        private fun setTitleText(binding: ItemMenuWelcomeOfferBinding, @StringRes strRes: Int) {
            binding.titleText.setText(strRes)
        }

        // Writes the leadingIcon view.
        private fun setPicture(binding: ItemMenuWelcomeOfferBinding, @DrawableRes iconRes: Int) {
            binding.leadingIcon.setImageResource(iconRes)
        }

        private fun setDescriptionText(
            binding: ItemMenuWelcomeOfferBinding,
            @StringRes strRes: Int,
        ) {
            binding.subtitleText.setText(strRes)
        }

        private fun setButtonText(binding: ItemMenuWelcomeOfferBinding, @StringRes strRes: Int) {
            binding.actionButton.setText(strRes)
        }

        // Both style helpers set text colour, background drawable and background tint, so either
        // one fully overwrites what the other left on a reused button.
        private fun setFillButtonStyle(binding: ItemMenuWelcomeOfferBinding) {
            binding.actionButton.setTextColorRes(R.color.white)
            binding.actionButton.setBackgroundResource(R.drawable.bg_rect_rounded_32_filled)
            binding.actionButton.setBackgroundTintColorRes(R.color.coupon_activation)
        }

        private fun setOutlineButtonStyle(binding: ItemMenuWelcomeOfferBinding) {
            // Text colour here comes from itemView's getColorStateList extension, whereas the fill
            // style passes a colour resource directly.
            binding.actionButton.setTextColor(itemView.getColorStateList(R.color.color_black))
            binding.actionButton.setBackgroundResource(R.drawable.bg_rect_rounded_32_outline)
            binding.actionButton.setBackgroundTintColorRes(R.color.coupon_detail)
        }
    }
}
