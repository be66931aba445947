/*
 * Renders the new-client welcome informer in the cart. Bind takes WelcomeOfferData plus a
 * cart-loading flag and either fills in an icon and text or shows a shimmer in their place. The id
 * is the class name and the view type is its hash, so the list holds it as one fixed item.
 */
package ru.welnonix.feature.cartV2.controllers.offer

import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.getFormattedString
import ru.welnonix.R
import ru.welnonix.databinding.LayoutCartWelcomeOfferBinding
import ru.welnonix.util.ModelUtil
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder

class WelcomeOfferItemController : DoubleBindableItemController<WelcomeOfferData, Boolean, WelcomeOfferItemController.Holder>() {

    // Item id and view type are derived from the class name
    companion object {
        private val className: String = WelcomeOfferItemController::class.java.simpleName
        val classNameHash: Int = className.hashCode()
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * Both arguments are ignored, so any data and either flag give the same id.
     */
    override fun getItemId(firstData: WelcomeOfferData, isItemCollapsed: Boolean): String {
        return className
    }

    override fun viewType(): Int {
        return classNameHash
    }

    inner class Holder(parent: ViewGroup) : DoubleBindableViewHolder<WelcomeOfferData, Boolean>(parent, R.layout.layout_cart_welcome_offer) {

        private var data: WelcomeOfferData? = null
        private val binding by viewBinding(LayoutCartWelcomeOfferBinding::bind)

        override fun bind(data: WelcomeOfferData, isCartScreenLoading: Boolean) {
            this.data = data

            // While loading, the icon and text keep whatever was last set; they are hidden below,
            // so that stale content is not shown.
            if (!isCartScreenLoading) {

                // isEnoughFunds picks the pair: true gives the promocode icon and product-offer
                // string, false gives the crown icon and free-delivery string. Both strings get
                // the formatted missingAmount.
                binding.informerIconIv.setImageResource(if (data.isEnoughFunds) R.drawable.ic_promocode else R.drawable.cart_v_2_icon_crown)
                binding.informerTextTv.text = getFormattedString(
                    if (data.isEnoughFunds) R.string.cart_v2_new_client_offer_product else R.string.cart_v2_new_client_free_delivery_under_sum, ModelUtil.getThousandsSeparatedString(data.missingAmount)
                )
            }

            // Visibility is set on every bind, after the content, so a call with false reveals the
            // text filled in during that same call.
            binding.informerIconIv.isVisible = !isCartScreenLoading
            binding.informerTextTv.isVisible = !isCartScreenLoading
            binding.informerBlockShimmer.isVisible = isCartScreenLoading
        }
    }
}
