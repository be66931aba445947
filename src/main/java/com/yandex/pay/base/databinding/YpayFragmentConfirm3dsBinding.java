/*
 * Wraps the confirm-3ds layout, a ConstraintLayout root with a close button, title and subtitle
 * texts, a header view and a Space. inflate creates the tree from the layout resource and passes
 * it to bind, which can also be called on a tree the caller already has. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first missing one, so a
 * returned binding has every field filled.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;

public final class YpayFragmentConfirm3dsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayClose;

  @NonNull
  public final TextView ypayConfirm3dsSubtitle;

  @NonNull
  public final TextView ypayConfirm3dsTitle;

  /**
   * Typed as plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View ypayViewHeader;

  /**
   * The lookup is generic and does not check the type itself. A view of another class at this id
   * therefore fails on assignment in bind with ClassCastException.
   */
  @NonNull
  public final Space ypayWebviewStub;

  private YpayFragmentConfirm3dsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayClose, @NonNull TextView ypayConfirm3dsSubtitle,
      @NonNull TextView ypayConfirm3dsTitle, @NonNull View ypayViewHeader,
      @NonNull Space ypayWebviewStub) {
    this.rootView = rootView;
    this.ypayClose = ypayClose;
    this.ypayConfirm3dsSubtitle = ypayConfirm3dsSubtitle;
    this.ypayConfirm3dsTitle = ypayConfirm3dsTitle;
    this.ypayViewHeader = ypayViewHeader;
    this.ypayWebviewStub = ypayWebviewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentConfirm3dsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentConfirm3dsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_confirm_3ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentConfirm3dsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves the first missing id for the message.
    // For instance, if close and subtitle exist but the title does not, the message names
    // ypay_confirm_3ds_title and the later lookups never run.
    missingId: {
      id = R.id.ypay_close;
      BackButtonView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypay_confirm_3ds_subtitle;
      TextView ypayConfirm3dsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayConfirm3dsSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_confirm_3ds_title;
      TextView ypayConfirm3dsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayConfirm3dsTitle == null) {
        break missingId;
      }

      id = R.id.ypay_view_header;
      View ypayViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayViewHeader == null) {
        break missingId;
      }

      id = R.id.ypay_webview_stub;
      Space ypayWebviewStub = ViewBindings.findChildViewById(rootView, id);
      if (ypayWebviewStub == null) {
        break missingId;
      }

      return new YpayFragmentConfirm3dsBinding((ConstraintLayout) rootView, ypayClose,
          ypayConfirm3dsSubtitle, ypayConfirm3dsTitle, ypayViewHeader, ypayWebviewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
