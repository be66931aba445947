/*
 * View binding for the ypay_view_plus_card_small layout. inflate builds the tree and hands its
 * root to bind. bind looks up six required children below that root one after another and, when
 * all exist, returns them with the root in a single object whose fields never change. If any child
 * is absent, binding stops there with a NullPointerException naming that child's id.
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

public final class YpayViewPlusCardSmallBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout. Binding a tree whose top view is another
   * type therefore fails even when every child is present.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ypayPlusCardSmallBackground;

  @NonNull
  public final ImageView ypayPlusCardSmallLogo;

  @NonNull
  public final TextView ypayPlusCardSmallBadge;

  @NonNull
  public final FrameLayout ypayPlusCardSmallContainerSubtitle;

  @NonNull
  public final TextView ypayPlusCardSmallSubtitle;

  /**
   * Uses the same id, ypay_shimmer_balance, as the big card binding. Lookups search only below the
   * given root, so both layouts can hold this id without clashing.
   */
  @NonNull
  public final ShimmerFrameLayout ypayShimmerBalance;

  private YpayViewPlusCardSmallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ypayPlusCardSmallBackground, @NonNull ImageView ypayPlusCardSmallLogo, @NonNull TextView ypayPlusCardSmallBadge, @NonNull FrameLayout ypayPlusCardSmallContainerSubtitle, @NonNull TextView ypayPlusCardSmallSubtitle, @NonNull ShimmerFrameLayout ypayShimmerBalance) {
    this.rootView = rootView;
    this.ypayPlusCardSmallBackground = ypayPlusCardSmallBackground;
    this.ypayPlusCardSmallLogo = ypayPlusCardSmallLogo;
    this.ypayPlusCardSmallBadge = ypayPlusCardSmallBadge;
    this.ypayPlusCardSmallContainerSubtitle = ypayPlusCardSmallContainerSubtitle;
    this.ypayPlusCardSmallSubtitle = ypayPlusCardSmallSubtitle;
    this.ypayShimmerBalance = ypayShimmerBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPlusCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewPlusCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_plus_card_small, parent, false);
    if (attachToParent) {
      // The root is added only after inflation. With attachToParent true and a null parent, this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewPlusCardSmallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: background, logo, badge, subtitle container, subtitle, then
    // shimmer. A break leaves id at the first one missing.
    missingId: {
      id = R.id.ypay_plus_card_small_background;
      FrameLayout ypayPlusCardSmallBackground = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallBackground == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_logo;
      ImageView ypayPlusCardSmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallLogo == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_badge;
      TextView ypayPlusCardSmallBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallBadge == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_container_subtitle;
      FrameLayout ypayPlusCardSmallContainerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallContainerSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_subtitle;
      TextView ypayPlusCardSmallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_balance;
      ShimmerFrameLayout ypayShimmerBalance = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerBalance == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, which is what lets every field be
      // NonNull.
      return new YpayViewPlusCardSmallBinding((ConstraintLayout) rootView, ypayPlusCardSmallBackground, ypayPlusCardSmallLogo, ypayPlusCardSmallBadge, ypayPlusCardSmallContainerSubtitle, ypayPlusCardSmallSubtitle, ypayShimmerBalance);
    }
    // For example, if the subtitle view were absent, id would hold
    // R.id.ypay_plus_card_small_subtitle here, and its resource name would end the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
