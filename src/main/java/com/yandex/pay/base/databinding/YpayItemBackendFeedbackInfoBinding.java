/*
 * Wraps a list-item layout whose root view is itself a BackendFeedbackInfoView, exposing it both
 * as the root and as a named field. inflate delegates to bind, which looks up no children and only
 * casts the given view.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.backendfeedback.BackendFeedbackInfoView;

import androidx.viewbinding.ViewBinding;

public final class YpayItemBackendFeedbackInfoBinding implements ViewBinding {
  @NonNull
  private final BackendFeedbackInfoView rootView;

  @NonNull
  public final BackendFeedbackInfoView ypayBackendFeedbackInfoView;

  private YpayItemBackendFeedbackInfoBinding(@NonNull BackendFeedbackInfoView rootView,
      @NonNull BackendFeedbackInfoView ypayBackendFeedbackInfoView) {
    this.rootView = rootView;
    this.ypayBackendFeedbackInfoView = ypayBackendFeedbackInfoView;
  }

  @Override
  @NonNull
  public BackendFeedbackInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBackendFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBackendFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually below instead of through the inflater, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.ypay_item_backend_feedback_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBackendFeedbackInfoBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named after the parameter, even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are the same object, and the cast throws ClassCastException if the view
    // passed to bind is of another type.
    BackendFeedbackInfoView ypayBackendFeedbackInfoView = (BackendFeedbackInfoView) rootView;

    return new YpayItemBackendFeedbackInfoBinding((BackendFeedbackInfoView) rootView, ypayBackendFeedbackInfoView);
  }
}
