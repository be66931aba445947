package ru.welnonix.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/**
 * A dialog that the host screen adds over its content into a container of its own, on the back
 * stack, so Back closes it like any other screen.
 */
abstract class DialogFragmentBase : Fragment() {

    /**
     * Takes the dialog off the screen it was added to.
     */
    protected fun close() {
        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Asks whether the card to add is a Sberbank card, whose SberSpasibo bonuses can pay for the
     * order. The answer goes to the callback: true for the Sberbank card, false for another card.
     */
    class ConfirmationDialog : DialogFragmentBase() {

        internal var isSyrovelCardRequested = false

        internal var callback: ((Boolean) -> Unit)? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_confirmation_dialog, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.findViewById<TextView>(R.id.confirmationDialogMessage).text = getString(
                if (isSyrovelCardRequested) R.string.confirmation_dialog_syrovel_card else R.string.confirmation_dialog_bank_card
            )
            view.findViewById<View>(R.id.confirmationDialogPositive).setOnClickListener { answer(true) }
            view.findViewById<View>(R.id.confirmationDialogNegative).setOnClickListener { answer(false) }
        }

        private fun answer(result: Boolean) {
            val callback = callback
            close()
            callback?.invoke(result)
        }
    }

    object ConfirmationDialogFactory {

        @JvmStatic
        val TAG: String = ConfirmationDialog::class.java.simpleName

        val tag: String
            get() = TAG

        @JvmStatic
        fun create(isSyrovelCardRequested: Boolean, callback: (Boolean) -> Unit): DialogFragmentBase =
            ConfirmationDialog().apply {
                this.isSyrovelCardRequested = isSyrovelCardRequested
                this.callback = callback
            }
    }
}
