/*
 * Wraps the checkout-auth layout, a FrameLayout root holding a single BoxLoaderView. inflate
 * builds the tree from the layout resource and hands it to bind, which can also be used directly
 * on an existing tree. bind requires the loader child and throws a NullPointerException with its
 * resource name when it is absent.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.view.BoxLoaderView;

public final class YpayFragmentCheckoutAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoxLoaderView ypayBoxloaderview;

  private YpayFragmentCheckoutAuthBinding(@NonNull FrameLayout rootView,
      @NonNull BoxLoaderView ypayBoxloaderview) {
    this.rootView = rootView;
    this.ypayBoxloaderview = ypayBoxloaderview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentCheckoutAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentCheckoutAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_checkout_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentCheckoutAuthBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: the lookup is checked and the error
    // is thrown inline.
    int id = R.id.ypay_boxloaderview;
    BoxLoaderView ypayBoxloaderview = ViewBindings.findChildViewById(rootView, id);
    if (ypayBoxloaderview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root fails with ClassCastException if it is not a FrameLayout.
    return new YpayFragmentCheckoutAuthBinding((FrameLayout) rootView, ypayBoxloaderview);
  }
}
