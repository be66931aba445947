/*
 * Binds a review summary: a ConstraintLayout root holding dish reviews, improvement icons, a
 * rating bar and a linear container. bind searches beneath the root for each custom view and then
 * the container, in turn. It returns them in one binding, or throws naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.guest_happiness.view.CollapsingRatingBarView;
import ru.welnonix.feature.guest_happiness.view.ReviewImprovementIconsView;
import ru.welnonix.feature.guest_happiness.view.SmallDishReviewsRowView;

public final class ReviewSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from R.id.reviews_container_ll, so the field name does not match the layout id it comes
   * from.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SmallDishReviewsRowView dishReviews;

  @NonNull
  public final ReviewImprovementIconsView improvementIcons;

  @NonNull
  public final CollapsingRatingBarView ratingBar;

  private ReviewSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull SmallDishReviewsRowView dishReviews,
      @NonNull ReviewImprovementIconsView improvementIcons,
      @NonNull CollapsingRatingBarView ratingBar) {
    this.rootView = rootView;
    this.container = container;
    this.dishReviews = dishReviews;
    this.improvementIcons = improvementIcons;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The custom views are resolved first and the container last. With both ratingBar and
    // reviews_container_ll absent, the message names ratingBar, since the break happens at the
    // first null.
    missingId: {
      id = R.id.dishReviews;
      SmallDishReviewsRowView dishReviews = ViewBindings.findChildViewById(rootView, id);
      if (dishReviews == null) {
        break missingId;
      }

      id = R.id.improvementIcons;
      ReviewImprovementIconsView improvementIcons = ViewBindings.findChildViewById(rootView, id);
      if (improvementIcons == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      CollapsingRatingBarView ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviews_container_ll;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which puts container before the three custom
      // views, unlike the lookup order above.
      return new ReviewSummaryBinding((ConstraintLayout) rootView, container, dishReviews,
          improvementIcons, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
