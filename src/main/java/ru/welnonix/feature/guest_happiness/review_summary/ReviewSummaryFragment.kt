/*
 * Shows a summary of submitted feedback: a star rating, the icons of the chosen improvement
 * options and short dish reviews. A FeedbackResult enters only through newInstance, which stores
 * it in the arguments under REVIEW_SUMMARY_DATA_EXTRA. The view model reads it from there and
 * builds a fixed state, and render copies that state into the bound views and then sets visibility
 * and margins.
 */
package ru.welnonix.feature.guest_happiness.review_summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.welnonix.common.foundation.view.BaseFragment
import app.ui.binding.ReviewSummaryBinding
import ru.welnonix.feature.guest_happiness.model.FeedbackResult

@AndroidEntryPoint(BaseFragment::class)
internal class ReviewSummaryFragment : Hilt_ReviewSummaryFragment<ReviewSummaryState, ReviewSummaryVm>() {

    companion object {
        const val TAG = "ReviewSummaryFragment"

        const val REVIEW_SUMMARY_DATA_EXTRA = "review_summary_data_extra"

        internal fun newInstance(
            feedbackResult: FeedbackResult
        ): ReviewSummaryFragment = ReviewSummaryFragment().apply {
            // The key must match the one ReviewSummaryVm reads, or creating the view model throws.
            arguments = Bundle().apply { putParcelable(REVIEW_SUMMARY_DATA_EXTRA, feedbackResult) }
        }
    }

    private val binding by viewBinding(ReviewSummaryBinding::bind)

    override val viewModel: ReviewSummaryVm by lazy {
        ViewModelProvider(this)[ReviewSummaryVm::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_review_summary_block, container, false)

    override fun render(state: ReviewSummaryState) {
        binding.ratingBar.rating = state.rating

        binding.improvementIcons.iconUrls = state.improvementIconsUrls

        binding.dishReviews.dishReviews = state.dishReviews

        configureLayout(state)
    }

    private fun configureLayout(state: ReviewSummaryState) {

        binding.dishReviews.apply {
            // The dish list is hidden when empty. Its left margin is 20 pixels only when
            // improvement icons are present; with no icons it is 0.
            visibility = if (state.dishReviews.isNotEmpty()) View.VISIBLE else View.GONE
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(left = if (state.improvementIconsUrls.isNotEmpty()) 20 else 0)
            }
        }
        binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The container takes a 16 pixel bottom margin only when the dish list is empty and
            // hidden, and 0 otherwise.
            updateMargins(bottom = if (state.dishReviews.isEmpty()) 16 else 0)
        }
    }
}
