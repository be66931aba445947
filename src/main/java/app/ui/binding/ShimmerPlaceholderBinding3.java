package app.ui.binding;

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

/**
 * Root is typed as plain View because inflateInto binds to whatever parent the layout was inflated
 * into.
 */
public final class ShimmerPlaceholderBinding3 implements ViewBinding {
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

   /**
    * Argument order follows bind's lookup order, not field order; mixing up the three
    * MaterialTextView parameters would compile unnoticed.
    */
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
      // Reassigned before each of the nine lookups; the first null stops the search and its ID
      // goes into the message.
      int id = 2131362783;
      // No cast, so any view type is accepted for the divider.
      View divider = ViewBindings.findChildViewById(view, 2131362783);
      if (divider != null) {
         id = 2131362832;
         FrameLayout contentContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131362832);
         if (contentContainer != null) {
            id = 2131362833;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, 2131362833);
            if (shimmerLayout != null) {
               id = 2131362835;
               MaterialTextView titleText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131362835);
               if (titleText != null) {
                  id = 2131363051;
                  ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, 2131363051);
                  if (iconImage != null) {
                     id = 2131364068;
                     MaterialTextView subtitleText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131364068);
                     if (subtitleText != null) {
                        id = 2131364149;
                        ShapeView shapeView = (ShapeView)ViewBindings.findChildViewById(view, 2131364149);
                        if (shapeView != null) {
                           id = 2131364262;
                           LinearLayout infoRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131364262);
                           if (infoRow != null) {
                              id = 2131364263;
                              MaterialTextView footerText = (MaterialTextView)ViewBindings.findChildViewById(view, 2131364263);
                              if (footerText != null) {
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

   /**
    * The layout's views are added straight into parent, so parent becomes the root and is searched
    * for the children.
    */
   public static ShimmerPlaceholderBinding3 inflateInto(LayoutInflater inflater, ViewGroup parent) {
      // Checked up front because parent is both the attach target and the view passed to bind.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         inflater.inflate(2131558985, parent);
         // Binds to parent, not to a returned child, so getRoot returns the caller's own
         // container.
         return bind(parent);
      }
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
