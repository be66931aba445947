/*
 * Binds the ypay_dialog_remove_contact layout to typed fields for its accept button, cancel button
 * and title. inflate() builds the view tree and calls bind(). bind() looks up the three children
 * by ID in a fixed order and returns a binding only if it finds all of them; otherwise it throws
 * with the missing view's resource name. The layout root is cast to FrameLayout.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.MainButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayDialogRemoveContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MainButton ypayAcceptButton;

  @NonNull
  public final TextView ypayCancelButton;

  @NonNull
  public final TextView ypayDialogTitle;

  /**
   * The constructor is private, so instances come only from bind() and every field is non-null
   * once a binding exists.
   */
  private YpayDialogRemoveContactBinding(@NonNull FrameLayout rootView,
      @NonNull MainButton ypayAcceptButton, @NonNull TextView ypayCancelButton,
      @NonNull TextView ypayDialogTitle) {
    this.rootView = rootView;
    this.ypayAcceptButton = ypayAcceptButton;
    this.ypayCancelButton = ypayCancelButton;
    this.ypayDialogTitle = ypayDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayDialogRemoveContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayDialogRemoveContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies its layout parameters; the explicit addView does the attaching.
    View root = inflater.inflate(R.layout.ypay_dialog_remove_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayDialogRemoveContactBinding bind(@NonNull View rootView) {
    int id;
    // The accept, cancel and title views are checked in that order, so if both buttons are absent,
    // the message names only the accept button.
    missingId: {
      id = R.id.ypay_accept_button;
      MainButton ypayAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayAcceptButton == null) {
        break missingId;
      }

      id = R.id.ypay_cancel_button;
      TextView ypayCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCancelButton == null) {
        break missingId;
      }

      id = R.id.ypay_dialog_title;
      TextView ypayDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayDialogTitle == null) {
        break missingId;
      }

      return new YpayDialogRemoveContactBinding((FrameLayout) rootView, ypayAcceptButton,
          ypayCancelButton, ypayDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
