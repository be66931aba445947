/*
 * Binds a coupon card rooted at a ConstraintLayout to seven required children: three
 * MaterialTextViews, two ImageViews, a plain View and a LinearLayout, all under coupon_ or
 * decorator_ IDs. bind resolves them in a fixed order, constructs the binding when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class PromoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the text view under R.id.coupon_date_tv.
   */
  @NonNull
  public final MaterialTextView infoButton;

  /**
   * Typed as a plain View, so the view under R.id.coupon_image_bg may be any view class in the
   * layout.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the ImageView under R.id.coupon_iv.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Holds R.id.coupon_name_tv. The next field, title, holds R.id.coupon_price_tv.
   */
  @NonNull
  public final MaterialTextView promoCodeButton;

  @NonNull
  public final MaterialTextView title;

  /**
   * Holds the LinearLayout under R.id.coupon_text_container_ll.
   */
  @NonNull
  public final LinearLayout promos;

  /**
   * Holds the ImageView under R.id.decorator_iv, the last ID that bind checks.
   */
  @NonNull
  public final ImageView bottomIcon;

  private PromoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView infoButton, @NonNull View divider, @NonNull ImageView icon,
      @NonNull MaterialTextView promoCodeButton, @NonNull MaterialTextView title,
      @NonNull LinearLayout promos, @NonNull ImageView bottomIcon) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.divider = divider;
    this.icon = icon;
    this.promoCodeButton = promoCodeButton;
    this.title = title;
    this.promos = promos;
    this.bottomIcon = bottomIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share one exit: a null result breaks to the code after the block, with id
    // naming the failed resource.
    missingId: {
      id = R.id.coupon_date_tv;
      MaterialTextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.coupon_image_bg;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.coupon_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.coupon_name_tv;
      MaterialTextView promoCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeButton == null) {
        break missingId;
      }

      id = R.id.coupon_price_tv;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.coupon_text_container_ll;
      LinearLayout promos = ViewBindings.findChildViewById(rootView, id);
      if (promos == null) {
        break missingId;
      }

      id = R.id.decorator_iv;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      // The cast is done only once every child was found. A wrong root type then surfaces as
      // ClassCastException, not as a missing ID.
      return new PromoCardBinding((ConstraintLayout) rootView, infoButton, divider, icon,
          promoCodeButton, title, promos, bottomIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
