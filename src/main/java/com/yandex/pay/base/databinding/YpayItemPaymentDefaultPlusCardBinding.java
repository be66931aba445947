/*
 * Binds the layout ypay_item_payment_default_plus_card: a FrameLayout root with one required
 * DefaultPlusCardView, base_plus_card. inflate loads the layout detached and passes the root to
 * bind. bind looks the card up by id and wraps both views. A missing card ends in a
 * NullPointerException that names its id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.plus.card.DefaultPlusCardView;

public final class YpayItemPaymentDefaultPlusCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPlusCardView basePlusCard;

  private YpayItemPaymentDefaultPlusCardBinding(@NonNull FrameLayout rootView, @NonNull DefaultPlusCardView basePlusCard) {
    this.rootView = rootView;
    this.basePlusCard = basePlusCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentDefaultPlusCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentDefaultPlusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation detached while still using parent's layout params; addView
    // below attaches only on request and needs parent non-null then.
    View root = inflater.inflate(R.layout.ypay_item_payment_default_plus_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentDefaultPlusCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other ids in these bindings this one has no ypay prefix, so a layout using
      // base_plus_card must match that exact name.
      id = R.id.base_plus_card;
      DefaultPlusCardView basePlusCard = ViewBindings.findChildViewById(rootView, id);
      if (basePlusCard == null) {
        break missingId;
      }

      return new YpayItemPaymentDefaultPlusCardBinding((FrameLayout) rootView, basePlusCard);
    }
    // getResourceName resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
