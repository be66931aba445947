/*
 * Binds the views of the shimmer_placeholder3 layout after inflating them straight into a
 * caller-supplied parent. inflateInto requires a non-null parent, inflates the layout attached to
 * it, and then calls bind on the parent itself, so rootView is that parent rather than a view
 * created by the layout. bind performs nine nested lookups across the parent's descendants and
 * throws a NullPointerException naming the first ID not found. The root is typed as plain View
 * because it is whatever view is passed to bind.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.ShapeView;

public final class ShimmerPlaceholderBinding3 implements ViewBinding {
   /**
    * Holds the view bind received; after inflateInto this is the caller's parent.
    */
   private final View rootView;
   public final View divider;
   public final FrameLayout contentContainer;
   public final ImageView iconImage;
   public final LinearLayout infoRow;
   public final MaterialTextView footerText;
   public final ShapeView shapeView;
   public final ShimmerFrameLayout shimmerLayout;
   public final MaterialTextView subtitleText;
   public final MaterialTextView titleText;

   private ShimmerPlaceholderBinding3(View rootView, View divider, FrameLayout contentContainer, ShimmerFrameLayout shimmerLayout, MaterialTextView titleText, ImageView iconImage, MaterialTextView subtitleText, ShapeView shapeView, LinearLayout infoRow, MaterialTextView footerText) {
      this.rootView = rootView;
      this.divider = divider;
      this.contentContainer = contentContainer;
      this.shimmerLayout = shimmerLayout;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.subtitleText = subtitleText;
      this.shapeView = shapeView;
      this.infoRow = infoRow;
      this.footerText = footerText;
   }

   public static ShimmerPlaceholderBinding3 bind(View view) {
      // id follows each lookup. For example, if everything up to selected_tv is found but
      // skeleton_king_club_coupons_1 is absent, the message names skeleton_king_club_coupons_1.
      int id = R.id.dotted_line_view;
      View divider = ViewBindings.findChildViewById(view, R.id.dotted_line_view);
      if (divider != null) {
         id = R.id.end_container;
         // end_container fills contentContainer and end_shimmer fills shimmerLayout;
         // start_container later fills infoRow.
         FrameLayout contentContainer = ViewBindings.findChildViewById(view, R.id.end_container);
         if (contentContainer != null) {
            id = R.id.end_shimmer;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, R.id.end_shimmer);
            if (shimmerLayout != null) {
               id = R.id.end_tv;
               // end_tv fills titleText, selected_tv fills subtitleText and start_tv fills
               // footerText.
               MaterialTextView titleText = ViewBindings.findChildViewById(view, R.id.end_tv);
               if (titleText != null) {
                  id = R.id.info_iv;
                  ImageView iconImage = ViewBindings.findChildViewById(view, R.id.info_iv);
                  if (iconImage != null) {
                     id = R.id.selected_tv;
                     MaterialTextView subtitleText = ViewBindings.findChildViewById(view, R.id.selected_tv);
                     if (subtitleText != null) {
                        id = R.id.skeleton_king_club_coupons_1;
                        // skeleton_king_club_coupons_1 must resolve to a ShapeView, or the
                        // assignment throws ClassCastException.
                        ShapeView shapeView = ViewBindings.findChildViewById(view, R.id.skeleton_king_club_coupons_1);
                        if (shapeView != null) {
                           id = R.id.start_container;
                           LinearLayout infoRow = ViewBindings.findChildViewById(view, R.id.start_container);
                           if (infoRow != null) {
                              id = R.id.start_tv;
                              MaterialTextView footerText = ViewBindings.findChildViewById(view, R.id.start_tv);
                              if (footerText != null) {
                                 // The root is passed without a cast, so bind accepts any View
                                 // type as root.
                                 return new ShimmerPlaceholderBinding3(view, divider, contentContainer, shimmerLayout, titleText, iconImage, subtitleText, shapeView, infoRow, footerText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ShimmerPlaceholderBinding3 inflateInto(LayoutInflater inflater, ViewGroup parent) {
      // A null parent is rejected first with the message "parent", because the layout is inflated
      // into parent and bind then searches it.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The two-argument inflate attaches the inflated views to parent.
         inflater.inflate(R.layout.shimmer_placeholder3, parent);
         // bind searches all of parent's descendants, so the lookups are not limited to the views
         // just inflated.
         return bind(parent);
      }
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
