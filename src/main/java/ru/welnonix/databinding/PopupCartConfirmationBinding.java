/*
 * Holds typed references to the views of the popup_cart_confirmation layout, whose root is a
 * CartSlideDownView. Both inflate overloads end in bind. bind looks up an image, two text views
 * and two ButtonView instances by ID and passes them, with the root, to the private constructor.
 * If any view is missing, construction stops with an exception that names its resource ID, so a
 * returned instance has every field set.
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
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupCartConfirmationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers get the root with its concrete
   * CartSlideDownView type and need no cast.
   */
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final ImageView cartConfirmationImageIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ButtonView cartConfirmationConfirmBtn;

  @NonNull
  public final ButtonView cartConfirmationChangeBtn;

  private PopupCartConfirmationBinding(@NonNull CartSlideDownView rootView, @NonNull ImageView cartConfirmationImageIv, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ButtonView cartConfirmationConfirmBtn, @NonNull ButtonView cartConfirmationChangeBtn) {
    this.rootView = rootView;
    this.cartConfirmationImageIv = cartConfirmationImageIv;
    this.title = title;
    this.subtitle = subtitle;
    this.cartConfirmationConfirmBtn = cartConfirmationConfirmBtn;
    this.cartConfirmationChangeBtn = cartConfirmationChangeBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCartConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and asks for no attaching, so the root is inflated without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCartConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that layout params are generated for it. Attaching
    // is left to the explicit addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_cart_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCartConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // holding the first view not found. Views after that one are never searched.
    missingId: {
      id = R.id.cart_confirmation_image_iv;
      ImageView cartConfirmationImageIv = ViewBindings.findChildViewById(rootView, id);
      if (cartConfirmationImageIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.cart_confirmation_confirm_btn;
      ButtonView cartConfirmationConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartConfirmationConfirmBtn == null) {
        break missingId;
      }

      id = R.id.cart_confirmation_change_btn;
      ButtonView cartConfirmationChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartConfirmationChangeBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a CartSlideDownView.
      return new PopupCartConfirmationBinding((CartSlideDownView) rootView, cartConfirmationImageIv, title, subtitle, cartConfirmationConfirmBtn, cartConfirmationChangeBtn);
    }
    // Turns the numeric ID into its resource name. For example, if the image and title are found
    // but subtitle is absent, the message ends with the name of R.id.subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
