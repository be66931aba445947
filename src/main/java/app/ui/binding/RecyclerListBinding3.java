/*
 * Wraps an inflated layout with a ConstraintLayout root, exposing a RecyclerView, a plain View and
 * a MaterialTextView. bind looks them up by id in order and throws a NullPointerException naming
 * the first missing one; otherwise it casts the root and builds the instance.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class RecyclerListBinding3 implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Plain View found under R.id.clickable_view; emptyText below is the view under
    * R.id.title_available_modifier_tv.
    */
   @NonNull
   public final View placeholderView;

   @NonNull
   public final MaterialTextView emptyText;

   private RecyclerListBinding3(@NonNull ConstraintLayout rootView,
       @NonNull RecyclerView recyclerView, @NonNull View placeholderView,
       @NonNull MaterialTextView emptyText) {
     this.rootView = rootView;
     this.recyclerView = recyclerView;
     this.placeholderView = placeholderView;
     this.emptyText = emptyText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static RecyclerListBinding3 bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     // The block ends in a return, so the code after it runs only through a break, with id at the
     // failed lookup.
     missingId: {
       id = R.id.available_dish_items_rv;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.clickable_view;
       View placeholderView = ViewBindings.findChildViewById(rootView, id);
       if (placeholderView == null) {
         break missingId;
       }

       id = R.id.title_available_modifier_tv;
       MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
       if (emptyText == null) {
         break missingId;
       }

       // The ConstraintLayout cast runs only after all three lookups succeed, so a wrong root type
       // surfaces as ClassCastException, not as the missing-view message.
       return new RecyclerListBinding3((ConstraintLayout) rootView, recyclerView, placeholderView,
           emptyText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
