/*
 * Binds a LinearLayout root containing a divider, two LinearLayout rows and two text views. bind
 * performs five nested lookups, each run only after the previous one succeeded, and builds the
 * binding only at the innermost level. Any miss falls through to a single throw that reports the
 * ID stored in id. There is no inflate method, so the root must be inflated elsewhere.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearRowsBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final View divider;
   public final LinearLayout firstRow;
   public final TextView firstText;
   public final LinearLayout secondRow;
   public final TextView secondText;

   private LinearRowsBinding(LinearLayout rootView, View divider, LinearLayout firstRow, TextView firstText, LinearLayout secondRow, TextView secondText) {
      this.rootView = rootView;
      this.divider = divider;
      this.firstRow = firstRow;
      this.firstText = firstText;
      this.secondRow = secondRow;
      this.secondText = secondText;
   }

   public static LinearRowsBinding bind(View view) {
      // Example: if divider and expandable_item_container are found but itemCount is not, id
      // equals R.id.itemCount at the throw and the message names it.
      int id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, R.id.divider);
      if (divider != null) {
         id = R.id.expandable_item_container;
         // firstRow holds expandable_item_container, firstText holds itemCount, secondRow holds
         // modifierContainer and secondText holds subGoodName.
         LinearLayout firstRow = ViewBindings.findChildViewById(view, R.id.expandable_item_container);
         if (firstRow != null) {
            id = R.id.itemCount;
            TextView firstText = ViewBindings.findChildViewById(view, R.id.itemCount);
            if (firstText != null) {
               id = R.id.modifierContainer;
               LinearLayout secondRow = ViewBindings.findChildViewById(view, R.id.modifierContainer);
               if (secondRow != null) {
                  id = R.id.subGoodName;
                  TextView secondText = ViewBindings.findChildViewById(view, R.id.subGoodName);
                  if (secondText != null) {
                     // The root is cast to LinearLayout only after all five lookups pass, so a
                     // wrong root type surfaces as ClassCastException rather than as the
                     // missing-view error.
                     return new LinearRowsBinding((LinearLayout)view, divider, firstRow, firstText, secondRow, secondText);
                  }
               }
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
