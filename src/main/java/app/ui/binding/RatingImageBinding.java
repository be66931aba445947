package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.guest_happiness.view.CollapsingRatingBarView;

/**
 * Binding for a LinearLayout holding an image, a rating bar and a comment text, all required.
 */
public final class RatingImageBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final TextView commentText;
   public final ImageView iconImage;
   public final CollapsingRatingBarView ratingBar;

   private RatingImageBinding(LinearLayout rootView, ImageView iconImage, CollapsingRatingBarView ratingBar, TextView commentText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.ratingBar = ratingBar;
      this.commentText = commentText;
   }

   public static RatingImageBinding bind(View view) {
      // Advanced before each lookup so the exception names the first child that was not found.
      int id = 2131362742;
      ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, 2131362742);
      if (iconImage != null) {
         id = 2131362743;
         CollapsingRatingBarView ratingBar = (CollapsingRatingBarView)ViewBindings.findChildViewById(view, 2131362743);
         if (ratingBar != null) {
            id = 2131362763;
            TextView commentText = (TextView)ViewBindings.findChildViewById(view, 2131362763);
            if (commentText != null) {
               // The LinearLayout cast runs only after all three children are found; another root
               // type throws ClassCastException.
               return new RatingImageBinding((LinearLayout)view, iconImage, ratingBar, commentText);
            }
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
