/*
 * A five-star rating bar whose stars shrink after a pick and grow back when the bar is tapped.
 * Tapping a star reports its rank to onRatingChangedListener, stores it in rating, which repaints
 * the stars with selected or default drawables, and then sets state to COLLAPSED. When animation
 * is on, each state change runs a size animator and a margin animator together on every star and
 * toggles an overlay. The overlay is shown when collapsing starts, becomes clickable when it ends,
 * and is hidden after expanding. An ExpandClickListener on the overlay sets state back to
 * EXPANDED.
 */
package ru.welnonix.feature.guest_happiness.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.binding.RatingStarsBinding
import ru.welnonix.R
import ru.welnonix.util.extension.getDrawable

class CollapsingRatingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class RatingState {
        EXPANDED, COLLAPSED
    }

    private companion object {
        const val MAX_RATING = 5
        const val STATE_CHANGING_DURATION_MILLIS = 100L
    }

    private val binding: RatingStarsBinding = RatingStarsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var onRatingChangedListener: ((Int) -> Unit)? = null
    var onStateChangedListener: ((RatingState) -> Unit)? = null

    /**
     * List order sets the rank: index 0 (starImage3) is rating 1 and index 4 (starImage1) is
     * rating 5. The click handlers in init and renderRating both rely on this order.
     */
    private val stars: List<ImageView> = listOf(binding.starImage3, binding.starImage5, binding.starImage4, binding.starImage2, binding.starImage1)

    /**
     * The setter repaints at once. The field initializer skips the setter, so nothing is drawn
     * until init assigns a rating.
     */
    var rating: Int = 0
        set(value) {
            field = value
            renderRating()
        }

    private var animated: Boolean = true
    private var clickable: Boolean = true

    /**
     * With animated false the setter only stores the value, and star sizes, margins and the
     * overlay keep what init applied. The initial EXPANDED value does not go through the setter.
     */
    var state: RatingState = RatingState.EXPANDED
        set(value) {
            field = value
            if (animated) {
                animateStateChanged()
            }
        }

    @DrawableRes
    private var defaultDrawableRes: Int
    @DrawableRes
    private var selectedDrawableRes: Int

    private var drawableCollapsedSizePx: Int = 0
    private var drawableExpandedSizePx: Int = 0

    private var drawableCollapsedMargin: Int = 0
    private var drawableExpandedMargin: Int = 0

    /**
     * Swaps between the normal and disabled drawable pairs and repaints. When false,
     * onRatingSelected also ignores taps.
     */
    var isEnable: Boolean = true
        set(value) {
            field = value
            if (value) {
                defaultDrawableRes = R.drawable.ic_star
                selectedDrawableRes = R.drawable.ic_star_selected
            } else {
                defaultDrawableRes = R.drawable.ic_star_disabled
                selectedDrawableRes = R.drawable.ic_star_selected_disabled
            }
            renderRating()
        }

    init {
        // These must be set before rating is assigned below, because the rating setter renders
        // with them.
        defaultDrawableRes = R.drawable.ic_star
        selectedDrawableRes = R.drawable.ic_star_selected

        binding.starImage3.setOnClickListener { onRatingSelected(1) }
        binding.starImage5.setOnClickListener { onRatingSelected(2) }
        binding.starImage4.setOnClickListener { onRatingSelected(3) }
        binding.starImage2.setOnClickListener { onRatingSelected(4) }
        binding.starImage1.setOnClickListener { onRatingSelected(5) }

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.CollapsingRatingBarView,
            defStyleAttr,
            0
        )
        rating = styledAttrs.getInt(R.styleable.CollapsingRatingBarView_start, 0)
        drawableCollapsedSizePx = styledAttrs.getDimension(R.styleable.CollapsingRatingBarView_size_collapsed, 0f).toInt()
        drawableExpandedSizePx = styledAttrs.getDimension(R.styleable.CollapsingRatingBarView_size_expanded, 0f).toInt()

        drawableCollapsedMargin = styledAttrs.getDimension(R.styleable.CollapsingRatingBarView_margin_collapsed, 0f).toInt()
        drawableExpandedMargin = styledAttrs.getDimension(R.styleable.CollapsingRatingBarView_margin_expanded, 0f).toInt()
        isEnable = styledAttrs.getBoolean(R.styleable.CollapsingRatingBarView_isEnable, true)
        animated = styledAttrs.getBoolean(R.styleable.CollapsingRatingBarView_animated, true)
        clickable = styledAttrs.getBoolean(R.styleable.CollapsingRatingBarView_clickable, true)
        styledAttrs.recycle()

        // state is still EXPANDED here, so the expanded size and margin are applied directly,
        // without animation.
        val sizePx = if (state == RatingState.COLLAPSED) drawableCollapsedSizePx else drawableExpandedSizePx
        val margin = if (state == RatingState.COLLAPSED) drawableCollapsedMargin else drawableExpandedMargin

        stars.forEach { view ->
            val marginLayoutParams = view.layoutParams as MarginLayoutParams
            with(marginLayoutParams) {
                marginStart = margin
                marginEnd = margin
                width = sizePx
                height = sizePx
            }
            // Assigning layoutParams back is what makes the view request a new layout.
            view.layoutParams = marginLayoutParams
        }
    }

    private fun animateStateChanged() {
        var sizeAnimator: ValueAnimator? = null
        var marginAnimator: ValueAnimator? = null
        when (state) {
            RatingState.EXPANDED -> {
                // The expand handler is removed at once, so overlay taps during expansion do
                // nothing; the overlay itself stays visible until the animation ends.
                binding.overlay.setOnClickListener(null)
                sizeAnimator = createSizeAnimator(
                    startValue = drawableCollapsedSizePx,
                    endValue = drawableExpandedSizePx
                )
                marginAnimator = createMarginAnimator(
                    startValue = drawableCollapsedMargin,
                    endValue = drawableExpandedMargin
                )
            }
            RatingState.COLLAPSED -> {
                // The overlay appears as collapsing starts, but it only gets its click handler
                // when the animation ends.
                binding.overlay.visibility = VISIBLE
                sizeAnimator = createSizeAnimator(
                    startValue = drawableExpandedSizePx,
                    endValue = drawableCollapsedSizePx
                )
                marginAnimator = createMarginAnimator(
                    startValue = drawableExpandedMargin,
                    endValue = drawableCollapsedMargin
                )
            }
        }

        val animatorSet = AnimatorSet()
        // Both animators last 100 ms with linear timing, so size and margin change in step.
        animatorSet.playTogether(sizeAnimator, marginAnimator)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // This reads state when the animation ends, not the value that started it.
            override fun onAnimationEnd(animator: Animator) {
                // While collapsed, the overlay catches taps and expands the bar again.
                when (state) {
                    RatingState.EXPANDED -> {
                        binding.overlay.visibility = View.GONE
                    }
                    RatingState.COLLAPSED -> {
                        binding.overlay.setOnClickListener(ExpandClickListener(this@CollapsingRatingBarView))
                    }
                }
                invalidate()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
    }

    private fun createMarginAnimator(startValue: Int, endValue: Int): ValueAnimator {
        // For example, going from 16 to 4 px over 100 ms linearly gives about 10 px at 50 ms. The
        // same value goes on both sides, so the gap between adjacent stars is twice the margin.
        val valueAnimator = ValueAnimator.ofInt(startValue, endValue)
        valueAnimator.duration = CollapsingRatingBarView.STATE_CHANGING_DURATION_MILLIS
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animator ->
            stars.forEach { view ->
                val margin = animator.animatedValue as Int
                val marginLayoutParams = view.layoutParams as MarginLayoutParams
                with(marginLayoutParams) {
                    marginStart = margin
                    marginEnd = margin
                }
                view.layoutParams = marginLayoutParams
            }
        }
        return valueAnimator
    }

    private fun createSizeAnimator(startValue: Int, endValue: Int): ValueAnimator {
        val valueAnimator = ValueAnimator.ofInt(startValue, endValue)
        valueAnimator.duration = CollapsingRatingBarView.STATE_CHANGING_DURATION_MILLIS
        valueAnimator.interpolator = LinearInterpolator()
        // On each frame every star is resized to a square of the current value.
        valueAnimator.addUpdateListener { animator ->
            stars.forEach { view ->
                val size = animator.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = size
                layoutParams.width = size
                view.layoutParams = layoutParams
            }
        }
        return valueAnimator
    }

    /**
     * The listener runs before rating is updated, so reading rating inside it returns the previous
     * value. The bar is collapsed even if it is already collapsed, which runs the collapse
     * animation again.
     */
    private fun onRatingSelected(rating: Int) {
        if (isEnable && clickable) {
            onRatingChangedListener?.invoke(rating)
            this.rating = rating
            state = RatingState.COLLAPSED
        }
    }

    private fun renderRating() {
        // For rating 3, the first three stars get the selected drawable and the last two get the
        // default one. For rating 0, all five get the default one.
        stars.take(rating).forEach { it.setImageDrawable(getDrawable(selectedDrawableRes)) }
        stars.takeLast(5 - rating).forEach { it.setImageDrawable(getDrawable(defaultDrawableRes)) }
    }
}
