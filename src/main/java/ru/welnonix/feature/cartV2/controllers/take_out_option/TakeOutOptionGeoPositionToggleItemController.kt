/*
 * Shows a switch row whose checked state comes only from the Boolean passed to bind. The Holder
 * consumes drag moves. On a tap it flips the switch back before calling onClick, so the switch
 * shows a new state only after the list binds a new value. As in the other controllers, every item
 * gets the same id and the view type is the hash of the class name.
 */
package ru.welnonix.feature.cartV2.controllers.take_out_option

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemTakeOutOptionGeoPositionToggleBinding
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class TakeOutOptionGeoPositionToggleItemController(
    private val onClick: () -> Unit
) : BindableItemController<Boolean, TakeOutOptionGeoPositionToggleItemController.Holder>() {

    /**
     * The touch listener set in init handles events without calling performClick, which is the
     * warning this suppression covers.
     */
    @SuppressLint("ClickableViewAccessibility")
    class Holder(parent: ViewGroup, onClick: () -> Unit) : BindableViewHolder<Boolean>(parent, R.layout.item_take_out_option_geo_position_toggle) {

        private val binding by viewBinding(ItemTakeOutOptionGeoPositionToggleBinding::bind)

        override fun bind(data: Boolean) {
            binding.switchButton.isChecked = data
        }

        init {
            with(binding.switchButton) {
                // Swallow drag gestures so the switch only reacts to taps
                setOnTouchListener { _, event -> event.actionMasked == MotionEvent.ACTION_MOVE }
                setOnClickListener {
                    // The tap has already flipped the switch; it is flipped back so that only bind
                    // sets its state.
                    toggle()
                    // Runs after toggle(), so the callback sees the switch still in its bound
                    // state; the caller must bind the flipped value for the switch to change.
                    onClick()
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent, onClick)

    override fun getItemId(data: Boolean): String = tag

    override fun viewType(): Int = tagHash

    companion object {
        private val tag = TakeOutOptionGeoPositionToggleItemController::class.java.simpleName
        private val tagHash = TakeOutOptionGeoPositionToggleItemController::class.java.simpleName.hashCode()

        val viewTypeId: Int
            get() = tagHash
    }
}
