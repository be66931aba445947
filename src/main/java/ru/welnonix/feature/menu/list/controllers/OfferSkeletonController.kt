/*
 * Abstract controller for an offer skeleton card. Each subclass passes a drawable resource through
 * the constructor, and every bound holder shows that image whatever OfferState it receives. The
 * animation view is started once per holder in init, not on each bind.
 */
package ru.welnonix.feature.menu.list.controllers

import ru.welnonix.R
import android.animation.ValueAnimator.INFINITE
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.ItemMenuOfferSkeletonBinding
import ru.welnonix.feature.menu.list.items.OfferState
import ru.surfstudio.android.easyadapter.controller.BindableItemController

abstract class OfferSkeletonController(@DrawableRes private val imageResId: Int) :
    BindableItemController<OfferState, OfferSkeletonController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<OfferState>(parent, R.layout.item_menu_offer_skeleton) {

        private val binding by viewBinding { ItemMenuOfferSkeletonBinding.bind(itemView) }

        init {
            binding.animationView.apply {
                // INFINITE makes the animation loop for as long as the holder lives, so bind never
                // needs to restart it.
                repeatCount = INFINITE
                playAnimation()
            }
        }

        override fun bind(data: OfferState) {
            binding.imageView.setImageResource(imageResId)
        }
    }
}
