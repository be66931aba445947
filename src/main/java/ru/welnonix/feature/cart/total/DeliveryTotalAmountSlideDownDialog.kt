/*
 * Slide-down dialog showing the cart total breakdown passed in its arguments: the dish count with
 * the total and any discounted total, the delivery cost and the service fee. After the view is
 * created, the arguments are parsed, the close button is wired, zero-cost rows are hidden and each
 * row's text is filled in.
 */
package ru.welnonix.feature.cart.total

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.welnonix.R
import ru.welnonix.databinding.FragmentTotalCartAmountBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ModelUtil

class DeliveryTotalAmountSlideDownDialog : BaseSlideDownDialogFragment(null) {

    private val binding by viewBinding(FragmentTotalCartAmountBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.totalCartAmountSlideDown

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_total_cart_amount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = DeliveryTotalAmountDialogArgs(arguments)
        initListeners()
        toggleElementsVisibility(args)
        renderDialog(args)
    }

    /**
     * Once the slide-down reports it has closed, a back press is forwarded to the host activity;
     * requireActivity throws if the fragment is detached.
     */
    override fun onClosed() {
        super.onClosed()
        requireActivity().onBackPressed()
    }

    private fun renderDialog(args: DeliveryTotalAmountDialogArgs) {
        binding.priceLineThree.run {
            // The dish count both picks the plural form and is the number formatted into it.
            val itemCount = resources.getQuantityString(
                R.plurals.dish_count_in_cart,
                args.dishCount,
                args.dishCount
            )
            setStartText(itemCount)
            val formattedTotalCartAmountWithDiscount =
                args.totalCartAmountWithDiscount.formatPrice()
            val formattedTotalCartAmount =
                if (args.totalCartAmount != args.totalCartAmountWithDiscount) {
                    formattedTotalCartAmountWithDiscount
                } else {
                    null
                }

            setEndTextDiscountPriceFormatted(
                args.totalCartAmount.formatPrice(),
                formattedTotalCartAmount
            )
        }
        binding.totalCartDeliveryPriceView.setEndText(args.deliveryCost.formatPrice())
        binding.totalCartServiceFeeView.setEndText(args.serviceFee.formatPrice())
    }

    /**
     * Formats the amount with thousands separators and inserts it into the price template string.
     */
    private fun Long.formatPrice() = getString(
        R.string.dialog_for_delivery_in_cart_price_template,
        ModelUtil.getThousandsSeparatedString(this)
    )

    /**
     * A zero delivery cost or service fee hides its row; renderDialog still sets that row's text.
     */
    private fun toggleElementsVisibility(args: DeliveryTotalAmountDialogArgs) {
        binding.totalCartDeliveryPriceView.isVisible = args.deliveryCost != 0L
        binding.totalCartServiceFeeView.isVisible = args.serviceFee != 0L
    }

    private fun initListeners() {
        binding.button.setOnClickListener { closeWithAnimation() }
    }

    companion object {
        const val TAG = "DeliveryTotalAmountSlideDownDialog"
    }
}
