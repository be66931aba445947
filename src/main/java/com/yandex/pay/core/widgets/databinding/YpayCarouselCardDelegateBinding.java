/*
 * Binds the ypay_carousel_card_delegate layout under a ConstraintLayout root: a FrameLayout
 * small-data holder, a card logo, name and network-with-last-4 texts, and a cashback badge.
 * inflate turns the layout resource into views and calls bind. bind checks the five ids in order
 * and either returns a binding with all fields set or throws for the first id not present.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

public final class YpayCarouselCardDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ypayCardSmallData;

  @NonNull
  public final ImageView ypayCarouselCardLogo;

  @NonNull
  public final TextView ypayCarouselCardName;

  @NonNull
  public final TextView ypayCarouselCardNetworkWithLast4;

  @NonNull
  public final CashbackBadgeView ypayCarouselCardCashback;

  /**
   * Stores the views bind has already found, so none can be null here.
   */
  private YpayCarouselCardDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ypayCardSmallData, @NonNull ImageView ypayCarouselCardLogo, @NonNull TextView ypayCarouselCardName, @NonNull TextView ypayCarouselCardNetworkWithLast4, @NonNull CashbackBadgeView ypayCarouselCardCashback) {
    this.rootView = rootView;
    this.ypayCardSmallData = ypayCardSmallData;
    this.ypayCarouselCardLogo = ypayCarouselCardLogo;
    this.ypayCarouselCardName = ypayCarouselCardName;
    this.ypayCarouselCardNetworkWithLast4 = ypayCarouselCardNetworkWithLast4;
    this.ypayCarouselCardCashback = ypayCarouselCardCashback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayCarouselCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects
    // to receive.
    View root = inflater.inflate(R.layout.ypay_carousel_card_delegate, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselCardDelegateBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block jumps straight to the error path after it.
    missingId: {
      // The FrameLayout is checked first, so a layout missing several views reports this one
      // before the others.
      id = R.id.ypay_card_small_data;
      FrameLayout ypayCardSmallData = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardSmallData == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_card_logo;
      ImageView ypayCarouselCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardLogo == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_card_name;
      TextView ypayCarouselCardName = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardName == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_card_network_with_last4;
      TextView ypayCarouselCardNetworkWithLast4 = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardNetworkWithLast4 == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_card_cashback;
      CashbackBadgeView ypayCarouselCardCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardCashback == null) {
        break missingId;
      }

      // Wraps the found views, and the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new YpayCarouselCardDelegateBinding((ConstraintLayout) rootView, ypayCardSmallData, ypayCarouselCardLogo, ypayCarouselCardName, ypayCarouselCardNetworkWithLast4, ypayCarouselCardCashback);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
