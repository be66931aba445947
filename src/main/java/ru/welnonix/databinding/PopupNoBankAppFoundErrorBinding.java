/*
 * Binds the popup_no_bank_app_found_error layout to a typed holder. Either inflate overload builds
 * the view tree and passes it to bind, which looks up the one ButtonView under the root and keeps
 * it together with the root, cast to NewSlideDownView. If the button is absent, binding throws an
 * exception that names the missing id, so no partial holder is ever returned.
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

public final class PopupNoBankAppFoundErrorBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ButtonView button;

  private PopupNoBankAppFoundErrorBinding(@NonNull NewSlideDownView rootView, @NonNull ButtonView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoBankAppFoundErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoBankAppFoundErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params. Attaching is
    // done by hand below, and bind receives the inflated root itself in both cases.
    View root = inflater.inflate(R.layout.popup_no_bank_app_found_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoBankAppFoundErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new PopupNoBankAppFoundErrorBinding((NewSlideDownView) rootView, button);
    }
    // This line is reached only by a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
