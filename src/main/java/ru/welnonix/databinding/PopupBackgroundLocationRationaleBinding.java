/*
 * Gives typed access to the background location rationale popup: a FrameLayout root holding a
 * CartSlideDownView and two buttons. inflate builds the tree, and bind resolves the slide-down
 * view and both buttons by id in that order. The binding is created only when all three exist;
 * otherwise bind throws NullPointerException naming the first missing id.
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
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupBackgroundLocationRationaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found as a child by id rather than being the root; the root is the FrameLayout held in
   * rootView.
   */
  @NonNull
  public final CartSlideDownView locationPermissionSlideDownView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private PopupBackgroundLocationRationaleBinding(@NonNull FrameLayout rootView, @NonNull CartSlideDownView locationPermissionSlideDownView, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.locationPermissionSlideDownView = locationPermissionSlideDownView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBackgroundLocationRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBackgroundLocationRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens in addView below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_background_location_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBackgroundLocationRationaleBinding bind(@NonNull View rootView) {
    // Set before each lookup. For example, if second_button is absent, the other two resolve and
    // the message names R.id.second_button.
    int id;
    missingId: {
      id = R.id.location_permission_slide_down_view;
      CartSlideDownView locationPermissionSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionSlideDownView == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the popup root is a FrameLayout.
      return new PopupBackgroundLocationRationaleBinding((FrameLayout) rootView, locationPermissionSlideDownView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
