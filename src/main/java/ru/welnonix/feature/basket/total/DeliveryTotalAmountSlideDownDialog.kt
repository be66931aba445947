/*
 * Shows a slide-down summary of the basket total: item count, discounted price, final sum, and
 * optionally a struck-through original price and a service fee. In onViewCreated, values are read
 * from the fragment arguments through DeliveryTotalAmountArgs and written into the inflated
 * layout's views. The service fee row is handed to ServiceFeeUpdater. The close button's animated
 * close ends in onClosed, which also forwards a back press to the activity.
 */
package ru.welnonix.feature.basket.total

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.welnonix.databinding.FragmentTotalBasketAmountBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.basket.util.ServiceFeeUpdater
import ru.welnonix.util.ModelUtil

class DeliveryTotalAmountSlideDownDialog : BaseSlideDownDialog(null) {

    companion object {
        const val TAG = "DeliveryTotalAmountSlideDownDialog"
    }

    private val binding by viewBinding(FragmentTotalBasketAmountBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.totalBasketAmountSlideDown

    /**
     * Lazy so the binding is read only after the view exists; it is first used at the end of
     * onViewCreated.
     */
    private val serviceFreeUpdater: ServiceFeeUpdater by lazy {
        ServiceFeeUpdater(context, binding.totalBasketAmountServiceFeeContainer, binding.totalBasketAmountServiceFee)
    }

    /**
     * After the base close handling runs, a back press is forwarded so the host activity's back
     * handling takes place once the panel has closed.
     */
    override fun onClosed() {
        super.onClosed()
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_total_basket_amount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = DeliveryTotalAmountArgs(arguments)
        binding.totalBasketAmountClose.setOnClickListener { closeWithAnimation() }
        // The count both picks the plural form and fills the placeholder, so, say, 1 and 5 items
        // can get different word forms.
        binding.totalBasketAmountItemsCount.text =
            resources.getQuantityString(R.plurals.basket_calculation_item, args.itemsCount, args.itemsCount)
        binding.totalBasketAmountPrice.text = formatPrice(args.discountedPrice)
        binding.totalBasketAmountSum.text = formatPrice(args.amount)

        // Show the crossed-out original price when a discount applies
        if (args.originalPrice != args.discountedPrice) {
            binding.totalBasketAmountPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_text_color))
            binding.totalBasketAmountOldPrice.text = formatPrice(args.originalPrice)
            // OR keeps the view's existing paint flags and only adds strike-through.
            binding.totalBasketAmountOldPrice.paintFlags =
                binding.totalBasketAmountOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.totalBasketAmountOldPrice.isVisible = true
        }

        serviceFreeUpdater.update(args.serviceFee)
    }

    /**
     * Formats the amount with ModelUtil's thousands separator and puts it into the
     * price_with_ruble_sign string; every price on this panel goes through here.
     */
    private fun formatPrice(priceWithCopecks: Long) = getString(
        R.string.price_with_ruble_sign,
        ModelUtil.getThousandsSeparatedString(priceWithCopecks),
    )
}
