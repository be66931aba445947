/*
 * Gives typed access to a letter heading and a nested RecyclerView of banks, under a LinearLayout
 * root. Inflation ends in bind, which requires both children and throws naming the first one it
 * cannot find.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.pay.core.widgets.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemBanksByLetterDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested list inside this item; bind does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ypayRecyclerBankList;

  @NonNull
  public final TextView ypayTextBankLetter;

  private YpayItemBanksByLetterDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ypayRecyclerBankList, @NonNull TextView ypayTextBankLetter) {
    this.rootView = rootView;
    this.ypayRecyclerBankList = ypayRecyclerBankList;
    this.ypayTextBankLetter = ypayTextBankLetter;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent for layout params. Attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.ypay_item_banks_by_letter_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list is checked before the letter, so when both are missing the exception names
      // ypayRecyclerBankList.
      id = R.id.ypayRecyclerBankList;
      RecyclerView ypayRecyclerBankList = ViewBindings.findChildViewById(rootView, id);
      if (ypayRecyclerBankList == null) {
        break missingId;
      }

      id = R.id.ypayTextBankLetter;
      TextView ypayTextBankLetter = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextBankLetter == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout; any other root type throws ClassCastException.
      return new YpayItemBanksByLetterDelegateBinding((LinearLayout) rootView, ypayRecyclerBankList,
          ypayTextBankLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
