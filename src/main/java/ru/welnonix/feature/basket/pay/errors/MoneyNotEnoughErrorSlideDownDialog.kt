/*
 * Shows the popup_money_not_enough layout as a slide-down dialog with three buttons, each wired
 * through ClickDebouncer to one Listener callback: the bottom button to onCancel, the top one to
 * onConfirm and the footer one to onRepeatPayment. The caller decides what each callback does and
 * can toggle the footer button through setRepeatPaymentBtnEnabled.
 */
package ru.welnonix.feature.basket.pay.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.PopupMoneyNotEnoughBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ClickDebouncer as ClickUtils

class MoneyNotEnoughErrorSlideDownDialog(
    val listener: Listener
) : BaseSlideDownDialog(null) {
    private val binding by viewBinding(PopupMoneyNotEnoughBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_money_not_enough, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickUtils.debounceClick({
            listener.onCancel()
        }, binding.bottomButton)
        ClickUtils.debounceClick({
            listener.onConfirm()
        }, binding.topButton)
        ClickUtils.debounceClick({
            listener.onRepeatPayment()
        }, binding.footerButton)
    }

    /**
     * Reads the binding, so call it only after the view is created. Enabled state and alpha are
     * set independently, so a caller would pass, for example, false with 0.5f to make the repeat
     * button look inactive.
     */
    fun setRepeatPaymentBtnEnabled(isEnabled: Boolean, alpha: Float) {
        binding.footerButton.isEnabled = isEnabled
        binding.footerButton.alpha = alpha
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
        fun onRepeatPayment()
    }

    companion object {
        @JvmField
        val TAG: String = "MoneyNotEnoughErrorSlideDownDialog"

        fun create(listener: Listener): MoneyNotEnoughErrorSlideDownDialog {
            return MoneyNotEnoughErrorSlideDownDialog(listener)
        }
    }
}
