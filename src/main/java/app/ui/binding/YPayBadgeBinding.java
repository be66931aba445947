/*
 * Binds a LinearLayout-rooted block of six views found by id: a LinearLayout, a
 * ShimmerFrameLayout, a MaterialTextView, two FrameLayout containers and a YPayBadgeView.
 * CartContentBinding calls bind on the view it finds under cart_bonuses_layout, so these ids must
 * exist inside that view. Each id is looked up in order, and the first absent one ends binding
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.yandex.pay.widgets.badge.api.view.YPayBadgeView;

public final class YPayBadgeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout linearContent;

  public final ShimmerFrameLayout shimmerView;

  public final MaterialTextView textView;

  /**
   * Holds cart_crowns_container, while frameRight holds cart_ya_pay_badge_container.
   */
  public final FrameLayout frameLeft;

  public final YPayBadgeView badgeView;

  public final FrameLayout frameRight;

  private YPayBadgeBinding(LinearLayout rootView, LinearLayout linearContent,
      ShimmerFrameLayout shimmerView, MaterialTextView textView,
      FrameLayout frameLeft, YPayBadgeView badgeView,
      FrameLayout frameRight) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.shimmerView = shimmerView;
    this.textView = textView;
    this.frameLeft = frameLeft;
    this.badgeView = badgeView;
    this.frameRight = frameRight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When called from CartContentBinding, a failure here escapes that method too, so the reported
   * id is one from this list rather than cart_bonuses_layout.
   */
  public static YPayBadgeBinding bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cart_crowns_amount_container;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.cart_crowns_amount_shimmer;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.cart_crowns_amount_tv;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.cart_crowns_container;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = R.id.cart_ya_pay_badge;
      YPayBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.cart_ya_pay_badge_container;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a header view of another class in the cart layout would
      // throw ClassCastException here during CartContentBinding.bind.
      return new YPayBadgeBinding((LinearLayout) rootView, linearContent, shimmerView, textView,
          frameLeft, badgeView, frameRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
