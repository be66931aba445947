/*
 * Lays out dish review cells in one horizontal row, fitting as many as the measured width allows
 * at a minimum of 76dp each. When not all reviews fit, the last slot shows a text with the number
 * of reviews that remain. Setting dishReviews wraps each review in a DishReviewView and queues it
 * in childViews. setViews adds the queued views only after the first pre-draw, once the row has a
 * measured width. The width is captured once and sets the slot capacity, and the queue is emptied
 * after each placement.
 */
package ru.welnonix.feature.guest_happiness.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.doOnPreDraw
import app.ui.binding.SimpleTextBinding
import extensions.dpToPxRounded
import app.review.ui.DishShortReview
import ru.welnonix.R

@StabilityInferred(parameters = 0)
class SmallDishReviewsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds views waiting to be added. It is cleared after each successful placement, so later
     * setViews calls do nothing until new reviews are set.
     */
    private val childViews = mutableListOf<View>()

    private val childMinWidth = 76.dpToPxRounded()
    private var rootWidth = 0
        set(value) {
            field = value
            // The slot count is the floor of width divided by the minimum cell width. For example,
            // a 400px row with a 152px minimum gives 2 slots.
            availableChildCount = value / childMinWidth
            maxChildCount = availableChildCount
        }
    private var maxChildCount = 0
    private var availableChildCount = 0

    private var afterPreDraw: Boolean = false

    var dishReviews: List<DishShortReview> = emptyList()
        set(value) {
            field = value
            setViews(
                views = value.map {
                    DishReviewView(context).apply {
                        dishReview = it
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    }
                }
            )
        }

    init {
        orientation = HORIZONTAL
        doOnPreDraw {
            afterPreDraw = true
            // Retries placement once layout has run, for reviews that were set before the row had
            // a width.
            setViews()
        }
    }

    /**
     * Once rootWidth is positive it is never read again, so later width changes keep the old
     * capacity.
     */
    private fun allMeasured() = rootWidth > 0 && childMinWidth > 0

    private fun readyToMeasure() = childViews.isNotEmpty() && afterPreDraw

    private fun shouldMeasure() = !allMeasured() && readyToMeasure()

    private fun canAddViews() =
        allMeasured() && childViews.isNotEmpty() && availableChildCount > 0

    private fun setEndMargin(view: View) {
        (view.layoutParams as MarginLayoutParams).apply {
            setMargins(0, 0, 8.dpToPxRounded(), 0)
        }.also {
            view.layoutParams = it
        }
    }

    private fun measureIfNeeded() {
        if (shouldMeasure()) {
            rootWidth = measuredWidth
        }
    }

    private fun measureSpaceLeft() {
        // Free slots equal the capacity minus the children already attached. Right after
        // removeAllViews, this is the full capacity.
        availableChildCount = maxChildCount - childCount
    }

    private fun inflateLeftReviewsCountView(): View {
        val countView = SimpleTextBinding.inflate(LayoutInflater.from(context), this, false).apply {
            messageText.text = String.format(
                context.getString(R.string.review_left_reviews_text),
                dishReviews.size - childCount
            )
        }.root
        return countView
    }

    private fun addLeftReviewsCountView() {
        val view = inflateLeftReviewsCountView()
        view.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        super.addView(view)
    }

    private fun setViews(views: List<View>) {
        childViews.clear()
        childViews.addAll(views)
        removeAllViews()
        measureSpaceLeft()
        setViews()
    }

    // Adds as many pending views as fit; when they don't all fit, the last slot shows the remaining count
    private fun setViews() {
        measureIfNeeded()
        if (!canAddViews()) return

        if (availableChildCount < childViews.size) {
            // One slot is kept for the count view. With 3 slots and 5 reviews, reviews 0 and 1 are
            // added, followed by the text for the 3 remaining.
            for (i in 0 until availableChildCount - 1) {
                val view = childViews[i]
                setEndMargin(view)
                super.addView(view)
            }
            addLeftReviewsCountView()
        } else {
            childViews.forEachIndexed { i, view ->
                if (i < childViews.size - 1) setEndMargin(view)
                super.addView(view)
            }
        }
        measureSpaceLeft()
        childViews.clear()
    }
}
