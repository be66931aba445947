/*
 * Shows a slide-down dialog from popup_money_not_enough with three buttons (top, bottom and
 * footer), each routed to its own Listener method. While the view exists, callers can also enable
 * or disable the footer button and set its alpha.
 */
package ru.welnonix.feature.cart.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.PopupMoneyNotEnoughBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ClickDebouncer

class MoneyNotEnoughErrorSlideDownDialog(
    val listener: Listener
) : BaseSlideDownDialogFragment(null) {

    private val binding by viewBinding(PopupMoneyNotEnoughBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_money_not_enough, container, false)

    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, and the three buttons are wired after it.
        super.onViewCreated(view, savedInstanceState)

        ClickDebouncer.debounceClick(
            { listener.onBottomButtonClick() },
            binding.bottomButton
        )
        ClickDebouncer.debounceClick(
            { listener.onTopButtonClick() },
            binding.topButton
        )
        ClickDebouncer.debounceClick(
            { listener.onFooterButtonClick() },
            binding.footerButton
        )
    }

    /**
     * Enabled state and alpha are set independently, so (false, 0.5f) both disables the footer
     * button and dims it. This method reads the binding, so call it only while the dialog's view
     * exists.
     */
    fun setRepeatPaymentBtnEnabled(isEnabled: Boolean, alpha: Float) {
        binding.footerButton.isEnabled = isEnabled
        binding.footerButton.alpha = alpha
    }

    interface Listener {
        fun onTopButtonClick()
        fun onBottomButtonClick()
        fun onFooterButtonClick()
    }

    companion object {
        @JvmField
        val TAG = "MoneyNotEnoughErrorSlideDownDialog"

        fun create(listener: Listener) =
            MoneyNotEnoughErrorSlideDownDialog(listener)
    }
}
