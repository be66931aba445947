/*
 * Binds a cashback section header layout, a LinearLayout root holding one TextView. bind looks
 * that TextView up by ID and wraps both, or throws with the resource name of the ID when it is
 * absent; inflate always routes through bind.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemCashbackHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextHeader;

  private YpayItemCashbackHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypayTextHeader) {
    this.rootView = rootView;
    this.ypayTextHeader = ypayTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemCashbackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps a single attach path; attachToParent true
    // with a null parent would fail.
    View root = inflater.inflate(R.layout.ypay_item_cashback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ypay_text_header;
      TextView ypayTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextHeader == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new YpayItemCashbackHeaderBinding((LinearLayout) rootView, ypayTextHeader);
    }
    // id can only hold the header's ID here, since that is the only lookup made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
