/*
 * Slide-down dialog that shows one promo delivery offer: a rounded image, an expiry or default
 * title, the offer name, and a "pay for" line with the price. The offer goes into a plain instance
 * field through create or newInstance. onCreateView inflates the layout, and onViewCreated then
 * fills the views through the viewBinding delegate. The action button closes the dialog with an
 * animation.
 */
package ru.welnonix.feature.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import ru.welnonix.R
import ru.welnonix.databinding.DialogPromoOfferBinding
import ru.welnonix.domain.model.order.PromoDeliveryOffer
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.ModelUtil

class PromoOfferSlideDownDialog: BaseSlideDownDialogFragment(null) {

    companion object {

        const val TAG = "PromoOfferSlideDownDialog"

        @JvmStatic
        fun newInstance(offer: PromoDeliveryOffer): PromoOfferSlideDownDialog =
            create(offer)

        /**
         * The offer is set on the instance field and not put in fragment arguments, so a fragment
         * instance made without this method has a null offer.
         */
        fun create(promoDeliveryOffer: PromoDeliveryOffer): PromoOfferSlideDownDialog {
            return PromoOfferSlideDownDialog().apply {
                this.promoDeliveryOffer = promoDeliveryOffer
            }
        }
    }

    private val binding by viewBinding(DialogPromoOfferBinding::bind)

    private var promoDeliveryOffer: PromoDeliveryOffer? = null

    override fun getSlideDownView(): NewSlideDownView = binding.promoOfferSlideDownView

    private fun setUpViews() {
        setUpCouponImageView()
        setUpCouponDateTextView()

        // The price is divided by 100.0 before formatting. For example, a price of 250000 becomes
        // 2500.0 and is then passed with the true flag to getThousandsSeparatedString. If the
        // offer is null, formattedPrice is null.
        val formattedPrice = promoDeliveryOffer?.let {
            ModelUtil.getThousandsSeparatedString(
                it.price.div(100.0),
                true
            )
        }

        // If the offer is null, the name text is null and the format string receives a null price
        // argument.
        binding.titleBlock.primaryText.text = promoDeliveryOffer?.name
        binding.titleBlock.secondaryText.text = getString(
            R.string.order_promo_voucher_pay_for, formattedPrice
        )

        binding.actionButton.setOnClickListener {
            closeWithAnimation()
        }
    }

    private fun setUpCouponDateTextView() {
        // If expiredAtUi is present, it is put into the expiry string. If it or the offer is null,
        // the plain voucher title is used.
        binding.titleBlock.titleText.text = promoDeliveryOffer?.expiredAtUi?.let {
            getString(
                R.string.order_promo_voucher_expired_at,
                it
            )
        } ?: run { getString(R.string.order_promo_voucher_title) }
    }

    private fun setUpCouponImageView() {
        // The placeholder is shown while the image loads. The loaded bitmap is clipped to the
        // promo_offer_corner_radius dimension in pixels.
        Glide.with(requireContext())
            .load(promoDeliveryOffer?.imageUrl)
            .placeholder(R.drawable.ic_colored)
            .apply(
                RequestOptions
                    .bitmapTransform(
                        RoundedCorners(
                            resources.getDimensionPixelSize(R.dimen.promo_offer_corner_radius)
                        )
                    )
            )
            .into(binding.titleBlock.arrowIcon)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, once the view from onCreateView exists for the
        // binding delegate to bind.
        setUpViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_promo_offer, container, false)
    }
}
