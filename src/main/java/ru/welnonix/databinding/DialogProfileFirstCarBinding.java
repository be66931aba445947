/*
 * Binds the dialog_profile_first_car layout: a FrameLayout root holding a slide-down view, an
 * image and one action button. bind finds these three in order and builds the binding, while
 * inflate creates the tree first and then calls bind.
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

public final class DialogProfileFirstCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView firstCarSlideDownView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button actionButton;

  private DialogProfileFirstCarBinding(@NonNull FrameLayout rootView,
      @NonNull NewSlideDownView firstCarSlideDownView, @NonNull ImageView image,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.firstCarSlideDownView = firstCarSlideDownView;
    this.image = image;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileFirstCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // params are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileFirstCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_first_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileFirstCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs use underscore names (first_car_slide_down_view, action_button) while the fields
      // are camel case. Renaming an ID in the layout means changing this lookup too.
      id = R.id.first_car_slide_down_view;
      NewSlideDownView firstCarSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (firstCarSlideDownView == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // If the view under this ID is a different widget type, it fails at this assignment with
      // ClassCastException, not with the missing-view exception below.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      return new DialogProfileFirstCarBinding((FrameLayout) rootView, firstCarSlideDownView, image, actionButton);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
