/*
 * Creates the security code field, detached or under a parent, and wraps its FrameLayout root with
 * the one editor; every path ends in bind.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

/**
 * Security code input with its single editor.
 */
public final class YpayViewCvvInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText ypayCvnInputText;

  private YpayViewCvvInputBinding(@NonNull FrameLayout rootView, @NonNull EditText ypayCvnInputText) {
    this.rootView = rootView;
    this.ypayCvnInputText = ypayCvnInputText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCvvInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewCvvInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching follows as a separate step
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_view_cvv_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewCvvInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayCvnInputText;
      EditText ypayCvnInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayCvnInputText == null) {
        break missingId;
      }

      // A FrameLayout root is required; the cast runs only once the editor is found, so a missing
      // editor is reported before a wrong root type.
      return new YpayViewCvvInputBinding((FrameLayout) rootView, ypayCvnInputText);
    }
    // id still holds ypayCvnInputText, the only id checked, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
