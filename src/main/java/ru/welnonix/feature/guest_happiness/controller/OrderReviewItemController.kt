/*
 * Renders one order review card as a nested list inside a single row. The order rating is always
 * shown, while the improvement options and the comment field appear only when the rating calls for
 * the extra forms. Each holder creates its own inner EasyAdapter and child controllers once, and
 * bind() rebuilds the inner ItemList from the current OrderReviewUi on every call. Events from the
 * child controllers go to the three listeners given to this controller. Both focus loss and typing
 * in the comment use one listener, and the Boolean argument tells them apart.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import kotlin.jvm.functions.Function3
import app.review.ui.ImprovementOption
import app.review.ui.OrderReviewUi
import app.ui.binding.ImageRecyclerBinding
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.welnonix.R
import ru.welnonix.feature.guest_happiness.extensions.needShowAdditionalForms
import ru.surfstudio.android.easyadapter.controller.BindableItemController

/**
 * Контроллер для ввода отзывов
 */
class OrderReviewItemController(
    private val onRatingChangedListener: (rating: Int) -> Unit,
    private val onImprovementItemClickedListener: (item: ImprovementOption) -> Unit,
    private val onCommentChangedListener: (String, String, Boolean) -> Unit,
) : BindableItemController<OrderReviewUi, OrderReviewItemController.Holder>() {

    /**
     * Every OrderReviewUi maps to the same constant id, so the adapter treats successive values of
     * this row as one item that changes in place.
     */
    override fun getItemId(data: OrderReviewUi): String = "OrderReviewItemController"

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<OrderReviewUi>(parent, R.layout.item_recycler_image) {

        private val binding = ImageRecyclerBinding.bind(itemView)
        // The holder owns this adapter, and it is reused across binds, so only its items change.
        private val easyAdapter = EasyAdapter()
        private val orderRatingItemController =
            OrderRatingItemController { onRatingChangedListener.invoke(it) }
        private val improvementReviewItemController =
            ImprovementReviewController(2130968899) { item ->
                onImprovementItemClickedListener.invoke(item)
            }
        // Focus loss passes true and each text change passes false as the third argument, so the
        // receiver can tell a finished edit from typing.
        private val commentItemController =
            ReviewCommentItemController(onFocusChangedListener = { itemId, text ->
                onCommentChangedListener.invoke(itemId, text, true)
            }, onTextChangeListener = { itemId, text ->
                onCommentChangedListener.invoke(itemId, text, false)
            })

        init {
            binding.itemList.apply {
                adapter = easyAdapter
                // With no item animator, swapping the inner items on each bind is not animated.
                itemAnimator = null
            }
        }

        override fun bind(data: OrderReviewUi) {
            // Both optional rows below are hidden unless this is true, whatever data they carry.
            val needRatingVisible = data.rating.rating.needShowAdditionalForms()

            val itemList = ItemList.create()
            itemList.add(data.rating, orderRatingItemController)
            // The options go in as a pair of title and list. With an empty options list the row is
            // skipped even when the rating passes.
            itemList.addIf(
                data.improvementOptions.isNotEmpty() && needRatingVisible,
                data.title to data.improvementOptions,
                improvementReviewItemController
            )
            // A null comment leaves out the comment row.
            itemList.addIf(
                data.comment != null && needRatingVisible,
                data.comment,
                commentItemController
            )
            easyAdapter.setItems(itemList)

            // The icon is shown only while the review is disabled.
            binding.iconImage.isVisible = !data.enabled
        }
    }
}
