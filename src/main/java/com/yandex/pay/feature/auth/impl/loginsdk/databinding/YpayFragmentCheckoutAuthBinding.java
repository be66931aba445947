/*
 * Binds the checkout auth fragment layout. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up the single required BoxLoaderView and stores it,
 * together with the FrameLayout root, in an immutable holder. If the view is missing, bind fails
 * at once with a NullPointerException naming the resource, rather than later at first use.
 */
package com.yandex.pay.feature.auth.impl.loginsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.view.BoxLoaderView;
import com.yandex.pay.feature.auth.impl.loginsdk.R;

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
    // Inflating with attach set to false makes inflate return the new root itself, not the parent,
    // while the parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.ypay_fragment_checkout_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentCheckoutAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_boxloaderview;
      BoxLoaderView ypayBoxloaderview = ViewBindings.findChildViewById(rootView, id);
      if (ypayBoxloaderview == null) {
        break missingId;
      }

      return new YpayFragmentCheckoutAuthBinding((FrameLayout) rootView, ypayBoxloaderview);
    }
    // id still holds the lookup that failed, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
