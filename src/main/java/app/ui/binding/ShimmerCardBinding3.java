/*
 * Binds a ConstraintLayout card root holding three images, a shimmer placeholder, a title and a
 * FrameLayout container. bind finds six children in a fixed nested order and keeps the last
 * attempted ID in id, so the thrown message names the first missing one. The root is exposed
 * twice, as rootView through getRoot and as the public contentLayout field, and both refer to the
 * same cast view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerCardBinding3 implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ImageView backgroundImage;
   public final ImageView badgeImage;
   /**
    * Always the same object as rootView; it is not looked up by ID.
    */
   public final ConstraintLayout contentLayout;
   public final FrameLayout footerContainer;
   public final ImageView iconImage;
   public final TextView titleText;
   public final ShimmerFrameLayout shimmerLayout;

   private ShimmerCardBinding3(ConstraintLayout rootView, ImageView backgroundImage, ConstraintLayout contentLayout, ImageView iconImage, ShimmerFrameLayout shimmerLayout, TextView titleText, ImageView badgeImage, FrameLayout footerContainer) {
      this.rootView = rootView;
      this.backgroundImage = backgroundImage;
      this.contentLayout = contentLayout;
      this.iconImage = iconImage;
      this.shimmerLayout = shimmerLayout;
      this.titleText = titleText;
      this.badgeImage = badgeImage;
      this.footerContainer = footerContainer;
   }

   public static ShimmerCardBinding3 bind(View view) {
      int id = R.id.check_iv;
      ImageView backgroundImage = ViewBindings.findChildViewById(view, R.id.check_iv);
      if (backgroundImage != null) {
         // The root is cast here, right after check_iv is found, so a root that is not a
         // ConstraintLayout fails with ClassCastException before the remaining lookups run.
         ConstraintLayout contentLayout = (ConstraintLayout)view;
         id = R.id.dish_image_iv;
         // check_iv fills backgroundImage, dish_image_iv fills iconImage, dish_name_tv fills
         // titleText, info_iv fills badgeImage and sold_out_placeholder_container fills
         // footerContainer.
         ImageView iconImage = ViewBindings.findChildViewById(view, R.id.dish_image_iv);
         if (iconImage != null) {
            id = R.id.dish_image_placeholder_view;
            // dish_image_placeholder_view is assigned as a ShimmerFrameLayout, so that ID must
            // resolve to one in the layout or the assignment throws ClassCastException.
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.dish_image_placeholder_view);
            if (shimmerLayout != null) {
               id = R.id.dish_name_tv;
               TextView titleText = ViewBindings.findChildViewById(view, R.id.dish_name_tv);
               if (titleText != null) {
                  id = R.id.info_iv;
                  ImageView badgeImage = ViewBindings.findChildViewById(view, R.id.info_iv);
                  if (badgeImage != null) {
                     id = R.id.sold_out_placeholder_container;
                     FrameLayout footerContainer = ViewBindings.findChildViewById(view, R.id.sold_out_placeholder_container);
                     if (footerContainer != null) {
                        // The root is cast again for rootView, so both arguments carry the same
                        // view.
                        return new ShimmerCardBinding3((ConstraintLayout)view, backgroundImage, contentLayout, iconImage, shimmerLayout, titleText, badgeImage, footerContainer);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
