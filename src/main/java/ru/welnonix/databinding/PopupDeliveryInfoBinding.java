/*
 * Binds the popup_delivery_info layout, whose root is a NewSlideDownView containing an icon, a
 * title, a message and two Button views. Both inflate overloads inflate the layout and hand the
 * root to bind. bind finds each child by ID in a fixed order and builds the instance only when all
 * five exist. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class PopupDeliveryInfoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its NewSlideDownView type.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ImageView deliveryInfoPopupIcon;

  @NonNull
  public final TextView deliveryInfoPopupTitle;

  @NonNull
  public final TextView deliveryInfoPopupMessage;

  @NonNull
  public final Button deliveryInfoPopupPrimaryBtn;

  @NonNull
  public final Button deliveryInfoPopupSecondaryBtn;

  private PopupDeliveryInfoBinding(@NonNull NewSlideDownView rootView, @NonNull ImageView deliveryInfoPopupIcon, @NonNull TextView deliveryInfoPopupTitle, @NonNull TextView deliveryInfoPopupMessage, @NonNull Button deliveryInfoPopupPrimaryBtn, @NonNull Button deliveryInfoPopupSecondaryBtn) {
    this.rootView = rootView;
    this.deliveryInfoPopupIcon = deliveryInfoPopupIcon;
    this.deliveryInfoPopupTitle = deliveryInfoPopupTitle;
    this.deliveryInfoPopupMessage = deliveryInfoPopupMessage;
    this.deliveryInfoPopupPrimaryBtn = deliveryInfoPopupPrimaryBtn;
    this.deliveryInfoPopupSecondaryBtn = deliveryInfoPopupSecondaryBtn;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated root is neither
    // attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means attaching happens only through that call,
    // which dereferences parent. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_delivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeliveryInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order icon, title, message, primary button, secondary button, and the
    // first null decides which ID is reported.
    missingId: {
      id = R.id.deliveryInfoPopupIcon;
      ImageView deliveryInfoPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPopupIcon == null) {
        break missingId;
      }

      id = R.id.deliveryInfoPopupTitle;
      TextView deliveryInfoPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPopupTitle == null) {
        break missingId;
      }

      id = R.id.deliveryInfoPopupMessage;
      TextView deliveryInfoPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPopupMessage == null) {
        break missingId;
      }

      id = R.id.deliveryInfoPopupPrimaryBtn;
      Button deliveryInfoPopupPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPopupPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.deliveryInfoPopupSecondaryBtn;
      Button deliveryInfoPopupSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPopupSecondaryBtn == null) {
        break missingId;
      }

      // The root must be a NewSlideDownView, or the cast throws ClassCastException even though
      // every child was found.
      return new PopupDeliveryInfoBinding((NewSlideDownView) rootView, deliveryInfoPopupIcon, deliveryInfoPopupTitle, deliveryInfoPopupMessage, deliveryInfoPopupPrimaryBtn, deliveryInfoPopupSecondaryBtn);
    }
    // For example, if the icon, title and message exist but deliveryInfoPopupPrimaryBtn does not,
    // the message names that ID and the secondary button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
