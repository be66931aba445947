/*
 * Typed view references for layout_cart_header_block: a LinearLayout root containing a TextView,
 * two LinearLayout containers, a shimmer, a FrameLayout container and a YPayBadgeView. inflate
 * builds the root and hands it to bind; bind searches for six ids one after another and returns a
 * binding only when all six are found. A missing one stops the search at once and raises
 * NullPointerException carrying that id's resource name.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.pay.widgets.badge.api.view.YPayBadgeView;
import ru.welnonix.R;

public final class LayoutCartHeaderBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Both crowns containers are looked up independently by id under the root; bind does not check
   * whether one sits inside the other.
   */
  @NonNull
  public final LinearLayout cartCrownsContainer;

  @NonNull
  public final LinearLayout cartCrownsAmountContainer;

  @NonNull
  public final ShimmerFrameLayout cartCrownsAmountShimmer;

  @NonNull
  public final FrameLayout cartYaPayBadgeContainer;

  @NonNull
  public final YPayBadgeView badgeView;

  private LayoutCartHeaderBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull LinearLayout cartCrownsContainer, @NonNull LinearLayout cartCrownsAmountContainer, @NonNull ShimmerFrameLayout cartCrownsAmountShimmer, @NonNull FrameLayout cartYaPayBadgeContainer, @NonNull YPayBadgeView badgeView) {
    this.rootView = rootView;
    this.textView = textView;
    this.cartCrownsContainer = cartCrownsContainer;
    this.cartCrownsAmountContainer = cartCrownsAmountContainer;
    this.cartCrownsAmountShimmer = cartCrownsAmountShimmer;
    this.cartYaPayBadgeContainer = cartYaPayBadgeContainer;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartHeaderBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartHeaderBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params because attachToRoot is false; with
    // attachToParent true and no parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_cart_header_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartHeaderBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.cart_crowns_container;
      LinearLayout cartCrownsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartCrownsContainer == null) {
        break missingId;
      }

      id = R.id.cart_crowns_amount_container;
      LinearLayout cartCrownsAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartCrownsAmountContainer == null) {
        break missingId;
      }

      id = R.id.cart_crowns_amount_shimmer;
      ShimmerFrameLayout cartCrownsAmountShimmer = ViewBindings.findChildViewById(rootView, id);
      if (cartCrownsAmountShimmer == null) {
        break missingId;
      }

      // The badge container is required as well as the badge view; either one being absent aborts
      // bind.
      id = R.id.cart_ya_pay_badge_container;
      FrameLayout cartYaPayBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartYaPayBadgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_view;
      YPayBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutCartHeaderBlockBinding((LinearLayout) rootView, textView, cartCrownsContainer, cartCrownsAmountContainer, cartCrownsAmountShimmer, cartYaPayBadgeContainer, badgeView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // badge_view yields a message ending with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
