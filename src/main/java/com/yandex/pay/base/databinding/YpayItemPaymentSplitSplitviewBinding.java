/*
 * Binds the ypay_item_payment_split_splitview layout, whose FrameLayout root must contain a
 * SplitView with id ypay_split_view. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing root to bind. Both paths end in bind, which returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.base.R;
import com.yandex.pay.feature.splitview.SplitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemPaymentSplitSplitviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SplitView ypaySplitView;

  private YpayItemPaymentSplitSplitviewBinding(@NonNull FrameLayout rootView,
      @NonNull SplitView ypaySplitView) {
    this.rootView = rootView;
    this.ypaySplitView = ypaySplitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentSplitSplitviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentSplitSplitviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_split_splitview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentSplitSplitviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_split_view;
      SplitView ypaySplitView = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitView == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new YpayItemPaymentSplitSplitviewBinding((FrameLayout) rootView, ypaySplitView
     );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
