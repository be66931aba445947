/*
 * Binds the external-link layout, whose root FrameLayout is itself the container field, so no
 * child lookup happens. inflate follows the same path as the other bindings: the tree is inflated
 * without attaching, optionally added to the parent, then passed to bind.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.pay.base.R;

public final class YpayFragmentExternalLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerWebView;

  private YpayFragmentExternalLinkBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerWebView) {
    this.rootView = rootView;
    this.containerWebView = containerWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentExternalLinkBinding bind(@NonNull View rootView) {
    // Explicit check, since this bind does no lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // containerWebView and rootView are the same object. A cast is used instead of
    // findChildViewById because that lookup searches only below the root.
    FrameLayout containerWebView = (FrameLayout) rootView;

    return new YpayFragmentExternalLinkBinding((FrameLayout) rootView, containerWebView);
  }
}
