/*
 * Immutable snapshot the summary screen renders: star rating, selected improvement icon URLs and
 * short dish reviews.
 */
package ru.welnonix.feature.guest_happiness.review_summary

import app.review.ui.DishShortReview
import state.ViewState

internal data class ReviewSummaryState(
    val rating: Int,
    val improvementIconsUrls: List<String>,
    val dishReviews: List<DishShortReview>
) : ViewState
