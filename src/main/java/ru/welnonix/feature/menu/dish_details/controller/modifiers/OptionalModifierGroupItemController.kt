/*
 * Renders one optional modifier row. Tapping the row marks the modifier as removed or restores it,
 * and the removed state shows a struck-through, faded name and a rotated icon. A tap animates the
 * row at once and reports the modifier id and its parent id through onItemClick. The holder only
 * sees the new state when the adapter binds fresh data. bind sets the resting look from isDeleted
 * but leaves rotation and alpha to a running animation.
 */
package ru.welnonix.feature.menu.dish_details.controller.modifiers

import android.animation.ValueAnimator
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import app.ui.binding.ImageTextViewBinding as ItemDeleteModifiersBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.dish_details.model.OptionalModifierUi
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class OptionalModifierGroupItemController(private val onItemClick: (modifierId: IId, parentModifierId: IId) -> Unit) :
    BindableItemController<OptionalModifierUi, OptionalModifierGroupItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    override fun getItemId(data: OptionalModifierUi) = data.id

    inner class Holder(parent: ViewGroup) : BindableViewHolder<OptionalModifierUi>(parent, R.layout.item_delete_modifiers) {

        private val binding by viewBinding(ItemDeleteModifiersBinding::bind)

        /**
         * Last bound item. It stays null until the first bind, so taps before that do nothing.
         */
        private var modifier: OptionalModifierUi? = null

        init {
            binding.root.setOnClickListenerWithDebounce(200) {
                val modifier = modifier ?: return@setOnClickListenerWithDebounce
                // The direction comes from the last bound isDeleted, because the stored item only
                // changes on the next bind.
                changeStateWithAnimation(!modifier.isDeleted)
                onItemClick(modifier.id, modifier.parentModifierId)
            }
        }

        override fun bind(data: OptionalModifierUi) {
            // A running animation survives a rebind within the same parent group, so the update
            // that follows a tap does not cut it short.
            if (modifier?.parentModifierId != data.parentModifierId) strikingAnimator?.cancel()
            if (data.isDeleted) setStateDisabled()
            else setStateEnabled()
            modifier = data
            binding.text.text = data.name
        }

        private fun setStateEnabled() {
            applyStrikingViewState(false)
            // While the animator runs, rotation and alpha belong to it, and a null animator counts
            // as not running.
            if (strikingAnimator?.isRunning != true) {
                binding.image.rotation = 0f
                binding.text.alpha = 1f
            }
        }

        private fun setStateDisabled() {
            applyStrikingViewState(true)
            if (strikingAnimator == null || (strikingAnimator?.isRunning == false)) {
                binding.image.rotation = 45f
                binding.text.alpha = 0.5f
            }
        }

        private var strikingAnimator: ValueAnimator? = null

        // Rotates the icon, fades the name and draws the strike-through line across it in step with the animation.
        private fun changeStateWithAnimation(isDeleted: Boolean) {
            strikingAnimator?.cancel()
            strikingAnimator = prepareValueAnimator(isDeleted) {
                // At a value of 0.5 the icon is at 22.5 degrees, the name at 0.75 alpha and the
                // line spans half the text width. The reverse run goes from 1 to 0.
                binding.image.rotation = 0f + 45f * it
                binding.text.alpha = 1f - 0.5f * it
                binding.divider.apply {
                    layoutParams = layoutParams.apply {
                        width = (binding.text.width * it).toInt()
                    }
                }
            }
            strikingAnimator?.start()
        }

        /**
         * Posted so the text width is read after layout, since before layout it can be 0 and leave
         * the line empty.
         */
        private fun applyStrikingViewState(isDeleted: Boolean) = binding.text.post {
            val width = if (isDeleted) binding.text.width else 0
            binding.divider.layoutParams = binding.divider.layoutParams.apply {
                this.width = width
            }
        }

        private fun prepareValueAnimator(
            isForwardAnimation: Boolean = true,
            onAnimationUpdate: (animation: Float) -> Unit
        ): ValueAnimator {
            val animator = if (isForwardAnimation) ValueAnimator.ofFloat(0f, 1f)
            else ValueAnimator.ofFloat(1f, 0f)
            animator.addUpdateListener {
                onAnimationUpdate(it.animatedValue as Float)
            }
            animator.duration = ANIMATION_DURATION
            return animator
        }

    }

    private companion object {
        const val ANIMATION_DURATION = 200L
    }
}
