/*
 * Wires a PromoPagerFragment to its layout. The constructor fills twelve view fields from the
 * source tree and attaches click handlers to the two arrow views, which call onMoveLeftClick and
 * onMoveRightClick. Every lookup is required, so a missing view or a view of the wrong type throws
 * before the fragment can use any field. unbind nulls every field, detaches both listeners and may
 * run only once.
 */
package ru.welnonix.ui.fragment.promo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsflyer.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class PromoPagerFragment_ViewBinding implements Unbinder {
  private PromoPagerFragment target;

  /**
   * Held only so unbind can clear the left arrow's click listener after the fragment's leftArrow
   * field is gone.
   */
  private View view2131362529;

  /**
   * Held only so unbind can clear the right arrow's click listener.
   */
  private View view2131362748;

  @UiThread
  public PromoPagerFragment_ViewBinding(final PromoPagerFragment target, View source) {
    this.target = target;

    View view;
    target.promoRecycler = Utils.findRequiredViewAsType(source, 2131363346, "field 'promoRecycler'", RecyclerView.class);
    target.dotsContainer = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.min_order_sum_recommend_name_tv, "field 'dotsContainer'", LinearLayout.class);
    target.promoName = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.min_order_sum_recommend_price_tv, "field 'promoName'", TextView.class);
    target.promoDescription = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.min_order_sum_recommend_iv, "field 'promoDescription'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.charity_web_view, "field 'contentContainer'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, 2131362303, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.coupon_iv, "field 'descriptionContainer'", LinearLayout.class);
    target.descriptionScroll = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.coupon_name_tv, "field 'descriptionScroll'", ScrollView.class);
    // For a view that is both a field and a click target, the view is found untyped once and then
    // cast, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.left, "field 'leftArrow' and method 'onMoveLeftClick'");
    target.leftArrow = Utils.castView(view, R.id.left, "field 'leftArrow'", ImageView.class);
    view2131362529 = view;
    // The debouncing listener ignores repeat clicks that arrive before it is re-enabled on the
    // main thread, so a fast double tap reaches onMoveLeftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'rightArrow' and method 'onMoveRightClick'");
    target.rightArrow = Utils.castView(view, R.id.right, "field 'rightArrow'", ImageView.class);
    view2131362748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveRightClick();
      }
    });
    target.headerCoupons = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.dishes_for_crown_rv, "field 'headerCoupons'", TextView.class);
    target.couponsRecycler = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.min_order_price_view, "field 'couponsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromoPagerFragment target = this.target;
    // Throws on a second call, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promoRecycler = null;
    target.dotsContainer = null;
    target.promoName = null;
    target.promoDescription = null;
    target.contentContainer = null;
    target.collapsingToolbarLayout = null;
    target.descriptionContainer = null;
    target.descriptionScroll = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.headerCoupons = null;
    target.couponsRecycler = null;

    // Listeners are removed through the saved views, since the arrow fields on the fragment were
    // nulled just above.
    view2131362529.setOnClickListener(null);
    view2131362529 = null;
    view2131362748.setOnClickListener(null);
    view2131362748 = null;
  }
}
