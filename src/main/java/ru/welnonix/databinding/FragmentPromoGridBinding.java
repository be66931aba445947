/*
 * Binds a RecyclerView and a ProgressBar under a FrameLayout root. The inflate overloads read
 * fragment_promo_grid and pass the root to bind. bind requires item_list and then progress_v, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentPromoGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar progressV;

  private FragmentPromoGridBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView itemList, @NonNull ProgressBar progressV) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.progressV = progressV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root itself, which bind needs;
    // attaching is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.progress_v;
      ProgressBar progressV = ViewBindings.findChildViewById(rootView, id);
      if (progressV == null) {
        break missingId;
      }

      return new FragmentPromoGridBinding((FrameLayout) rootView, itemList, progressV);
    }
    // Reached only by a break; id then holds item_list or progress_v, whichever lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
