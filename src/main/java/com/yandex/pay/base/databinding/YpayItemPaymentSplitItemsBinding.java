/*
 * Holds typed references to the views of the ypay_item_payment_split_items layout: a
 * ConstraintLayout root and one CarouselPaymentMethodsView child. Both inflate overloads create
 * the view tree and hand it to bind. bind looks up the child by id and either builds the binding
 * or throws an exception naming the missing id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.payments.CarouselPaymentMethodsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemPaymentSplitItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarouselPaymentMethodsView ypayCarouselItems;

  private YpayItemPaymentSplitItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselPaymentMethodsView ypayCarouselItems) {
    this.rootView = rootView;
    this.ypayCarouselItems = ypayCarouselItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentSplitItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentSplitItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // Attaching, when asked for, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_payment_split_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentSplitItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.ypay_carousel_items;
      CarouselPaymentMethodsView ypayCarouselItems = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselItems == null) {
        break missingId;
      }

      return new YpayItemPaymentSplitItemsBinding((ConstraintLayout) rootView, ypayCarouselItems
     );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
