/*
 * Builds one dish card as a nested list with its own EasyAdapter. Each bind places a rating row
 * first. Once the dish is rated, it can add improvement options, answer-option groups and a
 * comment field. Callbacks from the nested controllers are wrapped so the parent listeners also
 * receive the bound dish id as their first argument. Bottom padding and per-row offsets depend on
 * which rows made it into the list.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import app.ui.alignment.ItemOffset
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageRecyclerBinding
import app.extensions.DisplayUnits
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import app.review.ui.DishReviewUi
import app.review.ui.ImprovementOption
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator

class DishReviewItemController(
    private val onRatingChangedListener: (Int, String, Int) -> Unit,
    private val onImprovementItemClickedListener: (Int, ImprovementOption) -> Unit,
    private val onAnswerOptionItemClickedListener: (Int, String, String) -> Unit,
    private val onCommentChangedListener: (Int, String, String, Boolean) -> Unit,
) : BindableItemController<DishReviewUi, DishReviewItemController.Holder>() {

    /**
     * Prefixes the dish id so each dish card gets its own id, e.g. id 7 gives
     * "DishReviewItemController7".
     */
    override fun getItemId(data: DishReviewUi): String = "DishReviewItemController${data.id}"

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DishReviewUi>(parent, R.layout.item_dishes) {

        private val binding = ImageRecyclerBinding.bind(itemView)

        private val easyAdapter = EasyAdapter()

        // These lambdas read dishId when they fire, not when they are created, so a recycled
        // holder reports the dish it is bound to now.
        private val dishRatingItemController = RatingItemController(
            { controllerId, rating -> onRatingChangedListener(dishId, controllerId, rating) },
        )
        private val improvementReviewItemController = ImprovementReviewController(
            defaultBackgroundColor = R.attr.controlsSecondaryColor,
            onItemSelectedListener = { selectedItem -> onImprovementItemClickedListener(dishId, selectedItem) },
        )
        private val radioButtonsItemController = RadioButtonsReviewItemController(
            { controllerId, itemId ->
                onAnswerOptionItemClickedListener(dishId, controllerId, itemId)
            },
        )
        // Both callbacks go to the same listener and differ only in the last Boolean, true for the
        // first lambda and false for the second.
        private val commentItemController = ReviewCommentItemController(
            { controllerId, comment ->
                onCommentChangedListener(dishId, controllerId, comment, true)
            },
            { controllerId, comment ->
                onCommentChangedListener(dishId, controllerId, comment, false)
            },
        )

        private var dishId: Int = 0

        // Runs after the controller properties above are initialized, which addDecorations needs
        // because it reads their view types.
        init {
            binding.itemList.apply {
                adapter = easyAdapter
                // With no item animator, replacing the nested items on rebind does not animate.
                itemAnimator = null
                addDecorations(this)
            }
        }

        override fun bind(data: DishReviewUi) {
            dishId = data.id

            // The rating row is always added; every other row also needs isRated plus content:
            // non-empty improvement options, a radio group with values, or a non-null comment.
            val adapterData = ItemList.create().apply {
                add(data.dishRatingUi, dishRatingItemController)
                addIf(
                    data.isRated && data.improvementOptions.isNotEmpty(),
                    data.title to data.improvementOptions,
                    improvementReviewItemController,
                )
                data.radioButtonsReviewUis.forEach { model ->
                    addIf(
                        data.isRated && model.values.isNotEmpty(),
                        model,
                        radioButtonsItemController
                    )
                }
                addIf(data.isRated && data.comment != null, data.comment, commentItemController)
            }

            easyAdapter.setItems(adapterData)

            // An unrated dish yields only the rating row, so itemCount is 1 and the bottom padding
            // is 24dp; any extra row drops it to 12dp.
            val paddingBottom = if (easyAdapter.itemCount > 1) {
                DisplayUnits.dpToPxRounded(12)
            } else {
                DisplayUnits.dpToPxRounded(24)
            }
            binding.itemList.setPadding(binding.itemList.paddingLeft, binding.itemList.paddingTop, binding.itemList.paddingRight, paddingBottom)

            // The icon is shown only when the dish is not enabled.
            binding.iconImage.visibility = if (data.enabled) View.GONE else View.VISIBLE
        }

        private fun addDecorations(recyclerView: RecyclerView) {
            val improvementsDecorator = ItemOffset(
                top = DisplayUnits.dpToPxRounded(16),
            )
            val radioButtonsDecorator = ItemOffset(
                top = DisplayUnits.dpToPxRounded(24),
            )
            val commentDecorator = ItemOffset(
                top = DisplayUnits.dpToPxRounded(24),
            )

            // Offsets are keyed by view type: 16dp above the improvement block, 24dp above each
            // radio group and the comment, none above the rating row.
            recyclerView.addItemDecoration(
                Decorator.Builder()
                    .offset(improvementReviewItemController.viewType() to improvementsDecorator)
                    .offset(radioButtonsItemController.viewType() to radioButtonsDecorator)
                    .offset(commentItemController.viewType() to commentDecorator)
                    .build()
            )
        }
    }
}
