package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for a ConstraintLayout card; contentLayout is the root itself, not a child.
 */
public final class ShimmerCardBinding3 implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ImageView backgroundImage;
   public final ImageView badgeImage;
   public final ConstraintLayout contentLayout;
   public final FrameLayout footerContainer;
   public final ImageView iconImage;
   public final TextView titleText;
   public final ShimmerFrameLayout shimmerLayout;

   /**
    * rootView and contentLayout receive the same object from bind.
    */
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
      // Reassigned before each lookup so the message names the first missing ID; later lookups are
      // skipped.
      int id = 2131362368;
      ImageView backgroundImage = (ImageView)ViewBindings.findChildViewById(view, 2131362368);
      if (backgroundImage != null) {
         // Cast after the first child is found, so a wrong root type throws ClassCastException
         // before the remaining children are checked.
         ConstraintLayout contentLayout = (ConstraintLayout)view;
         id = 2131362710;
         ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, 2131362710);
         if (iconImage != null) {
            id = 2131362711;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, 2131362711);
            if (shimmerLayout != null) {
               id = 2131362734;
               TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131362734);
               if (titleText != null) {
                  id = 2131363051;
                  ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(view, 2131363051);
                  if (badgeImage != null) {
                     id = 2131364208;
                     FrameLayout footerContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131364208);
                     if (footerContainer != null) {
                        // The root is cast a second time here; both casts yield the same instance
                        // held by contentLayout.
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
