/*
 * Binds layout_cart_shimmer_items, a FrameLayout root around a LinearLayout container. Both
 * inflate overloads end in bind, which finds shimmer_items_container under the root or throws
 * NullPointerException with its resource name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class LayoutCartShimmerItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container found by id below the root; getRoot returns the enclosing FrameLayout instead.
   */
  @NonNull
  public final LinearLayout shimmerItemsContainer;

  private LayoutCartShimmerItemsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout shimmerItemsContainer) {
    this.rootView = rootView;
    this.shimmerItemsContainer = shimmerItemsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartShimmerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartShimmerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params; attaching happens in the branch below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_shimmer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartShimmerItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_items_container;
      LinearLayout shimmerItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItemsContainer == null) {
        break missingId;
      }

      // Succeeds only for a FrameLayout root; other root types throw ClassCastException.
      return new LayoutCartShimmerItemsBinding((FrameLayout) rootView, shimmerItemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
