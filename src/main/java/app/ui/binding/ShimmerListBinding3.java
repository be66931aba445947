/*
 * Creates or wraps a layout with a LinearLayout root holding a TextView, a RecyclerView, a
 * ShimmerFrameLayout and an included layout wrapped by LinearContainerBinding. inflate inflates
 * R.layout.shimmer_list3, optionally attaches it, and calls bind. bind casts the root first, looks
 * up four children in order and throws a NullPointerException naming the first missing id. The
 * root serves as both rootView and contentLayout.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding3 implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Same object as rootView; bind assigns the cast root to it instead of looking it up.
    */
   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextView emptyText;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final ShimmerFrameLayout shimmerLayout;

   /**
    * Result of LinearContainerBinding.bind applied to the view found under
    * R.id.skeleton_cart_recommends.
    */
   @NonNull
   public final LinearContainerBinding includedBinding;

   private ShimmerListBinding3(@NonNull LinearLayout rootView,
       @NonNull LinearLayout contentLayout, @NonNull TextView emptyText,
       @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
       @NonNull LinearContainerBinding includedBinding) {
     this.rootView = rootView;
     this.contentLayout = contentLayout;
     this.emptyText = emptyText;
     this.recyclerView = recyclerView;
     this.shimmerLayout = shimmerLayout;
     this.includedBinding = includedBinding;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ShimmerListBinding3 inflate(@NonNull LayoutInflater inflater) {
     // Passes a null parent with attachToParent false, so the inflated root gets no layout params
     // from a parent and is not added anywhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ShimmerListBinding3 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent must be non-null when attachToParent is true, because addView is then called on it.
     View root = inflater.inflate(R.layout.shimmer_list3, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ShimmerListBinding3 bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     missingId: {
       // The cast happens before any lookup, so a root that is not a LinearLayout throws
       // ClassCastException before a single id is checked.
       LinearLayout contentLayout = (LinearLayout) rootView;

       id = R.id.recommendedItemsTitle;
       TextView emptyText = ViewBindings.findChildViewById(rootView, id);
       if (emptyText == null) {
         break missingId;
       }

       id = R.id.recommendedRecycler;
       RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.recommendsShimmer;
       ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
       if (shimmerLayout == null) {
         break missingId;
       }

       id = R.id.skeleton_cart_recommends;
       View includedBinding = ViewBindings.findChildViewById(rootView, id);
       if (includedBinding == null) {
         break missingId;
       }
       // The included view is found and null-checked first and only then wrapped, so an absent
       // include is reported under its own id.
       LinearContainerBinding binding_includedBinding = LinearContainerBinding.bind(includedBinding);

       // contentLayout is passed twice, as the root and as its own field.
       return new ShimmerListBinding3(contentLayout, contentLayout, emptyText,
           recyclerView, shimmerLayout, binding_includedBinding);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
