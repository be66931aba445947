/*
 * Binds the order-wide rating row. The bar shows the stored rating and passes user changes to the
 * listener. A subtitle appears under it only when the rating maps to one.
 */
package ru.welnonix.feature.guest_happiness.controller

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.RatingRowBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import app.review.ui.OrderRatingUi
import ru.welnonix.R
import ru.welnonix.feature.guest_happiness.extensions.getRateSubtitle
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class OrderRatingItemController(private val onRatingChangedListener: (Int) -> Unit) :
	BindableItemController<OrderRatingUi, OrderRatingItemController.Holder>() {

	/**
	 * The id does not depend on the data.
	 */
	override fun getItemId(data: OrderRatingUi): String = "OrderRatingItemController"

	override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

	inner class Holder(parent: ViewGroup) : BindableViewHolder<OrderRatingUi>(parent, R.layout.item_order_comment) {

		private val binding = RatingRowBinding.bind(itemView)

		init {
			// Set once per holder; the listener receives only the new rating value.
			binding.ratingBar.onRatingChangedListener = { rating -> onRatingChangedListener(rating) }
		}

		override fun bind(data: OrderRatingUi) {
			binding.ratingBar.rating = data.rating
			// A null subtitle hides the comment text; otherwise the text is set from it.
			val commentRate = data.rating.getRateSubtitle()
			binding.commentText.isVisible = commentRate != null
			if (commentRate != null) {
				binding.commentText.setText(commentRate)
			}
			// The bar is disabled or enabled here to match the data.
			if (!data.enabled) {
				binding.ratingBar.isEnable = false
			} else {
				binding.ratingBar.isEnable = true
			}
		}
	}
}
