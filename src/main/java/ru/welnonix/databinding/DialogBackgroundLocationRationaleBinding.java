/*
 * Binds the dialog_background_location_rationale layout: a FrameLayout root holding a
 * NewSlideDownView and four Buttons. bind can be called on an existing tree or reached through
 * either inflate overload. It resolves the five children in declaration order and builds the
 * binding only when all are found. The fields are public and final, so callers wire listeners
 * directly on the bound Button objects.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogBackgroundLocationRationaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView locationPermissionSlideDownView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button grantButton;

  @NonNull
  public final Button cancelButton;

  /**
   * This private constructor only copies the six references; bind is its only caller and
   * guarantees that none of them is null.
   */
  private DialogBackgroundLocationRationaleBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView locationPermissionSlideDownView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button grantButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.locationPermissionSlideDownView = locationPermissionSlideDownView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.grantButton = grantButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackgroundLocationRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundLocationRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps parent's layout params on the root without adding it.
    // The caller's flag then decides addView, which fails with a NullPointerException if the flag
    // is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_background_location_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundLocationRationaleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id on the failing view. For example,
    // with grantButton missing, the slide-down view and the first two buttons are found,
    // cancelButton is never searched, and the message names grantButton.
    missingId: {
      id = R.id.locationPermissionSlideDownView;
      NewSlideDownView locationPermissionSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionSlideDownView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      // All four buttons are typed as Button; a view under one of these ids that is not a Button
      // throws ClassCastException rather than the missing-id error.
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.grantButton;
      Button grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root. findChildViewById never matches the root, so
      // locationPermissionSlideDownView must be a descendant, not the root itself.
      return new DialogBackgroundLocationRationaleBinding((FrameLayout) rootView, locationPermissionSlideDownView, firstButton, secondButton, grantButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
