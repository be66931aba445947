/*
 * Binds the dialog_marathon_change_order_time layout, which needs one child view, action_button,
 * under a NewSlideDownView root. inflate creates the tree and bind finds that button or throws
 * with its resource name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * The root and one button are the whole binding; both are fixed at construction.
 */
public final class DialogMarathonChangeOrderTimeBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final MaterialButton actionButton;

  private DialogMarathonChangeOrderTimeBinding(@NonNull NewSlideDownView rootView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarathonChangeOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarathonChangeOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches below only on request. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_marathon_change_order_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarathonChangeOrderTimeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can break on is action_button.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NewSlideDownView; any other root type throws
      // ClassCastException here.
      return new DialogMarathonChangeOrderTimeBinding((NewSlideDownView) rootView, actionButton);
    }
    // Turns the missing id into its full resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
