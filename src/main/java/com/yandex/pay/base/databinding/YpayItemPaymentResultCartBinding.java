/*
 * Binds the layout ypay_item_payment_result_cart: a FrameLayout root holding one required
 * RecyclerView, ypay_payment_result_cart_recycler. inflate loads the layout and passes it to bind.
 * bind looks the recycler up by id and wraps both views. A missing recycler ends in a
 * NullPointerException that names the id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

public final class YpayItemPaymentResultCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView ypayPaymentResultCartRecycler;

  private YpayItemPaymentResultCartBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView ypayPaymentResultCartRecycler) {
    this.rootView = rootView;
    this.ypayPaymentResultCartRecycler = ypayPaymentResultCartRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentResultCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation detached while still applying parent's layout params; the
    // optional addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_payment_result_cart_recycler;
      // A null result breaks out of the labeled block, skipping the constructor and leaving id set
      // for the error message.
      RecyclerView ypayPaymentResultCartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultCartRecycler == null) {
        break missingId;
      }

      return new YpayItemPaymentResultCartBinding((FrameLayout) rootView, ypayPaymentResultCartRecycler);
    }
    // The numeric id is converted to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
