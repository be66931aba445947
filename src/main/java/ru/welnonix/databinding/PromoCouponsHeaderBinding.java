/*
 * Binds the one header text view of the promo_coupons_header layout to its LinearLayout root.
 * Either inflate overload builds the tree and calls bind, which throws a NullPointerException
 * naming header_promo_coupons_tv if that view is absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class PromoCouponsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerPromoCouponsTv;

  private PromoCouponsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerPromoCouponsTv) {
    this.rootView = rootView;
    this.headerPromoCouponsTv = headerPromoCouponsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCouponsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCouponsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view rather than the parent depends on false here. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.promo_coupons_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCouponsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_promo_coupons_tv;
      TextView headerPromoCouponsTv = ViewBindings.findChildViewById(rootView, id);
      if (headerPromoCouponsTv == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the child lookup succeeds. A root of any other type
      // throws ClassCastException instead of the missing-id message.
      return new PromoCouponsHeaderBinding((LinearLayout) rootView, headerPromoCouponsTv);
    }
    // Only the header lookup can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
