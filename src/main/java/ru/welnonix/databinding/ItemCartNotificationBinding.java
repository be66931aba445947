/*
 * Wraps the item_cart_notification layout so callers get its image and its text view as typed
 * fields under a ConstraintLayout root. inflate creates the layout, optionally attaches it, and
 * delegates to bind. bind looks up the image and then the text, and fails with the first id it
 * cannot find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCartNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView cartNotificationTextTv;

  private ItemCartNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull TextView cartNotificationTextTv) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.cartNotificationTextTv = cartNotificationTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters that suit
    // the parent; attaching follows only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single exit to the error code below. Because each id is recorded
    // before its search, a missing image is reported even if the text view is missing too.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.cart_notification_text_tv;
      TextView cartNotificationTextTv = ViewBindings.findChildViewById(rootView, id);
      if (cartNotificationTextTv == null) {
        break missingId;
      }

      // Both children exist at this point, and the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemCartNotificationBinding((ConstraintLayout) rootView, firstImage, cartNotificationTextTv);
    }
    // The name comes from id, left set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
