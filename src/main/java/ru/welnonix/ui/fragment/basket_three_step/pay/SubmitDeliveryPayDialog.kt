package ru.welnonix.ui.fragment.basket_three_step.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.welnonix.R

/**
 * Last check before paying a delivery order, over the whole window: when it comes and where to.
 * Without [buttonsVisibility] the screen only informs and is closed with Back. Pay and cancel go
 * to the callback and close the screen.
 */
class SubmitDeliveryPayDialog : Fragment() {

    private var callback: BasketPayStepFragment.PopupCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_submit_delivery_pay_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.submitDeliveryPayTitle).text = args.getString(ARG_TITLE)
        view.findViewById<TextView>(R.id.submitDeliveryPayAddress).text = args.getString(ARG_ADDRESS)
        view.findViewById<View>(R.id.submitDeliveryPayButtons).visibility =
            if (args.getBoolean(ARG_BUTTONS_VISIBLE)) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.submitDeliveryPayConfirmBtn).setOnClickListener {
            close()
            callback?.onConfirm()
        }
        view.findViewById<Button>(R.id.submitDeliveryPayCancelBtn).setOnClickListener {
            close()
            callback?.onCancel()
        }
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        @JvmField
        val TAG: String = SubmitDeliveryPayDialog::class.java.simpleName

        private const val ARG_TITLE = "title"
        private const val ARG_ADDRESS = "address"
        private const val ARG_BUTTONS_VISIBLE = "buttons_visible"

        /**
         * [title] tells when the order comes, [address] where to.
         */
        fun newInstance(
            title: String?,
            address: String?,
            callback: BasketPayStepFragment.PopupCallback,
            buttonsVisibility: Boolean
        ): SubmitDeliveryPayDialog = SubmitDeliveryPayDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_ADDRESS, address)
                putBoolean(ARG_BUTTONS_VISIBLE, buttonsVisibility)
            }
            this.callback = callback
        }
    }
}
