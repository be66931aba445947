/*
 * Binds the popup_emitent_error layout: a NewSlideDownView root with one ButtonView. bind finds
 * the ButtonView by ID and exposes it as actionButton. Both inflate overloads end in bind, which
 * throws when the button is absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class PopupEmitentErrorBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ButtonView actionButton;

  private PopupEmitentErrorBinding(@NonNull NewSlideDownView rootView, @NonNull ButtonView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    // Returned with its NewSlideDownView type, so callers can use that class's members without a
    // cast.
    return rootView;
  }

  @NonNull
  public static PopupEmitentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEmitentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_emitent_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEmitentErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches only below this root, so the same R.id.action_button used in other
      // layouts does not interfere here.
      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NewSlideDownView.
      return new PopupEmitentErrorBinding((NewSlideDownView) rootView, actionButton);
    }
    // Names the missing R.id.action_button resource in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
