/*
 * Shows a slide-down confirmation for a delivery order with the expected arrival window, the
 * address, and pay and close buttons. create fills the private fields before the dialog is shown,
 * and onViewCreated reads them once to fill the views. Paying calls listener.onConfirm and
 * dismisses. onClosed, the base dialog's close hook, reports listener.onCancel.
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
import ru.welnonix.common.ui.view_provider.ViewProvider
import ru.welnonix.databinding.BasketThreeStepPayDeliverySubmitFragmentBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment
import ru.welnonix.util.DateUtil
import ru.welnonix.extension.setVisible

class BasketSubmitDeliverySlideDownDialog(onCloseListener: BaseSlideDownDialog.OnCloseListener? = null) : BaseSlideDownDialog(onCloseListener), ViewProvider  {
    var listener: BasketPayStepFragment.PopupCallback? = null
    private var address = ""
    /**
     * Minutes added to the current time for the start and end of the shown window. Both stay 0
     * unless create sets them.
     */
    private var deliveryIntervalStart = 0
    private var deliveryIntervalEnd = 0
    /**
     * Only read in onViewCreated, where true hides the address title.
     */
    private var isDelivery: Boolean = false

    private val binding by viewBinding(BasketThreeStepPayDeliverySubmitFragmentBinding::bind)

    /**
     * Rebuilt on each read from the current clock, so the window matches the moment the view is
     * filled. Example: at 12:00 with start 30 and end 60, the string receives the times for 12:30
     * and 13:00.
     */
    private val textInfoWithTime: SpannableString
        get() {
            val time = DateTime.now()
            val spannableInfoWithTime = SpannableString(
                getString(
                    R.string.fragment_basket_pay_time_info,
                    DateUtil.getTimeString(time.plusMinutes(deliveryIntervalStart)),
                    DateUtil.getTimeString(time.plusMinutes(deliveryIntervalEnd))
                )
            )
            val color2 = ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.burger)
            )
            // Colors characters 27 through 43 of the formatted string. The offsets are fixed, so
            // the formatted text must be at least 44 characters long or setSpan throws.
            spannableInfoWithTime.setSpan(color2, 27, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableInfoWithTime
        }

    override fun getSlideDownView(): NewSlideDownView = binding.submitOrderSlideDownView

    override fun onClosed() {
        super.onClosed()
        listener?.onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.basket_three_step_pay_delivery_submit_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvMessage.text = textInfoWithTime
            tvDeliveryAddress.text = address
            ibtnPayment.setOnClickListener { onSubmit() }
            ibtnClose.setOnClickListener { closeWithAnimation() }
            tvAddressTitle.setVisible(!isDelivery)
        }
    }

    private fun onSubmit() {
        listener?.onConfirm()
        // Allows dismissal even after the state has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmField
        val TAG: String = BasketSubmitDeliverySlideDownDialog::class.java.simpleName

        fun create(
            deliveryIntervalStart: Int,
            deliveryIntervalEnd: Int,
            address: String,
            listener: BasketPayStepFragment.PopupCallback?,
            isDelivery: Boolean,
            onCloseListener: BaseSlideDownDialog.OnCloseListener
        ): BasketSubmitDeliverySlideDownDialog {
            // Must run before the dialog is shown, since onViewCreated reads these fields only
            // once.
            val dialog = BasketSubmitDeliverySlideDownDialog(onCloseListener)
            dialog.address = address
            dialog.deliveryIntervalStart = deliveryIntervalStart
            dialog.deliveryIntervalEnd = deliveryIntervalEnd
            dialog.listener = listener
            dialog.isDelivery = isDelivery
            return dialog
        }
    }
}
