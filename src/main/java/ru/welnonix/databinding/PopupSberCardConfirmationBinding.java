/*
 * Binds the popup_sber_card_confirmation layout to a holder with a yes and a no ButtonView under a
 * CartSlideDownView root. inflate builds the tree and passes it to bind, which returns the holder
 * only when both buttons are found.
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
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupSberCardConfirmationBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final ButtonView sberCardConfirmationYesBtn;

  @NonNull
  public final ButtonView sberCardConfirmationNoBtn;

  private PopupSberCardConfirmationBinding(@NonNull CartSlideDownView rootView, @NonNull ButtonView sberCardConfirmationYesBtn, @NonNull ButtonView sberCardConfirmationNoBtn) {
    this.rootView = rootView;
    this.sberCardConfirmationYesBtn = sberCardConfirmationYesBtn;
    this.sberCardConfirmationNoBtn = sberCardConfirmationNoBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSberCardConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSberCardConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false, and the root is added
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_sber_card_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSberCardConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sber_card_confirmation_yes_btn;
      ButtonView sberCardConfirmationYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (sberCardConfirmationYesBtn == null) {
        break missingId;
      }

      // Reached only after the yes button was found. If this lookup fails, id names the no button
      // in the error.
      id = R.id.sber_card_confirmation_no_btn;
      ButtonView sberCardConfirmationNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (sberCardConfirmationNoBtn == null) {
        break missingId;
      }

      return new PopupSberCardConfirmationBinding((CartSlideDownView) rootView, sberCardConfirmationYesBtn, sberCardConfirmationNoBtn);
    }
    // getResourceName converts the failing id into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
