/*
 * Binds the amount text, date text and indicator view of the ypay_view_split_progress_item layout
 * to final fields. bind looks them up in that order and throws on the first one missing. inflate
 * adds the layout to a parent and binds that parent.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.feature.splitview.R;

public final class YpayViewSplitProgressItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayAmount;

  @NonNull
  public final TextView ypayProgressDate;

  @NonNull
  public final View ypayProgressIndicator;

  private YpayViewSplitProgressItemBinding(@NonNull View rootView, @NonNull TextView ypayAmount,
      @NonNull TextView ypayProgressDate, @NonNull View ypayProgressIndicator) {
    this.rootView = rootView;
    this.ypayAmount = ypayAmount;
    this.ypayProgressDate = ypayProgressDate;
    this.ypayProgressIndicator = ypayProgressIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitProgressItemBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so the code after the labeled block can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.ypay_amount;
      TextView ypayAmount = ViewBindings.findChildViewById(rootView, id);
      if (ypayAmount == null) {
        break missingId;
      }

      id = R.id.ypay_progress_date;
      TextView ypayProgressDate = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressDate == null) {
        break missingId;
      }

      // If both the date and the indicator were absent, only ypay_progress_date would be named,
      // because it is checked first.
      id = R.id.ypay_progress_indicator;
      View ypayProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressIndicator == null) {
        break missingId;
      }

      return new YpayViewSplitProgressItemBinding(rootView, ypayAmount, ypayProgressDate,
          ypayProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YpayViewSplitProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here with a plain exception, since the annotation does not stop it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_split_progress_item, parent);
    // Binds the parent because the two-argument inflate attached the new views to it.
    return bind(parent);
  }
}
