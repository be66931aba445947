/*
 * Shows one upsale dish row and reports taps on it as select or deselect requests for the dish id.
 * Each holder stores the item it last bound, and its click listeners read that item's id. Binding
 * loads the image only when the url changes. It switches between the price view and the counter
 * views depending on whether the count is positive, and it turns off some controls once the
 * maximum count is reached. A separate call, showInCartImage, fades an info row in and schedules
 * it to fade out later on the main thread.
 */
package ru.welnonix.feature.menu.dish_details.controller.upsale

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.welnonix.databinding.ItemUpsaleDishBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.feature.menu.dish_details.model.UpsaleDishUi
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.actionIfChanged
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class UpsaleDishController(
    private val onChangeUpsaleCount: UpsaleListener
) : BindableItemController<UpsaleDishUi, UpsaleDishController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    override fun getItemId(data: UpsaleDishUi) = getUpsaleId(data)

    /**
     * The dish id is used unchanged as the adapter row id.
     */
    protected fun getUpsaleId(data: UpsaleDishUi) = data.id

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<UpsaleDishUi>(parent, R.layout.item_upsale_dish) {

        private val binding by viewBinding(ItemUpsaleDishBinding::bind)
        /**
         * This stays null until the first bind, so taps before then are ignored.
         */
        private var dishUi: UpsaleDishUi? = null

        // Kept as one Runnable and one Handler so a pending hide can be cancelled
        private val hideCartInformerRunnable = Runnable { changeAlphaCartInformer(false) }
        private val handler = Handler(Looper.getMainLooper())
        /**
         * One animator is reused for the info row, so cancel() can stop a fade that is already
         * running before a new one starts.
         */
        private var cartInformerAnimator: ViewPropertyAnimatorCompat =
            ViewCompat.animate(binding.infoRow)

        init {
            // The root and the middle divider both report onUpsaleDeselected. The top divider
            // reports onUpsaleSelected. Each passes the bound id.
            binding.root.setOnClickListener {
                dishUi?.id?.let {
                    onChangeUpsaleCount.onUpsaleDeselected(it)
                }
            }
            binding.dividerMiddle.setOnClickListener {
                dishUi?.id?.let {
                    onChangeUpsaleCount.onUpsaleDeselected(it)
                }
            }
            binding.dividerTop.setOnClickListener {
                dishUi?.id?.let {
                    onChangeUpsaleCount.onUpsaleSelected(it)
                }
            }
        }

        // Shows the cart informer and hides it again after a short delay
        fun showInCartImage() {
            // Cancelling first stops a fade-out that is in progress, so the fade-in starts from
            // the row's current alpha.
            cartInformerAnimator.cancel()
            changeAlphaCartInformer(true)

            handler.run {
                // Removing the pending hide restarts the timer on each call. Calls at 0 ms and 500
                // ms give one hide that starts at 1300 ms, not two hides.
                removeCallbacks(hideCartInformerRunnable)
                postDelayed(hideCartInformerRunnable, 800L)
            }
        }

        private fun changeAlphaCartInformer(isVisible: Boolean) {
            // Each fade lasts 200 ms. Alpha 1.0 makes the row fully opaque and 0 makes it
            // transparent.
            cartInformerAnimator.alpha(
                if (isVisible) 1.0f else 0F
            ).setDuration(200L).start()
        }

        override fun bind(data: UpsaleDishUi) {
            dishUi = data

            binding.upsaleIv.actionIfChanged(data.imageUrl) {
                Glide.with(itemView.context)
                    .load(ImageRequest(it))
                    .into(
                        ShimmerTarget(
                            imageView = binding.upsaleIv,
                            shimmer = binding.upsaleShimmerView,
                        )
                    )
            }

            // Any positive count means the dish is in the cart. A count of 0 shows the price and
            // hides the counter and its click area.
            val isInCart = data.count > 0

            binding.priceContainer.visibility = if (isInCart) GONE_VISIBILITY else View.VISIBLE

            binding.summary.calculatorContainer.visibility = if (isInCart) View.VISIBLE else GONE_VISIBILITY
            binding.clickableCounterArea.visibility = if (isInCart) View.VISIBLE else GONE_VISIBILITY

            with(binding) {
                root.isActivated = isInCart
                // At the maximum count, the root stops taking clicks and the plus button and
                // middle divider are disabled, while the top divider stays enabled.
                root.isClickable = !data.isMaxCountReached
                summary.plusButton.isEnabled = !data.isMaxCountReached
                dividerMiddle.isEnabled = !data.isMaxCountReached

                titleText.text = data.name
                // The actual price string gets thousands separators before it is put into the
                // subtitle format.
                subtitleText.text = itemView.context.getString(
                    R.string.upsale_detail_price_subtitle,
                    ModelUtil.getThousandsSeparatedString(data.price.getActualPriceAsString())
                )
                summary.countText.text = data.count.toString()
            }
        }
    }

    private companion object {
        /**
         * This is used in the visibility switches in bind.
         */
        const val GONE_VISIBILITY = View.GONE
    }
}
