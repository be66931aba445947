/*
 * Binds a LinearLayout root holding a CollapsingRatingBarView and its subtitle text view. bind
 * checks order_review_rating_bar first and order_review_rating_bar_subtitle_tv second. It builds
 * the binding only when both exist and otherwise throws a NullPointerException naming the missing
 * one.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.guest_happiness.view.CollapsingRatingBarView;

public final class RatingRowBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final TextView commentText;
   public final CollapsingRatingBarView ratingBar;

   private RatingRowBinding(LinearLayout rootView, CollapsingRatingBarView ratingBar, TextView commentText) {
      this.rootView = rootView;
      this.ratingBar = ratingBar;
      this.commentText = commentText;
   }

   public static RatingRowBinding bind(View view) {
      int id = R.id.order_review_rating_bar;
      CollapsingRatingBarView ratingBar = ViewBindings.findChildViewById(view, R.id.order_review_rating_bar);
      if (ratingBar != null) {
         id = R.id.order_review_rating_bar_subtitle_tv;
         TextView commentText = ViewBindings.findChildViewById(view, R.id.order_review_rating_bar_subtitle_tv);
         if (commentText != null) {
            // The root cast to LinearLayout comes last, so a root of another type with both
            // children present throws ClassCastException instead.
            return new RatingRowBinding((LinearLayout)view, ratingBar, commentText);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
