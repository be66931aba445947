/*
 * Binds an inflated cart slide-down layout to typed fields. bind looks up two ButtonView children
 * and one MaterialTextView child by fixed resource IDs, then casts the root to CartSlideDownView
 * and passes everything to the private constructor. The root is stored twice, as rootView and as
 * slideDown, so both fields hold the same object. If a lookup returns null, control leaves the
 * labeled block and a NullPointerException naming the missing resource is thrown.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class CartSlideDownBinding4 implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final ButtonView cartButton;

  @NonNull
  public final ButtonView orderButton;

  @NonNull
  public final MaterialTextView removeText;

  @NonNull
  public final CartSlideDownView slideDown;

  private CartSlideDownBinding4(@NonNull CartSlideDownView rootView,
      @NonNull ButtonView cartButton, @NonNull ButtonView orderButton,
      @NonNull MaterialTextView removeText, @NonNull CartSlideDownView slideDown) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.orderButton = orderButton;
    this.removeText = removeText;
    this.slideDown = slideDown;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartSlideDownBinding4 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that failed, so the
    // message below names the first missing view. For example, if background_location_cancel_btn
    // is found but background_location_ok_btn is not, id is R.id.background_location_ok_btn and
    // the rationale text is never searched.
    missingId: {
      id = R.id.background_location_cancel_btn;
      ButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.background_location_ok_btn;
      ButtonView orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.background_location_rationale_tv;
      MaterialTextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      // This cast runs only after all three children were found. It throws ClassCastException if
      // the root is not a CartSlideDownView.
      CartSlideDownView slideDown = (CartSlideDownView) rootView;

      return new CartSlideDownBinding4((CartSlideDownView) rootView, cartButton, orderButton,
          removeText, slideDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
