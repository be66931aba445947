package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout with two rows, their texts and a divider, all required.
 */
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
      // Updated before every lookup so a failure names the first missing child, and no later
      // lookups run.
      int id = 2131362774;
      // Kept as View with no cast, so any view type works as the divider.
      View divider = ViewBindings.findChildViewById(view, 2131362774);
      if (divider != null) {
         id = 2131362849;
         LinearLayout firstRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131362849);
         if (firstRow != null) {
            id = 2131363067;
            TextView firstText = (TextView)ViewBindings.findChildViewById(view, 2131363067);
            if (firstText != null) {
               id = 2131363352;
               LinearLayout secondRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131363352);
               if (secondRow != null) {
                  id = 2131364290;
                  TextView secondText = (TextView)ViewBindings.findChildViewById(view, 2131364290);
                  if (secondText != null) {
                     // The LinearLayout root cast runs only after all five children are found.
                     return new LinearRowsBinding((LinearLayout)view, divider, firstRow, firstText, secondRow, secondText);
                  }
               }
            }
         }
      }

      // The one exit for every missing child; only the ID recorded last reaches the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
