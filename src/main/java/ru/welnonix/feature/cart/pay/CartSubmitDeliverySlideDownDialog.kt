/*
 * Slide-down confirmation for a delivery order. Its arguments supply an address, a minute window
 * measured from now, and a delivery flag. onViewCreated reads them and renders a highlighted time
 * range, the address and an optional warning. The secondary button confirms through the listener
 * and dismisses the dialog. The primary button closes it with animation, and onClosed reports
 * cancellation through the same listener. The listener is passed to newInstance and held only as a
 * field, never in the arguments.
 */
package ru.welnonix.feature.cart.pay

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.CartThreeStepPayDeliverySubmitFragmentBinding
import app.navigation.SlideDownHost
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.DateUtil

class CartSubmitDeliverySlideDownDialog : BaseSlideDownDialogFragment(null), SlideDownHost {
    override fun getSlideDownView(): NewSlideDownView = binding.submitOrderSlideDownView

    private val binding: CartThreeStepPayDeliverySubmitFragmentBinding by viewBinding(CartThreeStepPayDeliverySubmitFragmentBinding::bind)

    /**
     * Nullable, and every call site uses ?., so a dialog created without a listener still shows
     * and closes.
     */
    var listener: CartPayStepFragment.SubmitListener? = null
    private var address: String = ""
    private var deliveryIntervalStart: Int = 0
    private var deliveryIntervalEnd: Int = 0

    private var isDelivery: Boolean = false

    override fun onClosed() {
        super.onClosed()
        listener?.onCancel()
    }

    /**
     * Both ends are offsets from one DateTime.now() read, so they share a base; with start 30 and
     * end 60 the message shows now+30 and now+60 minutes, formatted by DateUtil.
     */
    private fun getTextInfoWithTime(): SpannableString {
        val gotTime = DateTime.now()
        val textInfo = getString(R.string.cart_pay_submit_dialog_delivery_time,
                DateUtil.getTimeString(gotTime.plusMinutes(deliveryIntervalStart)),
                DateUtil.getTimeString(gotTime.plusMinutes(deliveryIntervalEnd)))

        // Highlights the time range inside the message
        val textSpan = SpannableString(textInfo)
        // Colors characters 27 up to 44 of the formatted message, so the string resource must be
        // at least 44 characters long or setSpan throws.
        textSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.bk_orange)),
                27,
                44,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return textSpan
    }

    private fun onSubmit() {
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    /**
     * Missing keys, or no arguments at all, leave the defaults: an empty address, a zero-minute
     * window and isDelivery false.
     */
    private fun processArguments() {
        arguments?.apply {
            address = getString(ARGS_ADDRESS, "")
            deliveryIntervalStart = getInt(ARGS_INTERVAL_START, 0)
            deliveryIntervalEnd = getInt(ARGS_INTERVAL_END, 0)
            isDelivery = getBoolean(ARGS_INTERVAL_IS_DELIVERY, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cart_three_step_pay_delivery_submit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the title is built, since getTextInfoWithTime reads the interval fields
        // that this call fills.
        processArguments()

        binding.titleText.text = getTextInfoWithTime()
        binding.descriptionText.text = address

        binding.secondaryButton.setOnClickListener { onSubmit() }
        binding.primaryButton.setOnClickListener { closeWithAnimation() }
        // The warning appears only when isDelivery is false.
        binding.cartPayDeliverySubmitWarning.visibility = if (isDelivery.not()) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmField
        val TAG: String = CartSubmitDeliverySlideDownDialog::class.java.simpleName

        const val ARGS_ADDRESS = "cart_submit_delivery_address"
        const val ARGS_INTERVAL_START = "cart_submit_delivery_interval_start"
        const val ARGS_INTERVAL_END = "cart_submit_delivery_interval_end"
        const val ARGS_INTERVAL_IS_DELIVERY = "cart_submit_delivery_is_delivery"

        fun newInstance(listener: CartPayStepFragment.SubmitListener?): CartSubmitDeliverySlideDownDialog {
            val fragment = CartSubmitDeliverySlideDownDialog()
            fragment.listener = listener
            return fragment
        }
    }
}
