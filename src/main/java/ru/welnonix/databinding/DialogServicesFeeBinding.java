/*
 * Binds the dialog_services_fee layout, rooted in a FrameLayout, to its slide-down view, an
 * ImageView close control and a confirm Button. bind finds them in that order and throws a
 * NullPointerException naming the first absent ID. Both inflate overloads end in bind.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogServicesFeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView serviceFeeSlideDownView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Reached only from bind after every lookup succeeded, so each field is non-null for the life of
   * the binding.
   */
  private DialogServicesFeeBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView serviceFeeSlideDownView,
      @NonNull ImageView closeButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.serviceFeeSlideDownView = serviceFeeSlideDownView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServicesFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServicesFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is requested, so the returned root is
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_services_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServicesFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs use underscore names, unlike the camel-case IDs in some sibling bindings; the
      // constant must match the layout's ID exactly.
      id = R.id.service_fee_slide_down_view;
      NewSlideDownView serviceFeeSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeSlideDownView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a FrameLayout.
      return new DialogServicesFeeBinding((FrameLayout) rootView, serviceFeeSlideDownView, closeButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
