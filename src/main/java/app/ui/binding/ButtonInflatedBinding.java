/*
 * Holds a ButtonView found by id inside a given root view, so callers reach it through a field
 * instead of repeating the lookup. inflate adds the layout to a non-null parent and then binds
 * that parent, which makes the parent the view returned by getRoot. bind alone wraps a view that
 * has already been inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonInflatedBinding implements ViewBinding {
  private final View rootView;

  public final ButtonView button;

  private ButtonInflatedBinding(View rootView, ButtonView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ButtonInflatedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.inflatedButton;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonInflatedBinding(rootView, button);
    }
    // Reached only after the lookup returned null; the message carries the resource name of the id
    // that was being looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonInflatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to the parent, which then serves as the binding's root.
    inflater.inflate(R.layout.button_inflated, parent);
    return bind(parent);
  }
}
