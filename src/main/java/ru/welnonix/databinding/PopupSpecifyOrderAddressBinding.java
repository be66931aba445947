/*
 * Binds the popup_specify_order_address layout to a holder for a CartButtonView and a footer
 * TextView under a NewSlideDownView root. inflate feeds the tree to bind, which finds both
 * children in order and throws a NullPointerException naming the first missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.cart.CartButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class PopupSpecifyOrderAddressBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  /**
   * The same R.id.button name is typed CartButtonView here. The lookup result is cast to that
   * class, so another view class under the id throws ClassCastException.
   */
  @NonNull
  public final CartButtonView button;

  @NonNull
  public final TextView footerText;

  private PopupSpecifyOrderAddressBinding(@NonNull NewSlideDownView rootView,
      @NonNull CartButtonView button, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.button = button;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpecifyOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpecifyOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_specify_order_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpecifyOrderAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      CartButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Checked only after the button is found. If this lookup fails, id names footer_text in the
      // error.
      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a NewSlideDownView, not the CartSlideDownView used by most of the other
      // popups, or this cast throws ClassCastException.
      return new PopupSpecifyOrderAddressBinding((NewSlideDownView) rootView, button, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
