/*
 * Binds the error screen's layout to typed fields for its back button, image, main button, two
 * text views and one plain view. Both inflate overloads create the tree from the layout resource
 * and route it to bind, which is also the entry point for an already-inflated tree. bind resolves
 * the six children in a fixed order and constructs the binding only if all are present. Otherwise
 * it throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

public final class YpayFragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayErrorBack;

  @NonNull
  public final ImageView ypayErrorImageview;

  @NonNull
  public final MainButton ypayErrorMainButton;

  @NonNull
  public final TextView ypayErrorSubtitle;

  @NonNull
  public final TextView ypayErrorTitle;

  @NonNull
  public final View ypayView2;

  private YpayFragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayErrorBack, @NonNull ImageView ypayErrorImageview,
      @NonNull MainButton ypayErrorMainButton, @NonNull TextView ypayErrorSubtitle,
      @NonNull TextView ypayErrorTitle, @NonNull View ypayView2) {
    this.rootView = rootView;
    this.ypayErrorBack = ypayErrorBack;
    this.ypayErrorImageview = ypayErrorImageview;
    this.ypayErrorMainButton = ypayErrorMainButton;
    this.ypayErrorSubtitle = ypayErrorSubtitle;
    this.ypayErrorTitle = ypayErrorTitle;
    this.ypayView2 = ypayView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true, so the returned view is the
    // layout root itself and the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.ypay_fragment_error, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentErrorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the exception can name the missing view.
    int id;
    // Leaving this block by break means a lookup failed; the only success path is the return
    // inside it.
    missingId: {
      id = R.id.ypay_error_back;
      BackButtonView ypayErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorBack == null) {
        break missingId;
      }

      id = R.id.ypay_error_imageview;
      ImageView ypayErrorImageview = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorImageview == null) {
        break missingId;
      }

      id = R.id.ypay_error_main_button;
      MainButton ypayErrorMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_error_subtitle;
      TextView ypayErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_error_title;
      TextView ypayErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorTitle == null) {
        break missingId;
      }

      // Last in the order, so it is reported only when the five views before it were all found.
      id = R.id.ypay_view2;
      View ypayView2 = ViewBindings.findChildViewById(rootView, id);
      if (ypayView2 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the tree's root is
      // another type.
      return new YpayFragmentErrorBinding((ConstraintLayout) rootView, ypayErrorBack,
          ypayErrorImageview, ypayErrorMainButton, ypayErrorSubtitle, ypayErrorTitle, ypayView2);
    }
    // The message uses the resource name of the ID assigned last, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
