/*
 * Binds the cashback Plus-card info views after inflating them directly into a parent the caller
 * supplies. They include a PlusButton container, two header rows, accrued-points titles, a title
 * text and a separator. inflate checks the parent, inflates with attachment, and then binds the
 * parent itself, so getRoot returns that parent. bind finds eight children in declaration order
 * and throws naming the first missing id. Fields are final once constructed.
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

public final class YpayItemCashbackPlusCardInfoBinding implements ViewBinding {
  /**
   * Holds the View given to bind, which after inflate is the caller's parent, not a view created
   * by this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The name matches the id that bind looks up, including its leading capital.
   */
  @NonNull
  public final LinearLayout PlusButton;

  @NonNull
  public final TextView yPayAccruedPointsTitle;

  @NonNull
  public final TextView yPayAccruedPointsTitle2;

  @NonNull
  public final LinearLayout yPayCashbackLinearLayoutHeader;

  @NonNull
  public final LinearLayout yPayCashbackLinearLayoutHeader2;

  @NonNull
  public final LinearLayout yPayContainerPlusButton;

  @NonNull
  public final View yPaySeparator;

  @NonNull
  public final TextView yPayTitleText;

  private YpayItemCashbackPlusCardInfoBinding(@NonNull View rootView,
      @NonNull LinearLayout PlusButton, @NonNull TextView yPayAccruedPointsTitle,
      @NonNull TextView yPayAccruedPointsTitle2,
      @NonNull LinearLayout yPayCashbackLinearLayoutHeader,
      @NonNull LinearLayout yPayCashbackLinearLayoutHeader2,
      @NonNull LinearLayout yPayContainerPlusButton, @NonNull View yPaySeparator,
      @NonNull TextView yPayTitleText) {
    this.rootView = rootView;
    this.PlusButton = PlusButton;
    this.yPayAccruedPointsTitle = yPayAccruedPointsTitle;
    this.yPayAccruedPointsTitle2 = yPayAccruedPointsTitle2;
    this.yPayCashbackLinearLayoutHeader = yPayCashbackLinearLayoutHeader;
    this.yPayCashbackLinearLayoutHeader2 = yPayCashbackLinearLayoutHeader2;
    this.yPayContainerPlusButton = yPayContainerPlusButton;
    this.yPaySeparator = yPaySeparator;
    this.yPayTitleText = yPayTitleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackPlusCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflating, even though the parameter is
    // annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent with the two-argument form attaches the views, which lets bind find
    // them under parent on the next line.
    inflater.inflate(R.layout.ypay_item_cashback_plus_card_info, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayItemCashbackPlusCardInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // PlusButton is checked first, so if it is absent the exception names it even when later
      // views are also missing.
      id = R.id.PlusButton;
      LinearLayout PlusButton = ViewBindings.findChildViewById(rootView, id);
      if (PlusButton == null) {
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

      id = R.id.yPayContainerPlusButton;
      LinearLayout yPayContainerPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (yPayContainerPlusButton == null) {
        break missingId;
      }

      id = R.id.yPaySeparator;
      View yPaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (yPaySeparator == null) {
        break missingId;
      }

      id = R.id.yPayTitleText;
      TextView yPayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yPayTitleText == null) {
        break missingId;
      }

      // rootView is not cast, so binding succeeds for any View type as long as all eight ids are
      // found beneath it.
      return new YpayItemCashbackPlusCardInfoBinding(rootView, PlusButton, yPayAccruedPointsTitle,
          yPayAccruedPointsTitle2, yPayCashbackLinearLayoutHeader, yPayCashbackLinearLayoutHeader2,
          yPayContainerPlusButton, yPaySeparator, yPayTitleText);
    }
    // Example: with the first five views present but yPayContainerPlusButton absent, id holds its
    // id, and yPaySeparator and yPayTitleText are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
