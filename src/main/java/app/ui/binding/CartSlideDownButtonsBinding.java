/*
 * Binds two ButtonView children of a layout whose root is a CartSlideDownView. bind finds
 * secondButton first and then firstButton, so when both are missing the error reports
 * secondButton. Only when both exist is the binding built, with the root cast to
 * CartSlideDownView.
 */
package app.ui.binding;

import android.view.View;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartSlideDownButtonsBinding implements ViewBinding {
  private final CartSlideDownView rootView;

  public final ButtonView secondButton;

  public final ButtonView firstButton;

  /**
   * Arguments come as secondButton, then firstButton; swapping them at the call site would still
   * compile, since both are ButtonView, but would cross the two fields.
   */
  private CartSlideDownButtonsBinding(CartSlideDownView rootView,
      ButtonView secondButton, ButtonView firstButton) {
    this.rootView = rootView;
    this.secondButton = secondButton;
    this.firstButton = firstButton;
  }

  @Override
  public CartSlideDownView getRoot() {
    return rootView;
  }

  public static CartSlideDownButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.secondButton;
      ButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.firstButton;
      ButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      return new CartSlideDownButtonsBinding((CartSlideDownView) rootView, secondButton,
          firstButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
