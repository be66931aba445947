/*
 * View binding for the ypay_view_plus_card_big layout. The inflate overloads create the tree from
 * that layout and pass its root to bind. bind searches below the root for seven required children
 * in a fixed order and, once all are found, builds one holder whose fields never change. The first
 * child not found ends binding with a NullPointerException that names its resource id, and
 * children later in the order are then not looked for.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.pay.core.widgets.R;

public final class YpayViewPlusCardBigBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout. Because bind casts to that type, a tree with
   * any other top view fails with ClassCastException, but only after all seven children were
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCardPlusLogo;

  @NonNull
  public final TextView ypayCashbackBadge;

  @NonNull
  public final TextView ypayPlusCardSublineText;

  /**
   * The lookup assigns to this class, so the layout must declare exactly a shimmer frame layout
   * under this id or the assignment fails at runtime.
   */
  @NonNull
  public final ShimmerFrameLayout ypayShimmerBalance;

  @NonNull
  public final ImageView ypayPlusCardRadioAccessoryState;

  @NonNull
  public final FrameLayout ypayPlusCardButton;

  @NonNull
  public final TextView ypayCardPlusButtonText;

  private YpayViewPlusCardBigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ypayCardPlusLogo, @NonNull TextView ypayCashbackBadge, @NonNull TextView ypayPlusCardSublineText, @NonNull ShimmerFrameLayout ypayShimmerBalance, @NonNull ImageView ypayPlusCardRadioAccessoryState, @NonNull FrameLayout ypayPlusCardButton, @NonNull TextView ypayCardPlusButtonText) {
    this.rootView = rootView;
    this.ypayCardPlusLogo = ypayCardPlusLogo;
    this.ypayCashbackBadge = ypayCashbackBadge;
    this.ypayPlusCardSublineText = ypayPlusCardSublineText;
    this.ypayShimmerBalance = ypayShimmerBalance;
    this.ypayPlusCardRadioAccessoryState = ypayPlusCardRadioAccessoryState;
    this.ypayPlusCardButton = ypayPlusCardButton;
    this.ypayCardPlusButtonText = ypayCardPlusButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPlusCardBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewPlusCardBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the root is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_view_plus_card_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewPlusCardBigBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id it searched for.
    // Leaving the block leads only to the throw below.
    missingId: {
      id = R.id.ypay_card_plus_logo;
      ImageView ypayCardPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusLogo == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_badge;
      TextView ypayCashbackBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBadge == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_subline_text;
      TextView ypayPlusCardSublineText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSublineText == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_balance;
      ShimmerFrameLayout ypayShimmerBalance = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerBalance == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_radio_accessory_state;
      ImageView ypayPlusCardRadioAccessoryState = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardRadioAccessoryState == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_button;
      FrameLayout ypayPlusCardButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardButton == null) {
        break missingId;
      }

      id = R.id.ypay_card_plus_button_text;
      TextView ypayCardPlusButtonText = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusButtonText == null) {
        break missingId;
      }

      return new YpayViewPlusCardBigBinding((ConstraintLayout) rootView, ypayCardPlusLogo, ypayCashbackBadge, ypayPlusCardSublineText, ypayShimmerBalance, ypayPlusCardRadioAccessoryState, ypayPlusCardButton, ypayCardPlusButtonText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if the cashback badge is absent, the name ends in ypay_cashback_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
