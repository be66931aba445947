/*
 * Binds the delete_address_dialog layout, whose root is a NewSlideDownView holding a loading
 * background view and two ButtonViews. bind resolves the three children first and only then casts
 * the root. rootView and deleteAddressDialog therefore always refer to the same NewSlideDownView
 * object.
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

public final class DeleteAddressDialogBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  /**
   * Holds the same object as rootView; it is exposed under its own name, while getRoot returns it
   * as well.
   */
  @NonNull
  public final NewSlideDownView deleteAddressDialog;

  @NonNull
  public final View loadingBackgroundView;

  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final ButtonView secondaryButton;

  private DeleteAddressDialogBinding(@NonNull NewSlideDownView rootView, @NonNull NewSlideDownView deleteAddressDialog, @NonNull View loadingBackgroundView, @NonNull ButtonView primaryButton, @NonNull ButtonView secondaryButton) {
    this.rootView = rootView;
    this.deleteAddressDialog = deleteAddressDialog;
    this.loadingBackgroundView = loadingBackgroundView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so parent only supplies layout params; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.delete_address_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAddressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The children are looked up in this order, and the first missing one sets the id reported
      // in the exception; later ones are not searched.
      id = R.id.loadingBackgroundView;
      View loadingBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackgroundView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The dialog view is the root itself, so it comes from a cast, not from findChildViewById,
      // which never matches the root. A root of another type throws ClassCastException only after
      // all three child lookups have succeeded.
      NewSlideDownView deleteAddressDialog = (NewSlideDownView) rootView;

      return new DeleteAddressDialogBinding((NewSlideDownView) rootView, deleteAddressDialog, loadingBackgroundView, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
