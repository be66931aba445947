/*
 * Wraps the bottom bar layout: a ConstraintLayout root with a MainButton and a TextView for
 * protected text. Views come either from inflate, which always passes the new root to bind, or
 * from calling bind on a root that is already inflated. bind checks the button first, then the
 * text, and throws on the first one missing.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.MainButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayViewBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayButton;

  @NonNull
  public final TextView ypayProtectedText;

  private YpayViewBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayButton, @NonNull TextView ypayProtectedText) {
    this.rootView = rootView;
    this.ypayButton = ypayButton;
    this.ypayProtectedText = ypayProtectedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it. With false,
   * parent may be null or serve only to supply layout parameters.
   */
  @NonNull
  public static YpayViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_button;
      MainButton ypayButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayButton == null) {
        break missingId;
      }

      id = R.id.ypay_protected_text;
      TextView ypayProtectedText = ViewBindings.findChildViewById(rootView, id);
      if (ypayProtectedText == null) {
        break missingId;
      }

      // Both children were found, so the root is cast to ConstraintLayout; a root of any other
      // type throws ClassCastException here.
      return new YpayViewBottomBarBinding((ConstraintLayout) rootView, ypayButton,
          ypayProtectedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
