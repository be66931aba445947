/*
 * Bottom sheet dialog with a single OK button, built from a NotEnoughBonusesListener and a close
 * listener, both required. onViewCreated only wires the button. A tap runs onOk first and
 * dismisses the dialog after it, the reverse of the order in the other pay popups.
 */
package ru.welnonix.feature.basket.pay.vtb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.DialogVtbNotEnoughBonusesBinding
import ru.welnonix.R
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.feature.base.SlideDownDialog.OnCloseListener

class VtbNotEnoughBonusesPopup(
    private val listener: NotEnoughBonusesListener,
    onCloseListener: OnCloseListener
) : SlideDownDialog(onCloseListener) {

    interface NotEnoughBonusesListener {
        fun onOk()
    }

    private val binding: DialogVtbNotEnoughBonusesBinding by viewBinding(DialogVtbNotEnoughBonusesBinding::bind)

    companion object {
        @JvmField
        val TAG: String = VtbNotEnoughBonusesPopup::class.java.simpleName

        fun create(listener: NotEnoughBonusesListener, onCloseListener: OnCloseListener)
            = VtbNotEnoughBonusesPopup(listener, onCloseListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vtb_not_enough_bonuses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onOk runs before dismiss() is called, so the owner's handler executes while this dialog
        // has not yet been asked to close.
        binding.okButton.setOnClickListener {
            listener.onOk()
            dismiss()
        }
    }

    override fun getSlideDownView(): NewSlideDownView = binding.vtbNotEnoughBonusesSlideDownView
}
