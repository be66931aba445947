/*
 * Binds the popup_cart_delivery_min_order_price layout, whose root is a FrameLayout. bind finds a
 * NewSlideDownView, two text views, a FrameLayout container, a shimmer layout, a RecyclerView and
 * a MaterialButton among the root's descendants. It wraps the included layout in its own
 * LayoutCartShimmerItemsBinding. Both inflate overloads go through bind, so a missing ID throws
 * before any instance exists.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class PopupCartDeliveryMinOrderPriceBinding implements ViewBinding {
  /**
   * Root typed as FrameLayout, the class that bind casts to, so getRoot returns it without a
   * further cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView clearCartPopupSlideDown;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final ShimmerFrameLayout recommendsShimmer;

  /**
   * Held as a nested binding instead of a raw View, so callers reach the included layout's
   * children through that binding's own fields.
   */
  @NonNull
  public final LayoutCartShimmerItemsBinding includedLayout;

  @NonNull
  public final RecyclerView recommendedRecycler;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton actionButton;

  private PopupCartDeliveryMinOrderPriceBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView clearCartPopupSlideDown, @NonNull TextView emptyText, @NonNull FrameLayout recyclerContainer, @NonNull ShimmerFrameLayout recommendsShimmer, @NonNull LayoutCartShimmerItemsBinding includedLayout, @NonNull RecyclerView recommendedRecycler, @NonNull TextView footerText, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.clearCartPopupSlideDown = clearCartPopupSlideDown;
    this.emptyText = emptyText;
    this.recyclerContainer = recyclerContainer;
    this.recommendsShimmer = recommendsShimmer;
    this.includedLayout = includedLayout;
    this.recommendedRecycler = recommendedRecycler;
    this.footerText = footerText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCartDeliveryMinOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCartDeliveryMinOrderPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. The addView below does the attaching, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_cart_delivery_min_order_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCartDeliveryMinOrderPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id naming the first
    // view not found. The lookups stop there and later IDs are not searched.
    missingId: {
      id = R.id.clear_cart_popup_slide_down;
      NewSlideDownView clearCartPopupSlideDown = ViewBindings.findChildViewById(rootView, id);
      if (clearCartPopupSlideDown == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      FrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.recommends_shimmer;
      ShimmerFrameLayout recommendsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (recommendsShimmer == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Looked up as a plain View, then wrapped on the next line by the binding class for the
      // included layout.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The included binding runs its own ID checks on the included view's children. It can throw
      // its own missing-view exception before the lookups below run.
      LayoutCartShimmerItemsBinding binding_includedLayout = LayoutCartShimmerItemsBinding.bind(includedLayout);

      id = R.id.recommended_recycler;
      RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycler == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The nested binding is
      // passed, not the raw included view.
      return new PopupCartDeliveryMinOrderPriceBinding((FrameLayout) rootView, clearCartPopupSlideDown, emptyText, recyclerContainer, recommendsShimmer, binding_includedLayout, recommendedRecycler, footerText, actionButton);
    }
    // Converts the stored ID into its resource name for the exception message, for example the
    // name of R.id.footer_text when only that view and the action button are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
