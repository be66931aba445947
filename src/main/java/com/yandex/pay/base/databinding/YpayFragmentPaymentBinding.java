/*
 * Binds the payment screen's layout, whose root FrameLayout holds a header bar, a recycler, a
 * summary view, a bottom bar, a ViewStub and a constraint Group among other views. inflate builds
 * the tree from the layout resource and passes it to bind. bind looks up ten children in a fixed
 * order, takes the root itself as ypayRootContainer, and constructs the binding only when every
 * lookup succeeds. A missing child ends bind with a NullPointerException naming the first missing
 * ID. The root is exposed twice, through getRoot and through the ypayRootContainer field, both
 * referring to the same FrameLayout.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView;
import com.yandex.pay.base.presentation.views.payment.SummaryItemView;
import com.yandex.pay.core.widgets.buttons.BackButtonView;

public final class YpayFragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Group lockableItems;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final View ypayAvatarHandler;

  @NonNull
  public final ButtonBottomBarWithAgreementView ypayBottomBar;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final BackButtonView ypayPaymentBackButton;

  @NonNull
  public final ConstraintLayout ypayPaymentHeaderBar;

  @NonNull
  public final RecyclerView ypayRecycler;

  /**
   * Same object as rootView; bind fills it by casting, not by lookup.
   */
  @NonNull
  public final FrameLayout ypayRootContainer;

  @NonNull
  public final SummaryItemView ypaySummaryView;

  /**
   * Holds the stub itself. Once inflated, a ViewStub removes itself from the tree, so this field
   * keeps pointing at the detached stub rather than at the inflated view.
   */
  @NonNull
  public final ViewStub ypayWebviewStub;

  private YpayFragmentPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull Group lockableItems, @NonNull ImageView ypayAvatar,
      @NonNull View ypayAvatarHandler, @NonNull ButtonBottomBarWithAgreementView ypayBottomBar,
      @NonNull ImageView ypayLogo, @NonNull BackButtonView ypayPaymentBackButton,
      @NonNull ConstraintLayout ypayPaymentHeaderBar, @NonNull RecyclerView ypayRecycler,
      @NonNull FrameLayout ypayRootContainer, @NonNull SummaryItemView ypaySummaryView,
      @NonNull ViewStub ypayWebviewStub) {
    this.rootView = rootView;
    this.lockableItems = lockableItems;
    this.ypayAvatar = ypayAvatar;
    this.ypayAvatarHandler = ypayAvatarHandler;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentBackButton = ypayPaymentBackButton;
    this.ypayPaymentHeaderBar = ypayPaymentHeaderBar;
    this.ypayRecycler = ypayRecycler;
    this.ypayRootContainer = ypayRootContainer;
    this.ypaySummaryView = ypaySummaryView;
    this.ypayWebviewStub = ypayWebviewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind receives the layout root rather than the parent. The parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.ypay_fragment_payment, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the exception can name the missing view.
    int id;
    // Any failed lookup breaks out to the throw below with id set to that view's ID. Only the
    // return inside the block completes normally.
    missingId: {
      id = R.id.lockable_items;
      Group lockableItems = ViewBindings.findChildViewById(rootView, id);
      if (lockableItems == null) {
        break missingId;
      }

      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_avatar_handler;
      View ypayAvatarHandler = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatarHandler == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_bar;
      ButtonBottomBarWithAgreementView ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ypay_payment_header_bar;
      ConstraintLayout ypayPaymentHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentHeaderBar == null) {
        break missingId;
      }

      id = R.id.ypay_recycler;
      RecyclerView ypayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ypayRecycler == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only the root's descendants.
      // A failure here throws ClassCastException, meaning the root is not a FrameLayout. This step
      // does not change id, so a later failed lookup still reports its own ID.
      FrameLayout ypayRootContainer = (FrameLayout) rootView;

      id = R.id.ypay_summary_view;
      SummaryItemView ypaySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (ypaySummaryView == null) {
        break missingId;
      }

      // Found while still a stub, so bind must run before the stub is inflated; afterwards the
      // stub is no longer in the tree and this lookup would fail.
      id = R.id.ypay_webview_stub;
      ViewStub ypayWebviewStub = ViewBindings.findChildViewById(rootView, id);
      if (ypayWebviewStub == null) {
        break missingId;
      }

      // rootView effectively goes in twice, once as the root and once as ypayRootContainer.
      return new YpayFragmentPaymentBinding((FrameLayout) rootView, lockableItems, ypayAvatar,
          ypayAvatarHandler, ypayBottomBar, ypayLogo, ypayPaymentBackButton, ypayPaymentHeaderBar,
          ypayRecycler, ypayRootContainer, ypaySummaryView, ypayWebviewStub);
    }
    // Reached only after a break; with all ten views absent, for example, the message names
    // lockable_items, the first lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
