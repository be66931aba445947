/*
 * Custom AppBarLayout for a dish details screen that inflates its own layout and reshapes its
 * children as the bar collapses. After the first pre-draw following attach, a percent listener
 * drives the title's scale, translation and line limit, and the dish image scale. When the
 * favourite button is shown, the same listener also scales the button group and widens the title
 * padding. Setting a title posts a measurement that resizes the collapsing area to fit up to three
 * lines.
 */
package ru.welnonix.feature.menu.dish_details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import extensions.dpToPxRounded
import app.extensions.setOnPercentChangedListener
import kotlin.math.ceil
import kotlin.math.min
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.databinding.ViewDishCollapsingToolbarBinding
import ru.welnonix.domain.model.favorites.FavoriteDishState

class DishCollapsingToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Converted to pixels once, when the companion loads; the collapsing area's height is this
         * value plus the measured title height from updateTitlePadding.
         */
        private val DEFAULT_COLLAPSING_HEIGHT : Int = dpToPxRounded(320)
        private val EXPANDED_TOOLBAR_TITLE_TRANSLATION_Y : Int = dpToPxRounded(36)

        /**
         * Title scale runs from this minimum up to about 1.0 (0.8333333 + 0.16666669) when the
         * interpolated fraction reaches 1.
         */
        private const val MIN_TITLE_SCALE = 0.8333333F
        private const val ADDITIONAL_TITLE_SCALE = 0.16666669F
        private const val CLOSE_BUTTON_SCALE = 1.15F
        private const val MIN_SCALING_DISH_IMAGE = 0.6F
        private const val ADDITIONAL_SCALING_DISH_IMAGE = 0.39999998F
        private const val BASE_TITLE_HORIZONTAL_PADDING = 40
        private const val ADDITIONAL_TITLE_HORIZONTAL_PADDING = 44
        private const val MIN_SCALING_BUTTONS_GROUP = 0.75F
        private const val ADDITIONAL_SCALING_BUTTONS_GROUP = 0.25F
        private const val EXPANDED_TITLE_TOOLBAR_TEXT_SIZE = 24F
        private const val COLLAPSED_TITLE_TOOLBAR_TEXT_SIZE = 20F

        private const val MAX_TITLE_TOOLBAR_LINE_COUNT = 3
        /**
         * AccelerateInterpolator returns t raised to 2 × 1.5 = 3, so at t = 0.5 the title moves
         * and scales by only 0.125 of its range.
         */
        private const val INTERPOLATE_FACTOR = 1.5F
    }

    /**
     * Read on every percent change to decide whether the button group and title padding follow the
     * scroll.
     */
    var showFavoriteButton = false
        set(value) {
            field = value
            setCloseBtnScaling()
            binding.favoriteBtn.isVisible = value
        }

    private val binding: ViewDishCollapsingToolbarBinding =
        ViewDishCollapsingToolbarBinding.inflate(LayoutInflater.from(context), this)
    private val textChangedInterpolator: AccelerateInterpolator =
        AccelerateInterpolator(INTERPOLATE_FACTOR)

    init {
        background = ContextCompat.getDrawable(context, R.drawable.expanded_details_toolbar_background_start)
        elevation = 0f
    }

    private fun changeButtonGroupScaling(percentage: Float) {
        // At fraction 0 the group is at 0.75 of its size and at 1 it is full size; for example,
        // 0.5 gives 0.875.
        val scale = MIN_SCALING_BUTTONS_GROUP + ADDITIONAL_SCALING_BUTTONS_GROUP * percentage
        binding.bodyLayout.scaleX = scale
        binding.bodyLayout.scaleY = scale
    }

    private fun changeDishImageScaling(percentage: Float) {
        // Uses the raw fraction, so the image scales linearly from 0.6 to about 1.0, unlike the
        // accelerated title.
        val scale = MIN_SCALING_DISH_IMAGE + ADDITIONAL_SCALING_DISH_IMAGE * percentage
        binding.overlayLayout.scaleX = scale
        binding.overlayLayout.scaleY = scale
    }

    private fun prepareToolbarAnimationChangedListener() {
        // Space available to the title when the toolbar is fully expanded
        val endThreshold =
            binding.toolbarTitleTv.height + binding.collapsingToolbar.height - binding.overlayLayout.height
        // The heights in endThreshold are read once, when this listener is set up, so later size
        // changes don't alter them.
        this.setOnPercentChangedListener { percentage: Float ->
            val interpolatePercentage = textChangedInterpolator.getInterpolation(percentage)
            // With endThreshold at 300 px, lineHeight at 60 px and fraction 0.5, 150 / 60 = 2.5
            // truncates to 2 lines; the result is kept between 1 and 3.
            val percentageForChangingMaxLine = endThreshold * percentage
            val changedMaxLineCount = (percentageForChangingMaxLine / binding.toolbarTitleTv.lineHeight)
                .coerceIn(1f, MAX_TITLE_TOOLBAR_LINE_COUNT.toFloat()).toInt()

            // Assigning only on change avoids setting maxLines, which relayouts the TextView, on
            // every scroll tick.
            if (binding.toolbarTitleTv.maxLines != changedMaxLineCount) {
                binding.toolbarTitleTv.maxLines = changedMaxLineCount
            }

            binding.loadingLayout.translationY = EXPANDED_TOOLBAR_TITLE_TRANSLATION_Y * interpolatePercentage
            binding.toolbarTitleTv.scaleX = MIN_TITLE_SCALE + ADDITIONAL_TITLE_SCALE * interpolatePercentage
            binding.toolbarTitleTv.scaleY = MIN_TITLE_SCALE + ADDITIONAL_TITLE_SCALE * interpolatePercentage

            changeDishImageScaling(percentage)

            if (showFavoriteButton) {
                changeButtonGroupScaling(percentage)
                updateTitlePaddingOnScroll(percentage)
            }
        }
    }

    /**
     * Only ever enlarges the back button; with showFavoriteButton false, the current scale is left
     * untouched.
     */
    private fun setCloseBtnScaling() {
        if (showFavoriteButton) {
            binding.backButton.scaleX = CLOSE_BUTTON_SCALE
            binding.backButton.scaleY = CLOSE_BUTTON_SCALE
        }
    }

    /**
     * Returns View.post's result, which is true when the runnable was queued; setDishTitleToolbar
     * ignores it.
     */
    private fun updateTitlePadding(): Boolean {
        // Posting defers measurement until the title has been laid out, so width and lineHeight
        // hold real values.
        return binding.toolbarTitleTv.post {
            val text = binding.toolbarTitleTv.text

            // Empty or null text leaves the collapsing height unchanged.
            if (text.isNullOrEmpty()) {
                return@post
            }

            binding.toolbarTitleTv.apply {
                val maxHeight: Int = lineHeight * MAX_TITLE_TOOLBAR_LINE_COUNT
                val paintWidth = paint.measureText(text.toString())
                // Estimates the wrapped lines from the single-line text width: 700 px of text in a
                // 300 px view gives ceil(2.33) = 3 lines, and the height is capped at three lines.
                val height = ceil(paintWidth / width) * lineHeight
                val calculatedHeight = min(height.toInt(), maxHeight)
                binding.collapsingToolbar.layoutParams =
                    binding.collapsingToolbar.layoutParams.apply {
                        this.height = DEFAULT_COLLAPSING_HEIGHT + calculatedHeight
                    }
            }
        }
    }

    private fun updateTitlePaddingOnScroll(percentage: Float) {
        binding.toolbarTitleTv.let {
            // Goes from 40 to 84 as the fraction goes from 0 to 1 and is passed to setPadding,
            // which takes pixels; vertical padding is kept.
            val padding =
                BASE_TITLE_HORIZONTAL_PADDING + ADDITIONAL_TITLE_HORIZONTAL_PADDING * percentage

            it.setPadding(padding.toInt(), it.paddingTop, padding.toInt(), it.paddingBottom)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // doOnPreDraw fires once, at the next pre-draw, when the child heights needed for
        // endThreshold are known.
        doOnPreDraw { prepareToolbarAnimationChangedListener() }
    }

    fun setCloseIconClickListener(listener: View.OnClickListener) {
        binding.backButton.setOnClickListener(listener)
    }

    /**
     * into returns the ShimmerTarget built on the image and its placeholder, so the caller can
     * hold or clear the load.
     */
    fun setDishImage(imageUrl: String) : ShimmerTarget {
        return Glide.with(context)
            .load(imageUrl)
            .into(
                ShimmerTarget(
                    binding.dishDetailDishImage,
                    binding.dishDetailImagePlaceholder
                )
            )
    }

    fun setDishTitleToolbar(title: String) {
        binding.toolbarTitleTv.text = title
        updateTitlePadding()
    }

    fun setFavoriteButtonClickListener(listener: View.OnClickListener) {
        binding.favoriteBtn.setOnClickListener(listener)
    }

    fun setFavoriteButtonState(favoriteDishState: FavoriteDishState) {
        binding.favoriteBtn.dishState = favoriteDishState
    }
}
