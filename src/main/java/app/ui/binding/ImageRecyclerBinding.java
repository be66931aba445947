/*
 * Binds a ConstraintLayout root holding an image and a RecyclerView. There is no inflate method,
 * so callers pass an already inflated root to bind. Both children must be present, or bind throws
 * a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRecyclerBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final ImageView iconImage;
   public final RecyclerView itemList;

   private ImageRecyclerBinding(ConstraintLayout rootView, ImageView iconImage, RecyclerView itemList) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.itemList = itemList;
   }

   public static ImageRecyclerBinding bind(View view) {
      int id = R.id.disabled_state_fl;
      // The view under disabled_state_fl is assigned to an ImageView, so that ID must resolve to
      // an ImageView or a subclass of it, or the assignment throws ClassCastException.
      ImageView iconImage = ViewBindings.findChildViewById(view, R.id.disabled_state_fl);
      if (iconImage != null) {
         id = R.id.order_review_rv;
         RecyclerView itemList = ViewBindings.findChildViewById(view, R.id.order_review_rv);
         if (itemList != null) {
            // The root cast comes after both lookups, so a root of the wrong type fails with
            // ClassCastException only when both children exist.
            return new ImageRecyclerBinding((ConstraintLayout)view, iconImage, itemList);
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
