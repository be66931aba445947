/*
 * Binds the payment-result screen, whose root is a ConstraintLayout, to eight typed child
 * references. Both inflate overloads load the layout and delegate to bind. bind finds each child
 * by id in a fixed order and passes them, with the root, to the private constructor. The first
 * child that is not found stops the process with an exception naming it.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.AvatarView;
import com.yandex.pay.core.widgets.buttons.MainButton;
import com.yandex.pay.core.widgets.view.ShadowFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentPaymentResultBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; unlike the children it is never looked up, only cast from
   * bind's argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayBackToShopButton;

  @NonNull
  public final ShadowFrameLayout ypayBottomBar;

  @NonNull
  public final ImageView ypayClose;

  @NonNull
  public final AvatarView ypayHeaderAvatar;

  @NonNull
  public final View ypayHeaderSpace;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final RecyclerView ypayPaymentResultRecycler;

  @NonNull
  public final TextView ypayUnknownErrorTextviewSessionId;

  /**
   * Reachable only from bind, which has already confirmed every argument is non-null; nothing is
   * checked here.
   */
  private YpayFragmentPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayBackToShopButton, @NonNull ShadowFrameLayout ypayBottomBar,
      @NonNull ImageView ypayClose, @NonNull AvatarView ypayHeaderAvatar,
      @NonNull View ypayHeaderSpace, @NonNull ImageView ypayLogo,
      @NonNull RecyclerView ypayPaymentResultRecycler,
      @NonNull TextView ypayUnknownErrorTextviewSessionId) {
    this.rootView = rootView;
    this.ypayBackToShopButton = ypayBackToShopButton;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayClose = ypayClose;
    this.ypayHeaderAvatar = ypayHeaderAvatar;
    this.ypayHeaderSpace = ypayHeaderSpace;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentResultRecycler = ypayPaymentResultRecycler;
    this.ypayUnknownErrorTextviewSessionId = ypayUnknownErrorTextviewSessionId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static YpayFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout parameters during inflation; the root joins it only when
   * attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static YpayFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentPaymentResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first child that
    // came back null; if only ypayClose is absent, the back-to-shop button and bottom bar are
    // found and the message names ypayClose.
    missingId: {
      id = R.id.ypayBackToShopButton;
      MainButton ypayBackToShopButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackToShopButton == null) {
        break missingId;
      }

      id = R.id.ypayBottomBar;
      ShadowFrameLayout ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypayClose;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypayHeaderAvatar;
      AvatarView ypayHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.ypayHeaderSpace;
      View ypayHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderSpace == null) {
        break missingId;
      }

      id = R.id.ypayLogo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypayPaymentResultRecycler;
      RecyclerView ypayPaymentResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultRecycler == null) {
        break missingId;
      }

      id = R.id.ypayUnknownErrorTextviewSessionId;
      TextView ypayUnknownErrorTextviewSessionId =
          ViewBindings.findChildViewById(rootView, id);
      if (ypayUnknownErrorTextviewSessionId == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of another type yields
      // ClassCastException here rather than the missing-view message.
      return new YpayFragmentPaymentResultBinding((ConstraintLayout) rootView, ypayBackToShopButton,
          ypayBottomBar, ypayClose, ypayHeaderAvatar, ypayHeaderSpace, ypayLogo,
          ypayPaymentResultRecycler, ypayUnknownErrorTextviewSessionId);
    }
    // Converts the saved id into its package:type/entry name for the message; an id these
    // resources do not know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
