/*
 * Looks up the payment step's views in the source layout and stores them directly in the
 * fragment's fields. Fields declared as widget subtypes are checked with findRequiredViewAsType,
 * while plain View fields use findRequiredView. Two float resources for the enabled and disabled
 * alpha are read from the source view's context. unbind nulls every view field but leaves the two
 * floats alone, since primitives hold no reference to the layout. Every lookup is required, so a
 * layout missing any of these ids fails inside the constructor, before the fragment can use a
 * partly bound screen.
 */
package ru.welnonix.feature.basket.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BasketPayStepFragment_ViewBinding implements Unbinder {
  private BasketPayStepFragment target;

  @UiThread
  public BasketPayStepFragment_ViewBinding(BasketPayStepFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class, naming
    // the field in the message.
    target.scroll = Utils.findRequiredViewAsType(source, 2131362123, "field 'scroll'", ScrollView.class);
    // Bound as a plain View, so any widget type in the layout is accepted for this field.
    target.doPayBtn = Utils.findRequiredView(source, 2131362121, "field 'doPayBtn'");
    target.taldaVelBtn = Utils.findRequiredView(source, 2131362129, "field 'taldaVelBtn'");
    target.ordinaryPayBtn = Utils.findRequiredView(source, 2131362120, "field 'ordinaryPayBtn'");
    target.vtbUnavailableState = Utils.findRequiredViewAsType(source, 2131363850, "field 'vtbUnavailableState'", LinearLayout.class);
    target.vtbInfo = Utils.findRequiredViewAsType(source, 2131363849, "field 'vtbInfo'", ImageView.class);
    target.samsungPayBtn = Utils.findRequiredView(source, 2131362122, "field 'samsungPayBtn'");
    target.googlePayBtn = Utils.findRequiredView(source, 2131362117, "field 'googlePayBtn'");
    target.googlePayBtnContainer = Utils.findRequiredView(source, 2131362118, "field 'googlePayBtnContainer'");
    target.totalSummContainer = Utils.findRequiredView(source, 2131362126, "field 'totalSummContainer'");
    target.totalSummValue = Utils.findRequiredViewAsType(source, 2131362127, "field 'totalSummValue'", TextView.class);
    target.totalBonusContainerKingClub = Utils.findRequiredView(source, 2131362115, "field 'totalBonusContainerKingClub'");
    target.coronaBonusValueTv = Utils.findRequiredViewAsType(source, 2131362362, "field 'coronaBonusValueTv'", TextView.class);
    target.deferredOrderTimeContainer = Utils.findRequiredView(source, 2131362113, "field 'deferredOrderTimeContainer'");
    target.deferredOrderTime = Utils.findRequiredViewAsType(source, 2131362083, "field 'deferredOrderTime'", TextView.class);
    target.deferredOrderTimeClockIcon = Utils.findRequiredViewAsType(source, 2131362112, "field 'deferredOrderTimeClockIcon'", ImageView.class);
    target.processOrderNowBtn = Utils.findRequiredView(source, 2131362088, "field 'processOrderNowBtn'");
    target.deferredOrderContainer = Utils.findRequiredView(source, 2131362454, "field 'deferredOrderContainer'");
    target.deferredOrderTimeError = Utils.findRequiredView(source, 2131362084, "field 'deferredOrderTimeError'");
    target.loaderIndicator = Utils.findRequiredView(source, 2131362925, "field 'loaderIndicator'");
    target.paymentRecycler = Utils.findRequiredViewAsType(source, 2131363249, "field 'paymentRecycler'", RecyclerView.class);
    target.totalAmountBtn = Utils.findRequiredViewAsType(source, 2131362128, "field 'totalAmountBtn'", ImageView.class);
    // The alpha values come from resources, not from views, so they need the context of the
    // inflated layout.
    Context context = source.getContext();
    target.disabledAlpha = Utils.getFloat(context, 2131165482);
    target.enabledAlpha = Utils.getFloat(context, 2131165493);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, and that null
    // makes a second unbind throw.
    BasketPayStepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here, so adding a binding means adding its
    // reset as well.
    target.scroll = null;
    target.doPayBtn = null;
    target.taldaVelBtn = null;
    target.ordinaryPayBtn = null;
    target.vtbUnavailableState = null;
    target.vtbInfo = null;
    target.samsungPayBtn = null;
    target.googlePayBtn = null;
    target.googlePayBtnContainer = null;
    target.totalSummContainer = null;
    target.totalSummValue = null;
    target.totalBonusContainerKingClub = null;
    target.coronaBonusValueTv = null;
    target.deferredOrderTimeContainer = null;
    target.deferredOrderTime = null;
    target.deferredOrderTimeClockIcon = null;
    target.processOrderNowBtn = null;
    target.deferredOrderContainer = null;
    target.deferredOrderTimeError = null;
    target.loaderIndicator = null;
    target.paymentRecycler = null;
    target.totalAmountBtn = null;
  }
}
