/*
 * Builds the expiry date field from its layout and wraps its FrameLayout root and single editor.
 * The one-argument inflate delegates with no parent and no attaching; the three-argument form
 * optionally adds the root to a parent; both feed bind.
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
 * Expiry date input with its single editor.
 */
public final class YpayViewExpirationDateInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText ypayExpirationDateInputText;

  private YpayViewExpirationDateInputBinding(@NonNull FrameLayout rootView, @NonNull EditText ypayExpirationDateInputText) {
    this.rootView = rootView;
    this.ypayExpirationDateInputText = ypayExpirationDateInputText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewExpirationDateInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not applied at inflation; whoever
    // adds the view later supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewExpirationDateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_expiration_date_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewExpirationDateInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypayExpirationDateInputText;
      // The editor must sit below the root; an editor that is the root itself is not found by this
      // lookup.
      EditText ypayExpirationDateInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpirationDateInputText == null) {
        break missingId;
      }

      return new YpayViewExpirationDateInputBinding((FrameLayout) rootView, ypayExpirationDateInputText);
    }
    // The only id that can be missing here is ypayExpirationDateInputText, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
