/*
 * Shows one dish rating row: the dish photo, a collapsing rating bar and a caption built from the
 * dish name. The bar's listeners are attached once in init and read itemId at event time, so
 * rating changes are reported as a dish id and rating for whichever dish is currently bound. The
 * caption fades out when the bar collapses and fades in on any other state. Disabled dishes get a
 * locked bar, a half-transparent photo and a faint caption colour.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.ViewGroup
import app.review.ui.DishRatingUi
import app.ui.binding.RatingImageBinding
import com.bumptech.glide.Glide
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.anim.fadeIn
import ru.welnonix.common.ui.custom_view.edit.redesign.common.anim.fadeOut
import ru.welnonix.common.ui.custom_view.edit.redesign.common.styling.getThemeAttrColor
import ru.welnonix.feature.guest_happiness.view.CollapsingRatingBarView
import ru.surfstudio.android.easyadapter.controller.BindableItemController

/**
 * Контроллер для ввода отзывов
 */
class RatingItemController(
    private val onRatingChangedListener: (id: String, rate: Int) -> Unit
) : BindableItemController<DishRatingUi, RatingItemController.RatingItemHolder>() {

    /**
     * Each dish uses its own id, so rows for different dishes stay distinct in the list.
     */
    override fun getItemId(data: DishRatingUi): String = data.id

    override fun createViewHolder(parent: ViewGroup) =
        RatingItemHolder(parent)

    inner class RatingItemHolder(parent: ViewGroup) :
        BindableViewHolder<DishRatingUi>(parent, R.layout.item_rating_image) {

        private val binding = RatingImageBinding.bind(itemView)
        private var itemId: String = ""

        init {
            binding.ratingBar.apply {

                onRatingChangedListener = { rating ->
                    this@RatingItemController.onRatingChangedListener.invoke(itemId, rating)
                }

                /**
                 * Подключаем слушателя коллапса и разворота рейтинга
                 */
                onStateChangedListener = { state ->
                    if (state == CollapsingRatingBarView.RatingState.COLLAPSED) {
                        binding.commentText.fadeOut(ANIM_DURATION)
                    } else {
                        binding.commentText.fadeIn(ANIM_DURATION)
                    }
                }
            }
        }

        override fun bind(data: DishRatingUi) {

            // This must be refreshed on every bind, because the holder is reused for other dishes
            // and the init listener reads it.
            itemId = data.id

            binding.ratingBar.rating = data.rating

            // The string resource is a format pattern whose placeholder is filled with dishName.
            binding.commentText.text = String.format(
                binding.root.context.getString(R.string.guest_happiness_comment_head), data.dishName
            )

            // Only the disabled case changes these views; an enabled bind leaves them as they
            // were.
            if (!data.enabled) {
                binding.ratingBar.isEnable = false
                binding.iconImage.alpha = 0.5f
                binding.commentText.setTextColor(itemView.context.getThemeAttrColor(R.attr.colorTextFaint))
            }

            loadDishImage(
                url = data.photoUrl
            )
        }

        private fun loadDishImage(url: String) {
            // Glide loads the photo into iconImage and shows the placeholder drawable both while
            // loading and on error.
            Glide.with(itemView)
                .load(url)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(binding.iconImage)
        }
    }

    private companion object {
        /**
         * Both caption fades use this one duration.
         */
        const val ANIM_DURATION = 300L
    }
}
