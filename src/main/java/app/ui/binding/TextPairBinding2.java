/*
 * Wraps an inflated layout with a LinearLayout root holding three MaterialTextViews. bind finds
 * cancel_reason_tv and order_canceled_default_reason_tv, casts the root into column, then finds
 * refund_period_tv, throwing a NullPointerException naming the first missing id. The root is
 * passed as both rootView and column.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding2 implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final MaterialTextView firstText;

   @NonNull
   public final MaterialTextView secondText;

   /**
    * Same object as rootView, taken from the cast root rather than from an id lookup.
    */
   @NonNull
   public final LinearLayout column;

   @NonNull
   public final MaterialTextView thirdText;

   private TextPairBinding2(@NonNull LinearLayout rootView, @NonNull MaterialTextView firstText,
       @NonNull MaterialTextView secondText, @NonNull LinearLayout column,
       @NonNull MaterialTextView thirdText) {
     this.rootView = rootView;
     this.firstText = firstText;
     this.secondText = secondText;
     this.column = column;
     this.thirdText = thirdText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TextPairBinding2 bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     missingId: {
       id = R.id.cancel_reason_tv;
       MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
       if (firstText == null) {
         break missingId;
       }

       id = R.id.order_canceled_default_reason_tv;
       MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
       if (secondText == null) {
         break missingId;
       }

       // A root that is not a LinearLayout throws ClassCastException here, after the first two
       // lookups succeed but before refund_period_tv is checked.
       LinearLayout column = (LinearLayout) rootView;

       id = R.id.refund_period_tv;
       MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
       if (thirdText == null) {
         break missingId;
       }

       // column is passed twice, once as the root and once as its own field.
       return new TextPairBinding2(column, firstText, secondText, column, thirdText);
     }
     // Reached only through a break; id still holds the failed lookup, e.g. R.id.refund_period_tv
     // if just the third text view is missing.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
