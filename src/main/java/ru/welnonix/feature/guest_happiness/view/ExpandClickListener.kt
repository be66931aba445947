/*
 * Tap handler for the overlay that sets the bar's state back to EXPANDED.
 */
package ru.welnonix.feature.guest_happiness.view

import android.view.View

class ExpandClickListener(private val collapsingView: CollapsingRatingBarView) : View.OnClickListener {

    override fun onClick(view: View?) {
        collapsingView.state = CollapsingRatingBarView.RatingState.EXPANDED
    }
}
