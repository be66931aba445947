/*
 * Binds a LinearLayout row holding two text views, with sub_item_count_tv as firstText and
 * sub_item_name_tv as secondText. inflate creates two_text_row2, optionally attaches it, and
 * passes it to bind. bind throws a NullPointerException naming whichever of the two IDs is missing
 * first.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding2 implements ViewBinding {
   private final LinearLayout rootView;
   public final TextView firstText;
   public final TextView secondText;

   private TwoTextRowBinding2(LinearLayout rootView, TextView firstText, TextView secondText) {
      this.rootView = rootView;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   public static TwoTextRowBinding2 bind(View view) {
      int id = R.id.sub_item_count_tv;
      TextView firstText = ViewBindings.findChildViewById(view, R.id.sub_item_count_tv);
      if (firstText != null) {
         id = R.id.sub_item_name_tv;
         TextView secondText = ViewBindings.findChildViewById(view, R.id.sub_item_name_tv);
         if (secondText != null) {
            // The root is cast to LinearLayout only after both text views are found.
            return new TwoTextRowBinding2((LinearLayout)view, firstText, secondText);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static TwoTextRowBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so parent only supplies layout params. The addView below attaches
      // the view on request, which requires a non-null parent.
      View root = inflater.inflate(R.layout.two_text_row2, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
