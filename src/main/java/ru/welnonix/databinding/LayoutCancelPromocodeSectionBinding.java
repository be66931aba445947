/*
 * Gives typed access to the layout_cart_cancel_promocode_section views: a FrameLayout root holding
 * a TextView and a ShimmerFrameLayout. The inflate overloads inflate the layout and delegate to
 * bind, which finds both children or throws an exception naming the missing one.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class LayoutCancelPromocodeSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelPromocodeTv;

  @NonNull
  public final ShimmerFrameLayout cancelPromocodeShimmer;

  private LayoutCancelPromocodeSectionBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelPromocodeTv, @NonNull ShimmerFrameLayout cancelPromocodeShimmer) {
    this.rootView = rootView;
    this.cancelPromocodeTv = cancelPromocodeTv;
    this.cancelPromocodeShimmer = cancelPromocodeShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelPromocodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelPromocodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and addView
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cancel_promocode_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelPromocodeSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, text view first, so if both are absent the error reports
    // cancel_promocode_tv.
    missingId: {
      id = R.id.cancel_promocode_tv;
      TextView cancelPromocodeTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelPromocodeTv == null) {
        break missingId;
      }

      id = R.id.cancel_promocode_shimmer;
      ShimmerFrameLayout cancelPromocodeShimmer = ViewBindings.findChildViewById(rootView, id);
      if (cancelPromocodeShimmer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException once both children are found.
      return new LayoutCancelPromocodeSectionBinding((FrameLayout) rootView, cancelPromocodeTv, cancelPromocodeShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
