/*
 * Renders the welcome-offer card for an offer that has loaded. Each bind stores the state in the
 * holder, then fills the icon, texts, button and image from the offer. The click listener is set
 * once in init and reads the stored state, so a click acts on the most recently bound offer and
 * does nothing before the first bind. The offer's isReadyForUse flag picks both the title text
 * (description or descriptionAlt) and the button style (filled or outlined).
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.extensions.getString2
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import image.loader.ImageRequest as ImageUrlRequest
import ru.welnonix.R
import app.ui.binding.PromoButtonBinding as ItemMenuWelcomeOfferBinding
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.feature.menu.list.items.WelcomeOfferState
import ru.welnonix.util.extension.actionIfChanged
import ru.welnonix.util.extension.getColorStateList
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class CdpWelcomeOfferController(
    private val onButtonClick: (WelcomeOffer) -> Unit
) : BindableItemController<WelcomeOfferState.SuccessWelcomeOfferState, CdpWelcomeOfferController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    // Every state of this item shares one id
    protected open fun toStableId(data: WelcomeOfferState.SuccessWelcomeOfferState): Any =
        WelcomeOfferState::class.java.hashCode()

    override fun getItemId(data: WelcomeOfferState.SuccessWelcomeOfferState) = toStableId(data)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<WelcomeOfferState.SuccessWelcomeOfferState>(parent, R.layout.item_menu_welcome_offer) {
        private val binding: ItemMenuWelcomeOfferBinding by viewBinding(ItemMenuWelcomeOfferBinding::bind)
        // Holds the last bound state for the click listener; it stays null until the first bind.
        private var data: WelcomeOfferState.SuccessWelcomeOfferState? = null

        init {
            with(binding) {
                // The listener is set here rather than in bind, so rebinding a reused holder does
                // not add listeners again.
                actionButton.setOnClickListenerWithDebounce {
                    data?.offer?.let(onButtonClick)
                }
            }
        }

        override fun bind(data: WelcomeOfferState.SuccessWelcomeOfferState) {
            this.data = data
            val offer = data.offer

            with(binding) {
                setTopLeftIcon(this, R.drawable.hit)
                subtitleText.text = offer.dish?.title

                // A null dish leaves the subtitle and title set to null.
                titleText.text = if (offer.isReadyForUse) {
                    offer.dish?.description
                } else {
                    offer.dish?.descriptionAlt
                }

                // The button text is set even when the line below hides the button.
                setButtonText(this, offer.button?.name)
                // The button is hidden when the deep link is null or empty, e.g. "" hides it.
                actionButton.isVisible = !offer.button?.deepLink.isNullOrEmpty()

                // Both branches set text color, background and tint, so a reused holder keeps
                // nothing from the style of its previous offer.
                if (offer.isReadyForUse) {
                    setFillButtonStyle(this)
                } else {
                    setOutlineButtonStyle(this)
                }

                renderImage(offer.dish?.imageUrl)
            }
        }

        private fun setButtonText(binding: ItemMenuWelcomeOfferBinding, buttonName: String?) {
            val promoButton = binding.actionButton
            // A null or blank name falls back to the get_gift string, e.g. "  " shows that
            // fallback.
            val effectiveButtonName = buttonName?.takeIf { it.isNotBlank() }
                ?: getString2(R.string.get_gift)

            promoButton.setText(effectiveButtonName)
        }

        private fun setOutlineButtonStyle(binding: ItemMenuWelcomeOfferBinding) {
            with(binding.actionButton) {
                setTextColor(itemView.getColorStateList(R.color.orange_color_state_textview))
                setBackgroundResource(R.drawable.button_stroke_orange_corner_8)

                // The tint is set explicitly so that the orange tint set by the fill style on a
                // reused holder is replaced.
                setBackgroundTintColorRes(R.color.background_white)
            }
        }

        private fun setFillButtonStyle(binding: ItemMenuWelcomeOfferBinding) {
            with(binding.actionButton) {
                setTextColorRes(R.color.brown_300)
                setBackgroundResource(R.drawable.button_fill_orange_corner_8)
                setBackgroundTintColorRes(R.color.background_orange)
            }
        }

        private fun setTopLeftIcon(binding: ItemMenuWelcomeOfferBinding, @DrawableRes iconRes: Int) {
            with(binding.trailingIcon) {
                setImageResource(iconRes)
            }
        }

        private fun renderImage(imageUrl: String?) {
            with(binding.leadingIcon) {
                // The Glide load goes through actionIfChanged with the view and the URL, and the
                // placeholder shows while the image loads.
                actionIfChanged(this, imageUrl) {
                    Glide.with(context)
                        .load(ImageUrlRequest(imageUrl))
                        .placeholder(R.drawable.placeholder_circle_primary)
                        .into(this)
                }
            }
        }
    }
}
