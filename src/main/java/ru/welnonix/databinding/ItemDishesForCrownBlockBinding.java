/*
 * Binds the item_dishes_for_crown_block layout, a LinearLayout with a title TextView, a shimmer
 * placeholder and a RecyclerView, to typed fields. Inflation hands the root to bind, which finds
 * the three children in order and builds the holder only if all exist; the first absent one is
 * reported by resource name through an exception.
 */
package ru.welnonix.databinding;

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
import ru.welnonix.R;

public final class ItemDishesForCrownBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dishesForCrownTitleTv;

  /**
   * Typed as ShimmerFrameLayout, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final ShimmerFrameLayout dishesForCrownShimmer;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemDishesForCrownBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView dishesForCrownTitleTv, @NonNull ShimmerFrameLayout dishesForCrownShimmer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dishesForCrownTitleTv = dishesForCrownTitleTv;
    this.dishesForCrownShimmer = dishesForCrownShimmer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishesForCrownBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDishesForCrownBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_dishes_for_crown_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishesForCrownBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dishes_for_crown_title_tv;
      TextView dishesForCrownTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dishesForCrownTitleTv == null) {
        break missingId;
      }

      // Found by id inside this root; on absence id keeps this value, so the message names
      // dishes_for_crown_shimmer.
      id = R.id.dishes_for_crown_shimmer;
      ShimmerFrameLayout dishesForCrownShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dishesForCrownShimmer == null) {
        break missingId;
      }

      // recycler_view is an id name shared with other layouts here; the search stays inside this
      // root, so the same id elsewhere does not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemDishesForCrownBlockBinding((LinearLayout) rootView, dishesForCrownTitleTv, dishesForCrownShimmer, recyclerView);
    }
    // Builds the error text from the id left set by the last lookup before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
