/*
 * Binds a LinearLayout root holding a photo image, a CollapsingRatingBarView and a description
 * text view. bind finds them in the order dish_review_photo_iv, dish_review_rating_bar,
 * dish_view_description_tv and throws naming the first one missing. Callers supply the inflated
 * root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.guest_happiness.view.CollapsingRatingBarView;

public final class RatingImageBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final TextView commentText;
   public final ImageView iconImage;
   public final CollapsingRatingBarView ratingBar;

   /**
    * The parameter order (image, rating bar, comment text) differs from the field declaration
    * order; it matches the order bind passes the views.
    */
   private RatingImageBinding(LinearLayout rootView, ImageView iconImage, CollapsingRatingBarView ratingBar, TextView commentText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.ratingBar = ratingBar;
      this.commentText = commentText;
   }

   public static RatingImageBinding bind(View view) {
      int id = R.id.dish_review_photo_iv;
      ImageView iconImage = ViewBindings.findChildViewById(view, R.id.dish_review_photo_iv);
      if (iconImage != null) {
         id = R.id.dish_review_rating_bar;
         CollapsingRatingBarView ratingBar = ViewBindings.findChildViewById(view, R.id.dish_review_rating_bar);
         if (ratingBar != null) {
            id = R.id.dish_view_description_tv;
            TextView commentText = ViewBindings.findChildViewById(view, R.id.dish_view_description_tv);
            if (commentText != null) {
               // The LinearLayout cast runs only after all three children are found.
               return new RatingImageBinding((LinearLayout)view, iconImage, ratingBar, commentText);
            }
         }
      }

      // For example, when only the photo was found, id holds dish_review_rating_bar and the
      // qualified name ends in id/dish_review_rating_bar.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
