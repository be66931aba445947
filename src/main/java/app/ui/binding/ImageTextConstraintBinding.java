/*
 * Binds a ConstraintLayout root with one image (imageView2) and one text view
 * (layout_search_empty_tv). inflate creates image_text_constraint, optionally adds it to parent,
 * and passes the new root to bind. bind checks the image first and then the text.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextConstraintBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ImageView iconImage;
   public final TextView labelText;

   private ImageTextConstraintBinding(ConstraintLayout rootView, ImageView iconImage, TextView labelText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.labelText = labelText;
   }

   public static ImageTextConstraintBinding bind(View view) {
      // Setting id before each lookup makes the error message name whichever view was missing
      // first; with both missing it names imageView2.
      int id = R.id.imageView2;
      ImageView iconImage = ViewBindings.findChildViewById(view, R.id.imageView2);
      if (iconImage != null) {
         id = R.id.layout_search_empty_tv;
         TextView labelText = ViewBindings.findChildViewById(view, R.id.layout_search_empty_tv);
         if (labelText != null) {
            return new ImageTextConstraintBinding((ConstraintLayout)view, iconImage, labelText);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ImageTextConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the inflated view takes layout params from parent without being
      // attached here. When attachToParent is true, parent must not be null.
      View root = inflater.inflate(R.layout.image_text_constraint, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
