/*
 * Binds the ypay_fragment_backend_error layout to typed fields: a bottom bar, a main button, a
 * close image, a header spacer, an included error section and a session-ID text view. bind() looks
 * up six children by ID in order and throws NullPointerException naming the first one absent. The
 * included section's root is found as a plain View and wrapped in its own
 * YpayItemPaymentResultUnknownErrorBinding, so callers reach its children through that nested
 * binding. inflate() builds the layout and delegates to bind().
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.MainButton;
import com.yandex.pay.core.widgets.view.ShadowFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentBackendErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowFrameLayout ypayBottomBar;

  @NonNull
  public final MainButton ypayButton;

  @NonNull
  public final ImageView ypayClose;

  /**
   * The field is typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View ypayHeaderSpace;

  /**
   * This holds a nested binding rather than a View, built in bind() from the included section's
   * root.
   */
  @NonNull
  public final YpayItemPaymentResultUnknownErrorBinding ypayUnknownErrorInfo;

  @NonNull
  public final TextView ypayUnknownErrorTextviewSessionId;

  private YpayFragmentBackendErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowFrameLayout ypayBottomBar, @NonNull MainButton ypayButton, @NonNull ImageView ypayClose,
      @NonNull View ypayHeaderSpace,
      @NonNull YpayItemPaymentResultUnknownErrorBinding ypayUnknownErrorInfo,
      @NonNull TextView ypayUnknownErrorTextviewSessionId) {
    this.rootView = rootView;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayButton = ypayButton;
    this.ypayClose = ypayClose;
    this.ypayHeaderSpace = ypayHeaderSpace;
    this.ypayUnknownErrorInfo = ypayUnknownErrorInfo;
    this.ypayUnknownErrorTextviewSessionId = ypayUnknownErrorTextviewSessionId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentBackendErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentBackendErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; the optional addView below attaches it, and with
    // attachToParent true a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.ypay_fragment_backend_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentBackendErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayBottomBar;
      ShadowFrameLayout ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypayButton;
      MainButton ypayButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayButton == null) {
        break missingId;
      }

      id = R.id.ypayClose;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypayHeaderSpace;
      View ypayHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderSpace == null) {
        break missingId;
      }

      // The include is found first like any other child, so if it is absent the error names this
      // ID.
      id = R.id.ypayUnknownErrorInfo;
      View ypayUnknownErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayUnknownErrorInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method at once, before the session-ID
      // lookup runs.
      YpayItemPaymentResultUnknownErrorBinding binding_ypayUnknownErrorInfo = YpayItemPaymentResultUnknownErrorBinding.bind(ypayUnknownErrorInfo);

      id = R.id.ypayUnknownErrorTextviewSessionId;
      TextView ypayUnknownErrorTextviewSessionId = ViewBindings.findChildViewById(rootView, id);
      if (ypayUnknownErrorTextviewSessionId == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw include view.
      return new YpayFragmentBackendErrorBinding((ConstraintLayout) rootView, ypayBottomBar,
          ypayButton, ypayClose, ypayHeaderSpace, binding_ypayUnknownErrorInfo,
          ypayUnknownErrorTextviewSessionId);
    }
    // This is reached only by break, with id holding the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
