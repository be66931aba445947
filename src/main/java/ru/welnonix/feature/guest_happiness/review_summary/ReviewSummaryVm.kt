/*
 * Builds the summary state once, when the view model is created, from the FeedbackResult the
 * fragment put in its arguments. The state is never changed afterwards.
 */
package ru.welnonix.feature.guest_happiness.review_summary

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.feature.guest_happiness.extensions.getImprovementOptions
import ru.welnonix.feature.guest_happiness.extensions.getRating
import ru.welnonix.feature.guest_happiness.extensions.toDishShortReviews
import ru.welnonix.feature.guest_happiness.model.FeedbackResult
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
internal class ReviewSummaryVm @Inject constructor(
    savedInstanceState: SavedStateHandle
) : DisposingVm<ReviewSummaryState>() {

    override val stateHub: StateHub<ReviewSummaryState> = run {
        // For a Hilt view model, SavedStateHandle holds the fragment's arguments, so a fragment
        // created without newInstance makes this throw.
        val reviewData = savedInstanceState
            .get<FeedbackResult>(ReviewSummaryFragment.REVIEW_SUMMARY_DATA_EXTRA)
            ?: throw IllegalStateException("REVIEW_SUMMARY_DATA_EXTRA  must not be null")
        val rating = reviewData.orderAnswerParams.getRating()
        // Only selected improvement options are kept, reduced to their icon URLs in the order they
        // are given.
        val improvementOptions = reviewData.orderParams
            .getImprovementOptions(reviewData.orderAnswerParams)
            .filter { it.selected }.map { it.iconUrl }

        val dishReviews = reviewData.dishesForms.toDishShortReviews(reviewData.dishesAnswerForms)

        // The hub starts with this single state, and nothing in this class pushes another.
        StateHub.createStateHub(
            ReviewSummaryState(
                rating = rating,
                improvementIconsUrls = improvementOptions,
                dishReviews = dishReviews
            )
        )
    }
}
