/*
 * View binding for activity_location_control: a FrameLayout root with a NewSlideDownView, a
 * LinearLayout container and an action Button, all found by id. inflate builds the layout and
 * hands it to bind, which checks each view in turn and throws NullPointerException naming the
 * first id it cannot find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class ActivityLocationControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView slideDown;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final Button actionButton;

  private ActivityLocationControlBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView slideDown, @NonNull LinearLayout linearContainer, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.slideDown = slideDown;
    this.linearContainer = linearContainer;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params. With attachToParent true the root
   * is added here by hand, so a null parent then throws.
   */
  @NonNull
  public static ActivityLocationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the whole subtree under the root, so these views may sit at any
      // depth below it, but none of them can be the root itself.
      id = R.id.slideDown;
      NewSlideDownView slideDown = ViewBindings.findChildViewById(rootView, id);
      if (slideDown == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new ActivityLocationControlBinding((FrameLayout) rootView, slideDown, linearContainer, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
