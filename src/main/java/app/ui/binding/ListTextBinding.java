/*
 * Wraps an inflated layout with a LinearLayout root, exposing its RecyclerView and a
 * MaterialTextView. bind finds review_rv, then review_title_tv, and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ListTextBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RecyclerView itemsList;

   @NonNull
   public final MaterialTextView headerText;

   private ListTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemsList,
       @NonNull MaterialTextView headerText) {
     this.rootView = rootView;
     this.itemsList = itemsList;
     this.headerText = headerText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * rootView must be a LinearLayout; the cast runs only after both lookups succeed, so a wrong
    * root type fails with ClassCastException rather than the missing-view message.
    */
   @NonNull
   public static ListTextBinding bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     missingId: {
       id = R.id.review_rv;
       RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
       if (itemsList == null) {
         break missingId;
       }

       id = R.id.review_title_tv;
       MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
       if (headerText == null) {
         break missingId;
       }

       return new ListTextBinding((LinearLayout) rootView, itemsList, headerText);
     }
     // Reached only through a break, with id left at the lookup that returned null, e.g.
     // review_title_tv when the list was found but the text view was not.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
