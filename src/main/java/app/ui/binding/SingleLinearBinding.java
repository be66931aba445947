/*
 * Wraps a root LinearLayout with no child lookups; bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleLinearBinding implements ViewBinding {
   private final LinearLayout rootView;

   private SingleLinearBinding(LinearLayout rootView) {
      this.rootView = rootView;
   }

   public static SingleLinearBinding bind(View view) {
      // Null input throws NullPointerException with the message "rootView". A root of another type
      // throws ClassCastException at the cast.
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         return new SingleLinearBinding((LinearLayout)view);
      }
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
