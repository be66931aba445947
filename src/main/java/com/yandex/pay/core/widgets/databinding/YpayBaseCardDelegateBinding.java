/*
 * Gives typed access to the five required children of ypay_base_card_delegate under a
 * ConstraintLayout root: card logo, network-and-last-4 text, info text, cashback badge and radio
 * accessory. inflate builds the view tree and passes it to bind. bind finds each child by id in a
 * fixed order and throws at the first one absent, so a binding never holds a null view.
 */
package com.yandex.pay.core.widgets.databinding;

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
import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

public final class YpayBaseCardDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCardLogo;

  @NonNull
  public final TextView ypayCardNetworkLast4;

  @NonNull
  public final TextView ypayCardInfo;

  @NonNull
  public final CashbackBadgeView ypayCashbackBadge;

  @NonNull
  public final ImageView ypayRadioAccessoryState;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private YpayBaseCardDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ypayCardLogo, @NonNull TextView ypayCardNetworkLast4, @NonNull TextView ypayCardInfo, @NonNull CashbackBadgeView ypayCashbackBadge, @NonNull ImageView ypayRadioAccessoryState) {
    this.rootView = rootView;
    this.ypayCardLogo = ypayCardLogo;
    this.ypayCardNetworkLast4 = ypayCardNetworkLast4;
    this.ypayCardInfo = ypayCardInfo;
    this.ypayCashbackBadge = ypayCashbackBadge;
    this.ypayRadioAccessoryState = ypayRadioAccessoryState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayBaseCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayBaseCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, then adds the root itself, and with attachToParent
    // true a null parent fails at addView.
    View root = inflater.inflate(R.layout.ypay_base_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayBaseCardDelegateBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any null lookup breaks out of it to the throw below, skipping the return.
    missingId: {
      // The lookup order decides which id is reported when several are missing, and here the logo
      // is checked first.
      id = R.id.ypay_card_logo;
      ImageView ypayCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardLogo == null) {
        break missingId;
      }

      id = R.id.ypay_card_network_last4;
      TextView ypayCardNetworkLast4 = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardNetworkLast4 == null) {
        break missingId;
      }

      id = R.id.ypay_card_info;
      TextView ypayCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInfo == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_badge;
      CashbackBadgeView ypayCashbackBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBadge == null) {
        break missingId;
      }

      id = R.id.ypay_radio_accessory_state;
      ImageView ypayRadioAccessoryState = ViewBindings.findChildViewById(rootView, id);
      if (ypayRadioAccessoryState == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind on a view of another type fails here.
      return new YpayBaseCardDelegateBinding((ConstraintLayout) rootView, ypayCardLogo, ypayCardNetworkLast4, ypayCardInfo, ypayCashbackBadge, ypayRadioAccessoryState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by resource name as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
