/*
 * Binds a points-payment row in a cart list from two inputs. SberSbasiboState supplies the switch
 * position and the withdraw amount. SberSyrovelCartData decides whether the row is usable and
 * which subtitle it shows. The controller fixes the row's view type and id. Its Holder wires user
 * touches to the two callbacks once, at creation. bind then refreshes the subtitle, the switch and
 * the enabled look on every rebind.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber.controller

import android.animation.AnimatorInflater
import android.view.MotionEvent
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.getFormattedString
import app.extensions.getString
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import ru.welnonix.R
import ru.welnonix.databinding.ItemSberSyrovelBinding
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState
import ru.welnonix.util.ModelUtil
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController

class SberSyrovelUiStateController(
    private val onItemClick: () -> Unit,
    private val onSwitchChecked: (Boolean) -> Unit,
) : DoubleBindableItemController<SberSbasiboState, SberSyrovelCartData, SberSyrovelUiStateController.Holder>() {

    companion object {
        private val TAG = SberSyrovelUiStateController::class.java.simpleName
        private val TAG_HASH = TAG.hashCode()

        /**
         * This returns the same value as viewType(), so code without a controller instance can
         * match this row type.
         */
        fun getViewType(): Int = TAG_HASH
    }

    override fun viewType(): Int {
        return TAG_HASH
    }

    /**
     * The id comes from the class name only, so every data pair maps to the same item id and a
     * list holds at most one such row.
     */
    override fun getItemId(data1: SberSbasiboState, data2: SberSyrovelCartData): Int {
        return TAG.hashCode()
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    inner class Holder(parent: ViewGroup) :
        DoubleBindableViewHolder<SberSbasiboState, SberSyrovelCartData>(
            parent,
            R.layout.item_sber_syrovel,
        ) {

        private val itemBinding by viewBinding(ItemSberSyrovelBinding::bind)

        /**
         * The animator is loaded once per holder and reattached whenever the row is enabled again.
         */
        private val changeSizeSelector = AnimatorInflater.loadStateListAnimator(
            itemView.context,
            R.animator.change_size,
        )

        init {
            with(itemBinding) {
                // Returning true for ACTION_MOVE consumes drag gestures, so sliding the switch
                // thumb does not change it. Taps still reach the click listener.
                toggleSwitch.setOnTouchListener { _, event ->
                    event.actionMasked == MotionEvent.ACTION_MOVE
                }

                toggleSwitch.setOnClickListener {
                    // The value passed is the switch state after the tap has toggled it.
                    onSwitchChecked(toggleSwitch.isChecked)
                }

                container.setOnClickListener {
                    onItemClick()
                }
            }
        }

        override fun bind(state: SberSbasiboState, data: SberSyrovelCartData) {
            with(itemBinding) {
                // The checks run in priority order, and the first match wins. For example, enough
                // points with a promocode applied and the minimum price reached gives the
                // promocode message and a disabled row. Only when all three checks pass is the
                // withdrawable amount shown and the row enabled.
                val (subtitle, isEnabled) = when {
                    !data.hasEnoughSberSyrovelToPay -> {
                        getString(R.string.sber_syrovel_not_enough_points) to false
                    }

                    data.isPromocodeApplied -> {
                        getString(R.string.sber_syrovel_disabled_due_to_promocode) to false
                    }

                    !data.isMinOrderPriceReached -> {
                        // The minimum price is formatted without kopecks, while the withdraw
                        // amount below keeps them.
                        getFormattedString(
                            R.string.sber_syrovel_min_order_price_not_reached,
                            ModelUtil.getThousandsSeparatedStringWithoutKopecks(data.sberSyrovelMinOrderPrice),
                        ) to false
                    }

                    else -> {
                        getFormattedString(
                            R.string.sber_syrovel_withdraw_points_available,
                            ModelUtil.getThousandsSeparatedString(state.withdrawAmount),
                        ) to true
                    }
                }

                subtitleText.text = subtitle
                // Setting isChecked in code does not fire the click listener, so rebinding never
                // calls onSwitchChecked.
                toggleSwitch.isChecked = state.useBonuses

                setEnabled(isEnabled)
            }
        }

        /**
         * Disabling dims only valueText. It also blocks both the switch and row clicks and removes
         * the press-size animation.
         */
        private fun setEnabled(enabled: Boolean) {
            with(itemBinding) {

                valueText.alpha = if (enabled) 1f else 0.5f
                toggleSwitch.isEnabled = enabled
                container.isClickable = enabled
                container.stateListAnimator = if (enabled) changeSizeSelector else null
            }
        }
    }
}
