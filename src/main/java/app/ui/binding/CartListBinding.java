/*
 * Binds a ConstraintLayout root to typed references for its divider, two text views, close button,
 * item list, shimmer placeholder and cart button. The static bind method looks up each child by ID
 * in a fixed nested order and passes them all to the private constructor, so an instance exists
 * only when every view was found. getRoot returns the root those views were found under. There is
 * no inflate method here, so callers inflate the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.common.ui.button.cart.CartButtonView;

public final class CartListBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final CartButtonView cartButton;
   public final ImageButton closeButton;
   public final View divider;
   public final RecyclerView itemList;
   public final ShimmerFrameLayout shimmerLayout;
   public final TextView subtitleText;
   public final TextView titleText;

   private CartListBinding(ConstraintLayout rootView, View divider, TextView titleText, TextView subtitleText, ImageButton closeButton, RecyclerView itemList, ShimmerFrameLayout shimmerLayout, CartButtonView cartButton) {
      this.rootView = rootView;
      this.divider = divider;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.closeButton = closeButton;
      this.itemList = itemList;
      this.shimmerLayout = shimmerLayout;
      this.cartButton = cartButton;
   }

   public static CartListBinding bind(View view) {
      // id is set before each lookup, so when a lookup returns null the exception names that view.
      // For example, if the divider and upsale_add_subtitle_tv are found but upsale_add_title_tv
      // is not, id equals R.id.upsale_add_title_tv at the throw.
      int id = R.id.upsale_add_divider;
      // findChildViewById searches the root's descendants and returns null when the ID is absent;
      // the nesting then falls straight through to the throw.
      View divider = ViewBindings.findChildViewById(view, R.id.upsale_add_divider);
      if (divider != null) {
         id = R.id.upsale_add_subtitle_tv;
         // The titleText field is filled from upsale_add_subtitle_tv and the subtitleText field
         // from upsale_add_title_tv, so code reading these fields gets the views under those IDs.
         TextView titleText = ViewBindings.findChildViewById(view, R.id.upsale_add_subtitle_tv);
         if (titleText != null) {
            id = R.id.upsale_add_title_tv;
            TextView subtitleText = ViewBindings.findChildViewById(view, R.id.upsale_add_title_tv);
            if (subtitleText != null) {
               id = R.id.upsale_close_ib;
               ImageButton closeButton = ViewBindings.findChildViewById(view, R.id.upsale_close_ib);
               if (closeButton != null) {
                  id = R.id.upsale_items_list;
                  RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.upsale_items_list);
                  if (itemList != null) {
                     id = R.id.upsale_items_shimmer;
                     ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.upsale_items_shimmer);
                     if (shimmerLayout != null) {
                        id = R.id.upsale_red_bottom_btn;
                        CartButtonView cartButton = ViewBindings.findChildViewById(view, R.id.upsale_red_bottom_btn);
                        if (cartButton != null) {
                           // The root is cast only after all seven lookups succeed, so a root that
                           // is not a ConstraintLayout throws ClassCastException instead of the
                           // missing-view error.
                           return new CartListBinding((ConstraintLayout)view, divider, titleText, subtitleText, closeButton, itemList, shimmerLayout, cartButton);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName returns the full "package:id/entry" form, so the message carries the
      // qualified name of the missing ID.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
