/*
 * Binds the inflated card-input payment screen to typed, non-null references so callers can reach
 * each child without repeated lookups. Both inflate overloads load the layout and end in bind, or
 * a caller can pass an already inflated root straight to bind. bind resolves fourteen children by
 * id in a fixed order and takes one more reference from the root itself. It then hands them all to
 * the private constructor, so an instance only ever holds views that were found. The first child
 * that cannot be found stops construction with an exception that names its resource.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView;
import com.yandex.pay.base.presentation.views.cardbinding.CardInputView;
import com.yandex.pay.base.presentation.views.payment.SummaryItemView;
import com.yandex.pay.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.base.presentation.views.popup.PopupNfcHint;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.plus.card.DefaultPlusCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentPaymentCardInputBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed only through getRoot; the same object is
   * also published as ypayRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollArea;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final View ypayAvatarHandler;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final ButtonBottomBarWithAgreementView ypayBottomBar;

  @NonNull
  public final TextView ypayCardInputErrorLabel;

  @NonNull
  public final TextView ypayCardInputOrTextView;

  @NonNull
  public final TextView ypayCardInputStateTextView;

  @NonNull
  public final CardInputView ypayCardInputView;

  @NonNull
  public final InterceptTouchConstraintLayout ypayContentContainer;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final DefaultPlusCardView ypayOpenPlusCard;

  @NonNull
  public final PopupNfcHint ypayPaymentPopupNfcHint;

  /**
   * Holds the same object as the root passed to bind, taken by cast rather than found among its
   * children, so it and getRoot always return one view.
   */
  @NonNull
  public final FrameLayout ypayRootView;

  @NonNull
  public final SummaryItemView ypaySummaryView;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * first; the constructor itself only stores references and checks nothing.
   */
  private YpayFragmentPaymentCardInputBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollArea, @NonNull ImageView ypayAvatar,
      @NonNull View ypayAvatarHandler, @NonNull BackButtonView ypayBackButton,
      @NonNull ButtonBottomBarWithAgreementView ypayBottomBar,
      @NonNull TextView ypayCardInputErrorLabel, @NonNull TextView ypayCardInputOrTextView,
      @NonNull TextView ypayCardInputStateTextView, @NonNull CardInputView ypayCardInputView,
      @NonNull InterceptTouchConstraintLayout ypayContentContainer, @NonNull ImageView ypayLogo,
      @NonNull DefaultPlusCardView ypayOpenPlusCard, @NonNull PopupNfcHint ypayPaymentPopupNfcHint,
      @NonNull FrameLayout ypayRootView, @NonNull SummaryItemView ypaySummaryView) {
    this.rootView = rootView;
    this.scrollArea = scrollArea;
    this.ypayAvatar = ypayAvatar;
    this.ypayAvatarHandler = ypayAvatarHandler;
    this.ypayBackButton = ypayBackButton;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayCardInputErrorLabel = ypayCardInputErrorLabel;
    this.ypayCardInputOrTextView = ypayCardInputOrTextView;
    this.ypayCardInputStateTextView = ypayCardInputStateTextView;
    this.ypayCardInputView = ypayCardInputView;
    this.ypayContentContainer = ypayContentContainer;
    this.ypayLogo = ypayLogo;
    this.ypayOpenPlusCard = ypayOpenPlusCard;
    this.ypayPaymentPopupNfcHint = ypayPaymentPopupNfcHint;
    this.ypayRootView = ypayRootView;
    this.ypaySummaryView = ypaySummaryView;
  }

  /**
   * Returns the root stored by bind; the FrameLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static YpayFragmentPaymentCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation; the root is added by
   * hand afterwards, so attachToParent true needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static YpayFragmentPaymentCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.ypay_fragment_payment_card_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentPaymentCardInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, and id is
    // written before each lookup so a break leaves it holding the identifier that came back null;
    // if scrollArea is found but ypayAvatar is not, the block exits with id equal to
    // R.id.ypayAvatar, and later missing children go unreported.
    missingId: {
      id = R.id.scrollArea;
      NestedScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.ypayAvatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypayAvatarHandler;
      View ypayAvatarHandler = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatarHandler == null) {
        break missingId;
      }

      id = R.id.ypayBackButton;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypayBottomBar;
      ButtonBottomBarWithAgreementView ypayBottomBar =
          ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypayCardInputErrorLabel;
      TextView ypayCardInputErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputErrorLabel == null) {
        break missingId;
      }

      id = R.id.ypayCardInputOrTextView;
      TextView ypayCardInputOrTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputOrTextView == null) {
        break missingId;
      }

      id = R.id.ypayCardInputStateTextView;
      TextView ypayCardInputStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputStateTextView == null) {
        break missingId;
      }

      id = R.id.ypayCardInputView;
      CardInputView ypayCardInputView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputView == null) {
        break missingId;
      }

      id = R.id.ypayContentContainer;
      InterceptTouchConstraintLayout ypayContentContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (ypayContentContainer == null) {
        break missingId;
      }

      id = R.id.ypayLogo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypayOpenPlusCard;
      DefaultPlusCardView ypayOpenPlusCard =
          ViewBindings.findChildViewById(rootView, id);
      if (ypayOpenPlusCard == null) {
        break missingId;
      }

      id = R.id.ypayPaymentPopupNfcHint;
      PopupNfcHint ypayPaymentPopupNfcHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentPopupNfcHint == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the thirteen
      // earlier lookups have succeeded and before the summary view is looked up.
      FrameLayout ypayRootView = (FrameLayout) rootView;

      id = R.id.ypaySummaryView;
      SummaryItemView ypaySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (ypaySummaryView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each field of the new instance is
      // set; the root is cast again for the private field.
      return new YpayFragmentPaymentCardInputBinding((FrameLayout) rootView, scrollArea, ypayAvatar,
          ypayAvatarHandler, ypayBackButton, ypayBottomBar, ypayCardInputErrorLabel,
          ypayCardInputOrTextView, ypayCardInputStateTextView, ypayCardInputView,
          ypayContentContainer, ypayLogo, ypayOpenPlusCard, ypayPaymentPopupNfcHint, ypayRootView,
          ypaySummaryView);
    }
    // getResourceName turns the saved integer into a readable package:type/entry name for the
    // message, and throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
