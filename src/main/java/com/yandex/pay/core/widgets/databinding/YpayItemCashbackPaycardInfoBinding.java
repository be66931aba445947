/*
 * Binds the cashback pay-card info views, which the layout places straight into an existing
 * parent, so the root of this holder is that parent rather than a view of its own. inflate first
 * rejects a null parent and inflates the layout into it with attachment. It then calls bind on the
 * parent, which finds seven children by id in a fixed order or throws naming the first one that is
 * absent.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yandex.pay.core.widgets.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemCashbackPaycardInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; getRoot returns that object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView limitInfo;

  @NonNull
  public final TextView yPayAccruedPointsTitle;

  @NonNull
  public final TextView yPayAccruedPointsTitle2;

  @NonNull
  public final LinearLayout yPayCashbackLinearLayoutHeader;

  @NonNull
  public final LinearLayout yPayCashbackLinearLayoutHeader2;

  @NonNull
  public final LinearLayout ypayCashbackLimitBox;

  @NonNull
  public final View ypaySeparator;

  private YpayItemCashbackPaycardInfoBinding(@NonNull View rootView, @NonNull TextView limitInfo,
      @NonNull TextView yPayAccruedPointsTitle, @NonNull TextView yPayAccruedPointsTitle2,
      @NonNull LinearLayout yPayCashbackLinearLayoutHeader,
      @NonNull LinearLayout yPayCashbackLinearLayoutHeader2,
      @NonNull LinearLayout ypayCashbackLimitBox, @NonNull View ypaySeparator) {
    this.rootView = rootView;
    this.limitInfo = limitInfo;
    this.yPayAccruedPointsTitle = yPayAccruedPointsTitle;
    this.yPayAccruedPointsTitle2 = yPayAccruedPointsTitle2;
    this.yPayCashbackLinearLayoutHeader = yPayCashbackLinearLayoutHeader;
    this.yPayCashbackLinearLayoutHeader2 = yPayCashbackLinearLayoutHeader2;
    this.ypayCashbackLimitBox = ypayCashbackLimitBox;
    this.ypaySeparator = ypaySeparator;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views need a container to be added
   * to.
   */
  @NonNull
  public static YpayItemCashbackPaycardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the annotation, so a null from unchecked callers fails with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views are already children of
    // parent when bind searches it.
    inflater.inflate(R.layout.ypay_item_cashback_paycard_info, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayItemCashbackPaycardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.limitInfo;
      TextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
        break missingId;
      }

      id = R.id.yPayAccruedPointsTitle;
      TextView yPayAccruedPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yPayAccruedPointsTitle == null) {
        break missingId;
      }

      id = R.id.yPayAccruedPointsTitle2;
      TextView yPayAccruedPointsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (yPayAccruedPointsTitle2 == null) {
        break missingId;
      }

      id = R.id.yPayCashbackLinearLayoutHeader;
      LinearLayout yPayCashbackLinearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (yPayCashbackLinearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.yPayCashbackLinearLayoutHeader2;
      LinearLayout yPayCashbackLinearLayoutHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (yPayCashbackLinearLayoutHeader2 == null) {
        break missingId;
      }

      id = R.id.ypayCashbackLimitBox;
      LinearLayout ypayCashbackLimitBox = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackLimitBox == null) {
        break missingId;
      }

      id = R.id.ypaySeparator;
      View ypaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (ypaySeparator == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View type is accepted here, unlike the
      // bindings that cast their root.
      return new YpayItemCashbackPaycardInfoBinding(rootView, limitInfo, yPayAccruedPointsTitle,
          yPayAccruedPointsTitle2, yPayCashbackLinearLayoutHeader, yPayCashbackLinearLayoutHeader2,
          ypayCashbackLimitBox, ypaySeparator);
    }
    // Example: if limitInfo is found but yPayAccruedPointsTitle is not, id holds that title's id
    // and the remaining five lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
