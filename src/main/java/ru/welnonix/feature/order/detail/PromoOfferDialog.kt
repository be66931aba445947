/*
 * Shows a single promotional delivery offer in a slide-down dialog: its image with rounded
 * corners, its name and its formatted price, plus a close button. The offer is handed in through
 * the companion factory before the dialog is shown, and it is read only when the view is built in
 * onViewCreated. The view binding is created in onCreateView and then fetched through the holder
 * by every later step, including the slide-down view that the base class animates.
 */
package ru.welnonix.feature.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.PromoOfferBinding
import ru.welnonix.R
import ru.welnonix.common.ui.binding.ViewBindingHolder
import ru.welnonix.domain.model.order.PromoDeliveryOffer
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.util.ModelUtil

class PromoOfferDialog : SlideDownDialog(null) {
    companion object {
        const val TAG: String = "PromoOfferDialog"

        @JvmStatic
        fun newInstance(offer: PromoDeliveryOffer): PromoOfferDialog {
            return create(offer)
        }

        /**
         * Only assigns the field on a fresh instance and puts nothing into fragment arguments, so
         * the offer lives in memory on this object alone.
         */
        fun create(promoDeliveryOffer: PromoDeliveryOffer): PromoOfferDialog {
            val promoOfferDialog = PromoOfferDialog()
            promoOfferDialog.promoDeliveryOffer = promoDeliveryOffer
            return promoOfferDialog
        }
    }

    private var promoDeliveryOffer: PromoDeliveryOffer? = null

    private val bindingHolder = ViewBindingHolder()

    private fun getBinding(): PromoOfferBinding {
        return bindingHolder.requireBinding() as PromoOfferBinding
    }

    override fun getSlideDownView(): NewSlideDownView {
        return getBinding().promoOfferSlideDownView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bindingHolder.inflateAndBind(this) { PromoOfferBinding.inflate(inflater, container, false) }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }


    private fun setUpViews() {
        setUpCouponImageView()

        // The price is divided by 100.0 before formatting, so a price of 12345 is passed as
        // 123.45. With no offer, the text stays null, and so does the name below.
        val priceText =
            promoDeliveryOffer?.let { ModelUtil.formatPrice(it.price / 100.0, true) }

        val blockBinding = getBinding().promoOfferContent
        blockBinding.nameTextView.text = promoDeliveryOffer?.name
        blockBinding.priceTextView.text = getString(R.string.text_standart_basket_badge_sum, priceText)

        getBinding().closeButton.setOnClickListener { v: View? -> closeWithAnimation() }
    }

    private fun setUpCouponImageView() {
        Glide.with(requireContext())
            .load(promoDeliveryOffer?.imageUrl)
            .placeholder(R.drawable.ic_no_dish)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(resources.getDimensionPixelSize(R.dimen.dish_item_main_radius))
                )
            )
            .into(getBinding().promoOfferContent.couponImageView)
    }
}
