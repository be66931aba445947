/*
 * Wraps an inflated promo offer layout whose root must be a LinearLayout. bind looks up the coupon
 * image, name and price views by ID and keeps them as public fields, and getRoot hands back the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

/**
 * Binds promo_offer_content, the offer's picture, name and price inside the promo offer dialog.
 */
public final class PromoOfferContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView couponImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  private PromoOfferContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView couponImageView,
      @NonNull TextView nameTextView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.couponImageView = couponImageView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoOfferContentBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. When a lookup fails, the break leaves the block with that
    // ID, so the exception names the first missing view: image, then name, then price.
    int id;
    missingId: {
      id = R.id.couponImageView;
      ImageView couponImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view of another type throws
      // ClassCastException.
      return new PromoOfferContentBinding((LinearLayout) rootView, couponImageView, nameTextView, priceTextView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
