/*
 * Creates or wraps a layout with a ConstraintLayout root holding a plain View and five ImageViews.
 * inflate inflates R.layout.rating_stars, optionally adds it to a parent, and hands the root to
 * bind. bind looks up all six children and throws a NullPointerException naming the first missing
 * id. Callers may also call bind directly on a view they inflated themselves.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingStarsBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final View overlay;

   /**
    * starImage1 holds R.id.star_five_iv and starImage5 holds R.id.star_two_iv; the numbered fields
    * follow the alphabetical order of the ids (five, four, one, three, two), not the star
    * position.
    */
   @NonNull
   public final ImageView starImage1;

   @NonNull
   public final ImageView starImage2;

   @NonNull
   public final ImageView starImage3;

   @NonNull
   public final ImageView starImage4;

   @NonNull
   public final ImageView starImage5;

   private RatingStarsBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
       @NonNull ImageView starImage1, @NonNull ImageView starImage2,
       @NonNull ImageView starImage3, @NonNull ImageView starImage4,
       @NonNull ImageView starImage5) {
     this.rootView = rootView;
     this.overlay = overlay;
     this.starImage1 = starImage1;
     this.starImage2 = starImage2;
     this.starImage3 = starImage3;
     this.starImage4 = starImage4;
     this.starImage5 = starImage5;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static RatingStarsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with attachToParent false and adds the view itself, so layout params come from
     // parent when one is given; when attachToParent is true parent must be non-null, since
     // addView is then called on it.
     View root = inflater.inflate(R.layout.rating_stars, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any addView, so a missing child throws only after the view has already been
     // added to parent.
     return bind(root);
   }

   @NonNull
   public static RatingStarsBinding bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     missingId: {
       id = R.id.clickable_view;
       View overlay = ViewBindings.findChildViewById(rootView, id);
       if (overlay == null) {
         break missingId;
       }

       id = R.id.star_five_iv;
       ImageView starImage1 = ViewBindings.findChildViewById(rootView, id);
       if (starImage1 == null) {
         break missingId;
       }

       id = R.id.star_four_iv;
       ImageView starImage2 = ViewBindings.findChildViewById(rootView, id);
       if (starImage2 == null) {
         break missingId;
       }

       id = R.id.star_one_iv;
       ImageView starImage3 = ViewBindings.findChildViewById(rootView, id);
       if (starImage3 == null) {
         break missingId;
       }

       id = R.id.star_three_iv;
       ImageView starImage4 = ViewBindings.findChildViewById(rootView, id);
       if (starImage4 == null) {
         break missingId;
       }

       id = R.id.star_two_iv;
       ImageView starImage5 = ViewBindings.findChildViewById(rootView, id);
       if (starImage5 == null) {
         break missingId;
       }

       return new RatingStarsBinding((ConstraintLayout) rootView, overlay, starImage1, starImage2,
           starImage3, starImage4, starImage5);
     }
     // Reached only through a break, with id naming the failed lookup, e.g. R.id.star_three_iv
     // when that star is absent.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
