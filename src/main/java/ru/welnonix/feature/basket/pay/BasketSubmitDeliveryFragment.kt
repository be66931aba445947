/*
 * Shows a slide-down confirmation before a delivery order is submitted, with an estimated arrival
 * window and the delivery address. create stores the interval offsets, address, flag and callback
 * on a new instance before it is shown, and onViewCreated builds the text from them. Confirm calls
 * the callback's onConfirm and dismisses the dialog. Closing goes through the animated close, and
 * onClosed reports onCancel to the same callback.
 */
package ru.welnonix.feature.basket.pay

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import org.joda.time.DateTime

import ru.welnonix.R
import ru.welnonix.databinding.BasketThreeStepPayDeliverySubmitFragmentBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment
import ru.welnonix.util.DateUtil
import ru.welnonix.extension.setVisible

class BasketSubmitDeliveryFragment(
        onCloseListener: SlideDownDialog.OnCloseListener? = null
) : SlideDownDialog(onCloseListener) {

    private val binding by viewBinding(BasketThreeStepPayDeliverySubmitFragmentBinding::bind)

    /**
     * The interval offsets are minutes from now. They stay 0, and the other fields keep their
     * defaults, unless create set them.
     */
    private var deliveryIntervalStart: Int = 0
    private var deliveryIntervalEnd: Int = 0
    private var isDelivery = false
    var listener: BasketPayStepFragment.PopupCallback? = null
    private var address: String = ""

    override fun getSlideDownView(): NewSlideDownView = binding.submitOrderSlideDownView

    override fun onClosed() {
        super.onClosed()
        listener?.onCancel()
    }

    private fun getTextInfoWithTime(): SpannableString {
        val currentDateTime = DateTime.now()
        // Both ends are measured from the same moment: with offsets 30 and 60, the window runs
        // from now plus 30 minutes to now plus 60 minutes.
        val fromTimePlusEstimatedTime = DateUtil.formatTime(currentDateTime.plusMinutes(deliveryIntervalStart))
        val toTimePlusEstimatedTime = DateUtil.formatTime(currentDateTime.plusMinutes(deliveryIntervalEnd))
        val startPartString = getString(R.string.basket_thee_step_pay_payment_deliver_info, fromTimePlusEstimatedTime, toTimePlusEstimatedTime)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ft_red_1))
        val spannableString = SpannableString(startPartString)
        // The offsets are fixed, so characters 27 through 43 of the formatted string are colored
        // whatever the two times format to.
        spannableString.setSpan(colorSpan, 27, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun onSubmit() {
        listener?.onConfirm()
        // Dismissing allowing state loss means this does not throw if the host's state has already
        // been saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.basket_three_step_pay_delivery_submit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvMessage.text = getTextInfoWithTime()
            tvDeliveryAddress.text = address
            ibtnPayment.setOnClickListener { onSubmit() }
            ibtnClose.setOnClickListener { closeWithAnimation() }
            // The address title is shown only when isDelivery is false.
            tvAddressTitle.setVisible(!isDelivery)
        }
    }

    companion object {
        @JvmField
        val TAG = BasketSubmitDeliveryFragment::class.java.simpleName

        fun create(deliveryIntervalStart: Int, deliveryIntervalEnd: Int,
                   address: String, listener: BasketPayStepFragment.PopupCallback?, isDelivery: Boolean,
                   onCloseListener: SlideDownDialog.OnCloseListener
        ): BasketSubmitDeliveryFragment {
            // The close listener goes to the constructor; the other values are set as fields
            // before any view exists, which is what onViewCreated relies on.
            return BasketSubmitDeliveryFragment(onCloseListener).apply {
                this.address = address
                this.deliveryIntervalStart = deliveryIntervalStart
                this.deliveryIntervalEnd = deliveryIntervalEnd
                this.listener = listener
                this.isDelivery = isDelivery
            }
        }
    }
}
