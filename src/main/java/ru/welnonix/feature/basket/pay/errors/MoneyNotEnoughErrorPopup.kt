/*
 * Shows a slide-down popup for a payment that failed for lack of money, with three actions that
 * each go to one Listener method. After onCreateView inflates the layout, onViewCreated maps
 * topButton, bottomButton and footerButton to changing the payment method, cancelling and
 * repeating the payment. The caller can later disable or fade the repeat button through
 * setRepeatPaymentBtnEnabled.
 */
package ru.welnonix.feature.basket.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.util.ClickDebouncer as ViewClicks
import ru.welnonix.databinding.PopupMoneyNotEnoughBinding as MoneyNotEnoughPopupBinding
import ru.welnonix.R

class MoneyNotEnoughErrorPopup(
    val listener: Listener
) : SlideDownDialog(null) {

    private val binding by viewBinding(MoneyNotEnoughPopupBinding::bind)

    override fun getSlideDownView(): NewSlideDownView =
        binding.root

    interface Listener {

        fun onChangePaymentMethod()

        fun onCancel()

        fun onRepeatPayment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // layout resource of this popup
        return inflater.inflate(R.layout.popup_money_not_enough, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewClicks.debounceClick({ listener.onChangePaymentMethod() }, binding.topButton)
        ViewClicks.debounceClick({ listener.onCancel() }, binding.bottomButton)
        ViewClicks.debounceClick({ listener.onRepeatPayment() }, binding.footerButton)
    }

    /**
     * Works through the binding, so call it only once the view exists. The enabled flag and alpha
     * are set independently, so for example (false, 0.5f) both disables the repeat button and
     * half-fades it.
     */
    fun setRepeatPaymentBtnEnabled(isEnabled: Boolean, alpha: Float) {
        binding.footerButton.apply {
            this.isEnabled = isEnabled
            this.alpha = alpha
        }
    }

    companion object {
        @JvmField val TAG: String = MoneyNotEnoughErrorPopup::class.java.simpleName

        fun newInstance(listener: Listener) = MoneyNotEnoughErrorPopup(listener)
    }
}
