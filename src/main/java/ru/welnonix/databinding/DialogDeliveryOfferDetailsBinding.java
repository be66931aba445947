/*
 * Binds the dialog_delivery_offer_details layout, whose top view is a NewSlideDownView, giving
 * fields for two MaterialButtons that choose an address and close, a delivery image and title and
 * description texts. inflate creates the tree and hands it to bind, which checks each id in a
 * fixed order before constructing the binding. Any missing view aborts bind with an exception
 * naming it, so callers can set listeners and text on every field without null checks.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogDeliveryOfferDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type means the slide-down container, not a plain layout, is what gets
   * attached to a dialog.
   */
  @NonNull
  private final NewSlideDownView rootView;

  /**
   * MaterialButton is the Material Components button; the field type requires the layout to
   * declare that class, not a plain Button.
   */
  @NonNull
  public final MaterialButton chooseAddressBtn;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final ImageView imageDelivery;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private DialogDeliveryOfferDetailsBinding(@NonNull NewSlideDownView rootView, @NonNull MaterialButton chooseAddressBtn, @NonNull MaterialButton closeBtn, @NonNull ImageView imageDelivery, @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.chooseAddressBtn = chooseAddressBtn;
    this.closeBtn = closeBtn;
    this.imageDelivery = imageDelivery;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; with attachToParent true the root is added afterwards,
    // so a null parent cannot be combined with true.
    View root = inflater.inflate(R.layout.dialog_delivery_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryOfferDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is address button, close button, image, description, title; the first
      // null stops the search.
      id = R.id.choose_address_btn;
      MaterialButton chooseAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseAddressBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.image_delivery;
      ImageView imageDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imageDelivery == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a NewSlideDownView for this cast; otherwise ClassCastException is thrown
      // rather than the missing-view error.
      return new DialogDeliveryOfferDetailsBinding((NewSlideDownView) rootView, chooseAddressBtn, closeBtn, imageDelivery, textDescription, textTitle);
    }
    // id at this point is the one whose lookup returned null, for example close_btn when only that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
