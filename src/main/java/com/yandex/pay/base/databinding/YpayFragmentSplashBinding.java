/*
 * Binds the splash screen's inflated layout to ten typed child references: an avatar, a bottom
 * bar, a logo, a back button, five plain View children and a ShimmerFrameLayout. Both inflate
 * overloads load the layout and delegate to bind. bind resolves the snake_case resource ids in a
 * fixed order and builds the instance only when all ten are present. Otherwise it throws with the
 * name of the first id it could not find.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentSplashBinding implements ViewBinding {
  /**
   * Private root held for getRoot, taken from bind's argument by cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final LinearLayout ypayBottomBar;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final BackButtonView ypayPaymentBackButton;

  /**
   * Typed only as View, so callers get just the base View API for this child; the same holds for
   * the four plain View fields after it.
   */
  @NonNull
  public final View ypayShimmerAddCard;

  @NonNull
  public final View ypayShimmerCards;

  @NonNull
  public final View ypayShimmerCartInfo;

  @NonNull
  public final View ypayShimmerCartSum;

  @NonNull
  public final View ypayShimmerPlusCardView;

  @NonNull
  public final ShimmerFrameLayout ypayShimmerframelayout;

  /**
   * Private; instances come only from bind, once every lookup has succeeded.
   */
  private YpayFragmentSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayAvatar, @NonNull LinearLayout ypayBottomBar,
      @NonNull ImageView ypayLogo, @NonNull BackButtonView ypayPaymentBackButton,
      @NonNull View ypayShimmerAddCard, @NonNull View ypayShimmerCards,
      @NonNull View ypayShimmerCartInfo, @NonNull View ypayShimmerCartSum,
      @NonNull View ypayShimmerPlusCardView, @NonNull ShimmerFrameLayout ypayShimmerframelayout) {
    this.rootView = rootView;
    this.ypayAvatar = ypayAvatar;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentBackButton = ypayPaymentBackButton;
    this.ypayShimmerAddCard = ypayShimmerAddCard;
    this.ypayShimmerCards = ypayShimmerCards;
    this.ypayShimmerCartInfo = ypayShimmerCartInfo;
    this.ypayShimmerCartSum = ypayShimmerCartSum;
    this.ypayShimmerPlusCardView = ypayShimmerPlusCardView;
    this.ypayShimmerframelayout = ypayShimmerframelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static YpayFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the layout root itself; attachToParent true
   * then adds it by hand and requires a non-null parent.
   */
  @NonNull
  public static YpayFragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentSplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing child; if
    // ypay_logo is absent, the avatar and bottom bar are found first and id ends as
    // R.id.ypay_logo.
    missingId: {
      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_bar;
      LinearLayout ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypay_payment_back_button;
      BackButtonView ypayPaymentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_add_card;
      View ypayShimmerAddCard = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerAddCard == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_cards;
      View ypayShimmerCards = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerCards == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_cart_info;
      View ypayShimmerCartInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerCartInfo == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_cart_sum;
      View ypayShimmerCartSum = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerCartSum == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_plus_card_view;
      View ypayShimmerPlusCardView = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerPlusCardView == null) {
        break missingId;
      }

      id = R.id.ypay_shimmerframelayout;
      // findChildViewById is generic, so the cast to ShimmerFrameLayout happens at this
      // assignment; a view with this id of another class throws ClassCastException here instead of
      // being reported as missing.
      ShimmerFrameLayout ypayShimmerframelayout =
          ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerframelayout == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the root is cast to ConstraintLayout here
      // and throws ClassCastException if it is another type.
      return new YpayFragmentSplashBinding((ConstraintLayout) rootView, ypayAvatar, ypayBottomBar,
          ypayLogo, ypayPaymentBackButton, ypayShimmerAddCard, ypayShimmerCards, ypayShimmerCartInfo,
          ypayShimmerCartSum, ypayShimmerPlusCardView, ypayShimmerframelayout);
    }
    // Builds the readable package:type/entry name for the message; an id these resources do not
    // know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
