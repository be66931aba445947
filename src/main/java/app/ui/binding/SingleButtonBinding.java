/*
 * Wraps a LinearLayout root that holds one ButtonView and exposes the root twice, as rootView and
 * as container. inflate builds the single_button layout under a parent and then calls bind, which
 * finds the button by id or throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, cast from the root in bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ButtonView actionButton;

  private SingleButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ButtonView actionButton) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root and not the parent; the manual
    // addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.single_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other casts, this one comes first, so a root that is not a LinearLayout fails
      // with ClassCastException before single_action_button is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.single_action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SingleButtonBinding((LinearLayout) rootView, container, actionButton);
    }
    // Only a null button leads here, so id always names single_action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
