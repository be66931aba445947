/*
 * Binds the layout ypay_item_merchant_title: a FrameLayout root with one required TextView,
 * ypay_total. inflate loads the layout and passes the root to bind. bind looks the child up by id
 * and builds the binding only if it is found. Otherwise it throws a NullPointerException that
 * names the missing id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

public final class YpayItemMerchantTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same id as the total field in the payment result summary binding; ids may repeat across
   * layouts because each lookup is scoped to its own root.
   */
  @NonNull
  public final TextView ypayTotal;

  private YpayItemMerchantTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView ypayTotal) {
    this.rootView = rootView;
    this.ypayTotal = ypayTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemMerchantTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemMerchantTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; addView then attaches it and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_merchant_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemMerchantTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break straight to the error path while id still holds
    // the id that was tried.
    missingId: {
      id = R.id.ypay_total;
      TextView ypayTotal = ViewBindings.findChildViewById(rootView, id);
      if (ypayTotal == null) {
        break missingId;
      }

      return new YpayItemMerchantTitleBinding((FrameLayout) rootView, ypayTotal);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
