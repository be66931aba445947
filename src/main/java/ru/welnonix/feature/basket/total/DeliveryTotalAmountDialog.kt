/*
 * Shows a slide-down summary of a delivery basket total, built from the dialog's argument bundle.
 * onViewCreated reads DeliveryTotalAmountArgs once and fills the item count, the current price,
 * the sum and the service fee. When the original and discounted prices differ, it also shows the
 * old price struck through. Closing the slide-down view triggers the activity's back press.
 */
package ru.welnonix.feature.basket.total

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.feature.basket.util.ServiceFeeUpdater
import ru.welnonix.util.ModelUtil
import ru.welnonix.databinding.FragmentTotalBasketAmountBinding

class DeliveryTotalAmountDialog : SlideDownDialog(null) {

    private val binding: FragmentTotalBasketAmountBinding by viewBinding(FragmentTotalBasketAmountBinding::bind)

    /**
     * Lazy so that the binding views are only looked up on first use, which happens in
     * onViewCreated, after the view exists.
     */
    private val serviceFreeUpdater by lazy {
        ServiceFeeUpdater(context, binding.totalBasketAmountServiceFeeContainer, binding.totalBasketAmountServiceFee)
    }

    override fun getSlideDownView(): NewSlideDownView =
        binding.totalBasketAmountSlideDown

    /**
     * After the slide-down has finished closing, the activity's back press is triggered so the
     * dialog is also removed from navigation.
     */
    override fun onClosed() {
        super.onClosed()
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_total_basket_amount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = DeliveryTotalAmountArgs(arguments)

        with(binding) {

            totalBasketAmountClose.setOnClickListener { closeWithAnimation() }

            // itemsCount is passed twice: once to choose the plural form and once as the format
            // argument, so 1 and 5 items get different wording.
            totalBasketAmountItemsCount.text = resources.getQuantityString(
                R.plurals.items_count,
                args.itemsCount,
                args.itemsCount
            )

            totalBasketAmountPrice.text = formatPrice(args.discountedPrice)
            totalBasketAmountSum.text = formatPrice(args.amount)

            // The discount styling is applied only when the two prices differ. Otherwise the
            // old-price view keeps whatever visibility the layout gives it.
            if (args.originalPrice != args.discountedPrice) {
                totalBasketAmountPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple))
                with(totalBasketAmountOldPrice) {
                    text = formatPrice(args.originalPrice)
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = View.VISIBLE
                }
            }

            serviceFreeUpdater.update(args.serviceFee)
        }
    }

    /**
     * Takes an amount in copecks, as the parameter name says, formats it through ModelUtil and
     * wraps the result in the ruble amount string.
     */
    private fun formatPrice(priceWithCopecks: Long): String =
        getString(R.string.ruble_rate_amount, ModelUtil.formatPrice(priceWithCopecks))

    companion object {
        const val TAG = "DeliveryTotalAmountDialog"
    }
}
