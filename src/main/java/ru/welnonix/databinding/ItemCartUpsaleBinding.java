/*
 * Gives typed access to the item_cart_upsale layout: an image, a shimmer wrapper and two texts
 * under a ConstraintLayout root. inflate creates the layout and passes it to bind, which resolves
 * the four children in order and throws with the name of the first missing id. The binding only
 * holds references and sets no content, so filling the image and texts is up to the caller.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemCartUpsaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cartUpsaleIv and cartUpsaleShimmer are separate children found by their own ids, so
   * controlling one has no effect on the other through this class.
   */
  @NonNull
  public final ImageView cartUpsaleIv;

  @NonNull
  public final ShimmerFrameLayout cartUpsaleShimmer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ItemCartUpsaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cartUpsaleIv, @NonNull ShimmerFrameLayout cartUpsaleShimmer, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.cartUpsaleIv = cartUpsaleIv;
    this.cartUpsaleShimmer = cartUpsaleShimmer;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartUpsaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartUpsaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters, and the root is attached only by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_upsale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartUpsaleBinding bind(@NonNull View rootView) {
    int id;
    // The order is image, shimmer, title, subtitle. Because id is set before each search, a break
    // leaves it on the first absent view, and the text below names that view.
    missingId: {
      id = R.id.cart_upsale_iv;
      ImageView cartUpsaleIv = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsaleIv == null) {
        break missingId;
      }

      id = R.id.cart_upsale_shimmer;
      ShimmerFrameLayout cartUpsaleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (cartUpsaleShimmer == null) {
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

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemCartUpsaleBinding((ConstraintLayout) rootView, cartUpsaleIv, cartUpsaleShimmer, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
